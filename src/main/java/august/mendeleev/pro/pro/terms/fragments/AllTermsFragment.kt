/*
 * Shows the full list of terms with a live search box and, for some device languages, a one-time
 * translation banner in two stages. onActivityCreated builds a TermsAdapter whose listener opens
 * ReadTermActivity with request code 123 and switches the empty-results placeholder on or off,
 * while the search field's text drives adapter.filter. When ReadTermActivity returns with code
 * 123, onActivityResult asks the hosting TermsActivity to refresh its favorites tab. The banner's
 * state is the perevod_showed flag in the MARKET_SETT preferences, and every banner button sets it
 * to true, so later creations keep the banner hidden.
 */
package august.mendeleev.pro.pro.terms.fragments

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.ViewIds.btn_translate_no1
import august.mendeleev.pro.ViewIds.btn_translate_no2
import august.mendeleev.pro.ViewIds.btn_translate_yes1
import august.mendeleev.pro.ViewIds.btn_translate_yes2
import august.mendeleev.pro.ViewIds.clearFieldBtn
import august.mendeleev.pro.ViewIds.perevod1
import august.mendeleev.pro.ViewIds.perevod2
import august.mendeleev.pro.ViewIds.searchListEmpty
import august.mendeleev.pro.ViewIds.termsLayoutTranslate
import august.mendeleev.pro.ViewIds.termsListRecycler
import august.mendeleev.pro.ViewIds.termsListSearchField
import august.mendeleev.pro.adapters.TermsAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.pro.terms.ReadTermActivity
import august.mendeleev.pro.pro.terms.TermsActivity
import com.baas.tg343.R
import java.util.Locale

class AllTermsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_terms1, container, false)
    }

    /**
     * Code 123 is the same request code used when a term is opened below, so only returns from
     * ReadTermActivity refresh favorites. The host must be a TermsActivity, because the cast
     * throws otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            (activity as TermsActivity).refreshFavoritesTab()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapterListener = object : TermsAdapter.TermListener {
            // Passes the tapped term's fields to the reader as extras. isFavoriteTerm is false
            // because the term comes from the full list, whereas the favorites tab passes true.
            override fun onTermSelected(
                name: String,
                descr: String,
                termHeaderColor: Int,
                nameEn: String
            ) {
                val intent = Intent(context!!, ReadTermActivity::class.java)
                intent.apply {
                    putExtra("TermName", name)
                    putExtra("TermNameEn", nameEn)
                    putExtra("TermDescription", descr)
                    putExtra("TermHeaderColor", termHeaderColor)
                    putExtra("isFavoriteTerm", false)
                }
                startActivityForResult(intent, 123)
            }

            // The adapter calls this after filtering. When nothing matches, the placeholder is
            // shown. Otherwise the list first scrolls to position 0, so each new result set starts
            // at the top, and then the placeholder is hidden.
            override fun onResultsChanged(nothingFound: Boolean) {
                requireView().findViewById<LinearLayout>(searchListEmpty)
                    .visibility = if (nothingFound) View.VISIBLE else {
                    requireView().findViewById<RecyclerView>(termsListRecycler).scrollToPosition(0)
                    View.INVISIBLE
                }
            }
        }
        // Built with only a context and the listener, unlike the favorites tab, which also passes
        // an array of terms.
        val adapter = TermsAdapter(context!!, adapterListener)
        //recycler
        requireView().findViewById<RecyclerView>(termsListRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            this.adapter = adapter
        }
        //searching relevant elements
        requireView().findViewById<EditText>(termsListSearchField)
            .addTextChangedListener(object : TextWatcher {
                // Runs after every edit with the whole current text. An empty query makes the
                // clear button INVISIBLE, so it keeps its space in the layout, and any other query
                // shows it.
                override fun afterTextChanged(editable: Editable?) {
                    val query = editable.toString()
                    adapter.filter(query)
                    requireView().findViewById<ImageButton>(clearFieldBtn).visibility =
                        if (query.isNotEmpty()) View.VISIBLE else View.INVISIBLE
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        //searching view
        requireView().findViewById<ImageButton>(clearFieldBtn).setOnClickListener {
            requireView().findViewById<EditText>(termsListSearchField).setText("")
        }


        //vopros
        val preferences = (context!!).getSharedPreferences(
            "MARKET_SETT",
            Context.MODE_PRIVATE
        )
        // All four banner buttons below share this one editor, and each of them writes
        // perevod_showed as true and applies it.
        val editor = preferences.edit()
        editor.apply()
        val isVoprosShowed = preferences.getBoolean("perevod_showed", false)

        // Every creation starts on the first banner stage, with perevod1 visible and perevod2
        // gone. termsLayoutTranslate then decides whether either stage can be seen at all.
        requireView().findViewById<LinearLayout>(perevod1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(perevod2).visibility = View.GONE

        // The banner appears only when it has never been answered and the device language is not
        // in this list. For example, "ru" gives GONE, and "ja" with perevod_showed false gives
        // VISIBLE.
        requireView().findViewById<LinearLayout>(termsLayoutTranslate).visibility = if (!isVoprosShowed) {
            when (Locale.getDefault().language) {
                "cs", "de", "es", "fi", "fr", "hi", "it", "ko", "lv", "nl", "nn", "pl", "pt", "ro", "ru", "sv", "te", "tr", "uk", "fil" -> View.GONE
                else -> {
                    View.VISIBLE
                }
            }
        } else View.GONE

        // Declining at the first stage hides the whole banner and records the answer, so it stays
        // hidden on later visits.
        requireView().findViewById<RelativeLayout>(btn_translate_no1).setOnClickListener {
            requireView().findViewById<LinearLayout>(termsLayoutTranslate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod2).visibility = View.GONE
            editor.putBoolean("perevod_showed", true)
            editor.apply()
        }
        // Accepting at the first stage keeps the banner open and switches to the second stage. The
        // answer is stored right away, so the banner will not return even if the second stage is
        // never answered.
        requireView().findViewById<RelativeLayout>(btn_translate_yes1)?.setOnClickListener {
            requireView().findViewById<LinearLayout>(termsLayoutTranslate).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(perevod1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod2).visibility = View.VISIBLE
            editor.putBoolean("perevod_showed", true)
            editor.apply()
        }
        // Declining at the second stage closes the banner and stores the answer, just as at the
        // first stage.
        requireView().findViewById<RelativeLayout>(btn_translate_no2)?.setOnClickListener {
            requireView().findViewById<LinearLayout>(termsLayoutTranslate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod2).visibility = View.GONE
            editor.putBoolean("perevod_showed", true)
            editor.apply()
        }
        // Accepting at the second stage opens an email draft. Its body lists the app name with the
        // locale, the app version, the table form from AppPreferences2, the device and model, and
        // the Android release with its SDK level. It ends with an empty message line for the user
        // to fill in.
        requireView().findViewById<RelativeLayout>(btn_translate_yes2).setOnClickListener {
            val messageTemplate = (("App name: "
                    + requireActivity().getString(R.string.app_name) + " - "
                    + Locale.getDefault().toString())
                    + "\n" + "App version: "
                    + requireActivity().getString(R.string.app_version) + "\n"
                    + "Table form: " + AppPreferences2(context!!).getForm()
                    + "\n" + "Device: " + Build.DEVICE + " "
                    + Build.MODEL + "\n" + "Android: "
                    + Build.VERSION.RELEASE + " (SDK:" + Build.VERSION.SDK_INT
                    + ") \n" + "Your message: " + "")
            val uri =
                Uri.parse("mailto:contact@mail.example, feedback@mail.example")
            // ACTION_SENDTO with a mailto URI offers only apps that handle that scheme. The
            // subject joins string resources with the app name in parentheses.
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                (((requireActivity().getString(R.string.perevod_theme)
                        + "("
                        + requireActivity().getString(R.string.app_name)
                        + ")") + " - Словарь перевод"))
            )
            intent.putExtra(Intent.EXTRA_TEXT, messageTemplate)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app handles mailto links; the banner still closes below.
            }
            requireView().findViewById<LinearLayout>(termsLayoutTranslate).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod1).visibility = View.GONE
            requireView().findViewById<LinearLayout>(perevod2).visibility = View.GONE
            editor.putBoolean("perevod_showed", true)
            editor.apply()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
