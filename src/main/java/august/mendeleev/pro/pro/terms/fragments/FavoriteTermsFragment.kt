/*
 * Shows only the terms saved as favorites. It reuses the terms list layout but hides the search
 * block and the translation banner. The adapter is built from AppPreferences2.favorites in
 * onActivityCreated, and tapping a term opens ReadTermActivity with isFavoriteTerm set to true and
 * request code 123. When the reader returns with that code, refreshAdapter reads the stored
 * favorites again so the list matches them.
 */
package august.mendeleev.pro.pro.terms.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.ViewIds.searchBlock
import august.mendeleev.pro.ViewIds.termsLayoutTranslate
import august.mendeleev.pro.ViewIds.termsListRecycler
import august.mendeleev.pro.adapters.TermsAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.pro.terms.ReadTermActivity
import com.baas.tg343.R

class FavoriteTermsFragment : Fragment() {
    /**
     * Assigned in onActivityCreated. refreshAdapter must not run before then, or the lateinit
     * access throws.
     */
    private lateinit var curAdapter: TermsAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_terms1, container, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matches the request code passed to startActivityForResult below, so only returns from
        // the reader reload the list.
        if (requestCode == 123) {
            refreshAdapter()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val adapterListener = object : TermsAdapter.TermListener {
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
                    putExtra("isFavoriteTerm", true)
                }
                startActivityForResult(intent, 123)
            }

            // Left empty, because this tab hides its search block and does nothing when the
            // results change.
            override fun onResultsChanged(nothingFound: Boolean) {
            }
        }
        //Adapter
        curAdapter = TermsAdapter(
            context!!, adapterListener,
            AppPreferences2(context!!).favorites.toTypedArray()
        )
        requireView().findViewById<LinearLayout>(searchBlock)
            .visibility = View.GONE
        //recycler
        requireView().findViewById<RecyclerView>(termsListRecycler).apply {
            layoutManager = LinearLayoutManager(this@FavoriteTermsFragment.context!!)
            addItemDecoration(
                DividerItemDecoration(this@FavoriteTermsFragment.context!!, DividerItemDecoration.VERTICAL)
            )
            adapter = this@FavoriteTermsFragment.curAdapter
        }

        requireView().findViewById<LinearLayout>(termsLayoutTranslate)
            .visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reads the favorites again, hands them to the adapter and reloads its items before
     * notifyDataSetChanged. This order makes sure the redraw sees the new set. It uses context!!,
     * so the fragment must be attached when it runs.
     */
    fun refreshAdapter() {
        val terms = AppPreferences2(context!!).favorites.toTypedArray()
        curAdapter.setSelectedTerms(terms)
        curAdapter.loadSelectedTerms()
        curAdapter.notifyDataSetChanged()
    }
}
