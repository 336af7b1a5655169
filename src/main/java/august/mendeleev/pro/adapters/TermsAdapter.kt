/*
 * Shows a list of terms in a RecyclerView, built from parallel resource arrays of names,
 * descriptions and category numbers, plus a second name and description set fetched through
 * LocaleStringArrays that serves as a fallback and as the lookup key. The four cur* lists hold
 * what is currently displayed. loadTerms, loadSelectedTerms and filter rebuild them, and filter
 * then reports emptiness and dispatches a DiffUtil update. Clicks on a row go back to the
 * TermListener with that row's values.
 */
package august.mendeleev.pro.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.data.LocaleStringArrays
import com.baas.tg343.R
import java.util.Locale

class TermsAdapter(
    context: Context,
    private val termListener: TermListener,
    private var selectedTerms: Array<String>? = null
) : RecyclerView.Adapter<TermsAdapter.TermViewHolder>() {

    /**
     * These are var because init may swap them for the "ru" arrays. Every array is indexed by the
     * same term position, so index i means the same term in each.
     */
    private var termsNames: Array<String> = context.resources.getStringArray(R.array.terms_name)
    private var termsDescriptions: Array<String> = context.resources.getStringArray(R.array.terms_desr)
    /**
     * Despite the name, these are category numbers: onBindViewHolder maps them to ccat drawables.
     */
    private val termsColors: IntArray =  context.resources.getIntArray(R.array.terms_color)

    private val termsNamesEn: Array<String> =
        LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.terms_name, context)
    private val termsDescriptionsEn: Array<String> =
        LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.terms_desr, context)

    /**
     * These four lists are parallel, one entry per visible row, so they must always be the same
     * length; getItemCount reads only curTermsColors.
     */
    private var curTermsNames: ArrayList<String> = arrayListOf()
    private var curTermsNamesEn: ArrayList<String> = arrayListOf()
    private var curTermsDescriptions: ArrayList<String> = arrayListOf()
    private var curTermsColors: ArrayList<Int> = arrayListOf()

    /**
     * Checked by displayed name text in onBindViewHolder to show the not-translated icon.
     */
    private val notTranslatedNames = arrayListOf<String>()

    init {
        // For these device languages the "ru" arrays replace the default ones.
        val termsLanguages = arrayOf("ru", "be", "kk", "uz", "ky")
        if (Locale.getDefault().language in termsLanguages) {
            termsNames = LocaleStringArrays.INSTANCE.getLocalizedStringArray("ru", "", R.array.terms_name, context)
            termsDescriptions = LocaleStringArrays.INSTANCE.getLocalizedStringArray("ru", "", R.array.terms_desr, context)
        }

        // This runs after the possible swap, so the cur* lists copy the final arrays.
        loadTerms()
    }

    // Returns null for an empty translation and records the term as not translated.
    private fun String.emptyToNullLogged(name: String): String? {
        if (isEmpty()) {
            notTranslatedNames.add(name)
            Log.i("String.emptyToNull", "$name, $notTranslatedNames")
            return null
        }
        return this
    }

    private fun loadTerms() {
        // A null selection shows every term.
        if (selectedTerms == null) {
            curTermsNames = termsNames.toCollection(ArrayList())
            curTermsNamesEn = termsNamesEn.toCollection(ArrayList())
            curTermsDescriptions = termsDescriptions.toCollection(ArrayList())
            curTermsColors = termsColors.toCollection(ArrayList())
            // An empty description falls back to the entry at the same index and marks the term as
            // untranslated; names are copied unchanged here.
            termsDescriptions.forEachIndexed { index, descr ->
                if (descr.isEmpty()) {
                    curTermsDescriptions[index] = termsDescriptionsEn[index]
                    notTranslatedNames.add(termsNames[index])
                }
            }
        } else {
            loadSelectedTerms()
        }
    }

    override fun getItemCount() = curTermsColors.size

    override fun onBindViewHolder(holder: TermViewHolder, position: Int) {
        val name = curTermsNames[position]
        val descr = curTermsDescriptions[position]
        holder.nameView.text = name
        holder.smallTextView.text = HtmlFormatter.instance.fromHtml("<b>$name</b> - $descr")
        // This is a membership test on text, so two rows with the same name share the icon state.
        val isTermNotTranslated = name in notTranslatedNames
        holder.notTranslatedIcon.visibility = if (isTermNotTranslated) View.VISIBLE else View.GONE

        // The category number picks the background. There is no branch for 6, so 6 and any unknown
        // value (for example 0) both get ccat6, while 13 gets ccat13.
        val catNum = curTermsColors[position]
        holder.bind(termListener, name, descr, catNum, curTermsNamesEn[position])

        holder.backgroundView.setBackgroundResource(
            when(catNum) {
                1 -> R.drawable.ccat1
                2 -> R.drawable.ccat2
                3 -> R.drawable.ccat3
                4 -> R.drawable.ccat4
                5 -> R.drawable.ccat5
                7 -> R.drawable.ccat7
                8 -> R.drawable.ccat8
                9 -> R.drawable.ccat9
                10 -> R.drawable.ccat10
                11 -> R.drawable.ccat11
                12 -> R.drawable.ccat12
                13 -> R.drawable.ccat13
                14 -> R.drawable.ccat14
                else -> R.drawable.ccat6
            }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_terms_new, parent, false)
        return TermViewHolder(view)
    }

    fun filter(filterString: String) {
        // The old names are snapshotted before clearing so DiffUtil can compare the before and
        // after lists.
        val oldList = ArrayList(curTermsNames)
        if (filterString.isNotEmpty()) {
            curTermsNames.clear()
            curTermsNamesEn.clear()
            curTermsDescriptions.clear()
            curTermsColors.clear()
            notTranslatedNames.clear()

            // The search order is localized names, localized descriptions, fallback names, then
            // fallback descriptions. If "acid" matches a localized name, the description arrays
            // are never searched. Matching is a case-insensitive substring test in the default
            // locale.
            val searchArrays = arrayOf(termsNames, termsDescriptions, termsNamesEn, termsDescriptionsEn)
            val locale = Locale.getDefault()
            for (array in searchArrays) {
                array.forEachIndexed { index, entry ->
                    if (entry.lowercase(locale)
                            .contains(filterString.lowercase(locale))
                    ) {
                        // An empty localized name is shown as the fallback name and recorded as
                        // untranslated.
                        curTermsNames.add(termsNames[index].emptyToNullLogged(termsNamesEn[index]) ?: termsNamesEn[index])
                        curTermsNamesEn.add(termsNamesEn[index])
                        curTermsDescriptions.add(
                            termsDescriptions[index].emptyToNullLogged(curTermsNames.last()) ?: termsDescriptionsEn[index]
                        )
                        curTermsColors.add(termsColors[index])
                    }
                }
                // Stop at the first source array that yields matches.
                if (curTermsNames.isNotEmpty()) {
                    break
                }
            }
        } else {
            // An empty query restores either the full list or the current selection.
            loadTerms()
        }
        // The listener hears whether the result is empty before the rows are updated.
        termListener.onResultsChanged(curTermsNames.isEmpty())
        // The diff compares names only, for both identity and content.
        DiffUtil.calculateDiff(TermsDiffCallback(oldList, curTermsNames)).dispatchUpdatesTo(this)
    }

    /**
     * This only stores the selection; it takes effect the next time loadTerms runs, for example
     * through filter("").
     */
    fun setSelectedTerms(terms: Array<String>?) {
        selectedTerms = terms
    }

    /**
     * Each selected entry is resolved by its index in termsNamesEn. This requires a non-null
     * selectedTerms, and an entry not present gives index -1, which throws when indexing.
     * notTranslatedNames is not cleared here.
     */
    fun loadSelectedTerms() {
        curTermsNames.clear()
        curTermsNamesEn.clear()
        curTermsDescriptions.clear()
        curTermsColors.clear()
        selectedTerms!!.forEach {
            curTermsNames.add(termsNames[termsNamesEn.indexOf(it)].emptyToNullLogged(it) ?: it)
            curTermsNamesEn.add(it)
            curTermsDescriptions.add(termsDescriptions[termsNamesEn.indexOf(it)].emptyToNullLogged(curTermsNames.last())
                ?: termsDescriptionsEn[termsNamesEn.indexOf(it)])
            curTermsColors.add(termsColors[termsNamesEn.indexOf(it)])
        }
    }

    class TermViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameView: TextView = v.findViewById(R.id.tv_symbol)
        val smallTextView: TextView = v.findViewById(R.id.tv_small_text)
        val backgroundView: ImageView = v.findViewById(R.id.iv_back)
        val notTranslatedIcon: ImageView = v.findViewById(R.id.termsNotTranslatedIcon)

        /**
         * A fresh listener is set on every bind, so a recycled view reports the values of the row
         * it now shows.
         */
        fun bind(listener: TermListener, name: String, descr: String, color: Int, nameEn: String) {
            itemView.setOnClickListener(TermClickListener(listener, name, descr, color, nameEn))
        }

        /**
         * Holds copies of the row values taken at bind time.
         */
        private class TermClickListener(
            private val listener: TermListener,
            private val name: String,
            private val descr: String,
            private val color: Int,
            private val nameEn: String
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                listener.onTermSelected(name, descr, color, nameEn)
            }
        }
    }

    /**
     * Both callbacks compare name strings, so two rows with equal names count as the same item.
     */
    private class TermsDiffCallback(
        private val oldList: ArrayList<String>,
        private val newList: ArrayList<String>
    ) : DiffUtil.Callback() {
        override fun getNewListSize() = newList.size

        override fun getOldListSize() = oldList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * onTermSelected fires on each row click; onResultsChanged fires after every filter call.
     */
    interface TermListener {
        fun onTermSelected(name: String, descr: String, color: Int, nameEn: String)

        fun onResultsChanged(isEmpty: Boolean)
    }
}
