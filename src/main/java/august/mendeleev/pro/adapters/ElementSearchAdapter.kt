/*
 * Shows the chemical elements in a RecyclerView, sorted alphabetically by symbol, with each row's
 * name, mass, a symbol circle coloured by category and, in mode -1, an isotope-count badge. The
 * constructor loads many arrays that share one resource index from resources and data singletons.
 * It then builds fixed sorted snapshots and the live lists that binding reads. filter rebuilds the
 * live lists from a query, reports whether the result is empty, and dispatches DiffUtil updates
 * keyed by element name. A row click sends the element's one-based resource position to the
 * Listener.
 */
package august.mendeleev.pro.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.data.AtomicMassData
import august.mendeleev.pro.data.AtomicRadiusData
import august.mendeleev.pro.data.ConstantTables
import august.mendeleev.pro.data.ElementConfigData
import august.mendeleev.pro.data.ElementTable
import august.mendeleev.pro.data.ReactivityData
import august.mendeleev.pro.data.LocaleStringArrays
import com.baas.tg343.R

/**
 * mode selects two things: whether rows show isotope badges and can be disabled (mode -1), and
 * which arrays filter searches (0 to 11, or any other value for the default set). isotopeCounts is
 * read by resource index, the same indexing as symbols.
 */
class ElementSearchAdapter(
    private val context: Context,
    private val listener: Listener,
    private val isotopeCounts: IntArray = IntArray(0),
    private var mode: Int = -1,
) :
    RecyclerView.Adapter<ElementSearchAdapter.ViewHolder>() {

    /**
     * Held in resource order. indexOf on this array turns a symbol back into the shared resource
     * index used by every other array and by the click callback.
     */
    private val symbols: Array<String>
    private val masses: Array<String>
    private val categories: Array<String>
    /**
     * The live list of displayed symbols, which is the item count source. It starts alphabetical,
     * filter refills it in resource order, and clearing the query replaces it with a new copy of
     * sortedSymbols.
     */
    private var symList: ArrayList<String>
    private val names: Array<String>
    private val englishNames: Array<String>
    private val elementNumbers: Array<String>
    private val positionNumbers: Array<String>
    private val electricalConductivities: Array<String>
    private val valences: Array<String>
    private val stableIsotopes: Array<String>
    private val neutrons: Array<String>
    private val densities: Array<String>
    private val casNumbers: Array<String>
    private val discoveryYears: Array<String>

    /**
     * These snapshots are written once in init and never changed, so clearing the query can always
     * restore the full alphabetical list.
     */
    private val sortedSymbols: Array<String>
    private val sortedNames: Array<String>
    private val sortedMasses: Array<String>
    private val sortedCategories: Array<String>
    private val sortedIsotopeCounts: IntArray

    /**
     * These live lists are read by position in onBindViewHolder. Every operation that changes
     * symList also changes them, so they must keep the same length as symList.
     */
    private val nameList = java.util.ArrayList<String>()
    private val massList = java.util.ArrayList<String>()
    private val categoryList = java.util.ArrayList<String>()
    private val isotopeCountList = java.util.ArrayList<Int>()

    init {
        symbols = context.resources.getStringArray(R.array.element_symbol)
        names = context.resources.getStringArray(R.array.element_name)
        masses = AtomicMassData.INSTANCE.atomicMasses
        categories = context.resources.getStringArray(R.array.element_category)
        symList = ArrayList(symbols.sorted())
        // This array is searched only in modes 0 and 1, as a second name array after names.
        englishNames = LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.element_name, context)

        // There are 126 entries holding the strings "1" to "126", so index 0 holds "1". Mode 3
        // searches them when elementNumbers gives no match.
        positionNumbers = Array(126) { "" }

        for (i in positionNumbers.indices) {
            positionNumbers[i] = (i + 1).toString()
        }

        elementNumbers = context.resources.getStringArray(R.array.element_number)
        // Null entries become "", and "" never contains a non-empty query, so elements with
        // missing data simply drop out of the search in these modes.
        discoveryYears = replaceNullsWithEmpty(ElementConfigData.INSTANCE.discoveryYears)
        densities = replaceNullsWithEmpty(ElementTable.instance.densities)
        electricalConductivities = replaceNullsWithEmpty(ConstantTables.INSTANCE.electricalConductivities)
        casNumbers = ElementTable.instance.casNumbers
        valences = replaceNullsWithEmpty(ReactivityData.INSTANCE.valences)
        stableIsotopes = replaceNullsWithEmpty(AtomicRadiusData.INSTANCE.stableIsotopes)
        neutrons = ElementConfigData.INSTANCE.neutrons

        // Each sorted symbol is mapped back to its resource index with indexOf, so the symbol,
        // name, mass, category and isotope arrays must be parallel and the same length. A
        // repeated symbol would resolve to its first index every time. When mode is -1,
        // isotopeCounts needs an entry for every symbol.
        for (symbol in symList) {
            val index = symbols.indexOf(symbol)
            nameList.add(names[index])
            massList.add(masses[index])
            categoryList.add(categories[index])

            // Isotope counts are kept only in mode -1. In every other mode isotopeCountList stays
            // empty, and the bind and filter code read it only when mode is -1.
            if (mode == -1) {
                isotopeCountList.add(isotopeCounts[index])
            }
        }

        // The alphabetical order is frozen here before the live lists are reset below.
        sortedSymbols = symList.toTypedArray()
        sortedNames = nameList.toTypedArray()
        sortedMasses = massList.toTypedArray()
        sortedCategories = categoryList.toTypedArray()
        sortedIsotopeCounts = isotopeCountList.toIntArray()

        // The live lists are refilled from the snapshots. Their contents do not change, but
        // symList becomes a new list that is separate from sortedSymbols.
        symList = ArrayList(sortedSymbols.asList())
        nameList.clear()
        nameList.addAll(sortedNames)
        massList.clear()
        massList.addAll(sortedMasses)
        categoryList.clear()
        categoryList.addAll(sortedCategories)
        isotopeCountList.clear()
        isotopeCountList.addAll(sortedIsotopeCounts.toList())
    }


    /**
     * This copies the array into a non-null array of the same length, so [null, "2.7"] becomes
     * ["", "2.7"].
     */
    private fun replaceNullsWithEmpty(strings: Array<out String?>): Array<String> {
        return Array(strings.size) { i ->
            strings[i] ?: ""
        }
    }

    /**
     * The row count follows symList alone, so the parallel live lists must never be shorter than
     * it.
     */
    override fun getItemCount(): Int {
        return symList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.nameText.text = nameList[position]
        // This shows the mass value followed by the localized unit string, separated by a space.
        holder.massText.text = String.format(
            "%s %s", massList[position],
            context.resources.getString(R.string.read_gramm_moll)
        )
        holder.symbolText.text = symList[position]
        // A row is clickable in every mode except mode -1 with a count of zero or less.
        var clickable = false

        if (mode == -1) {
            holder.isotopeBadge.visibility = View.VISIBLE
            // A count of zero or less shows "-", dims the name and mass, and leaves the row
            // unclickable. Both branches set the background and text colours, so a recycled row
            // never keeps the previous row's styling in this mode.
            if (isotopeCountList[position] <= 0) {
                holder.isotopeCountText.text = "-"
                holder.rowBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.item_isotope_superactinide_back
                    )
                )
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white70))
                holder.massText.setTextColor(ContextCompat.getColor(context, R.color.white70))
            } else {
                holder.isotopeCountText.text = isotopeCountList[position].toString()
                holder.rowBackground.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white))

                holder.massText.setTextColor(ContextCompat.getColor(context, R.color.white))

                clickable = true
            }
        } else {
            // INVISIBLE hides the badge but keeps its layout space, so the row keeps the same
            // shape in every mode.
            holder.isotopeBadge.visibility = View.INVISIBLE
            clickable = true
        }
        // The index sent to the listener is the resource position plus one. For example, the
        // symbol stored at resource index 0 reports 1. This holds whatever alphabetical or
        // filtered position the row has.
        holder.onClickItem(listener, symbols.indexOf(symList[position]) + 1, clickable)

        // The category string chooses one drawable, which is used for both the symbol circle and
        // the badge. Every branch also sets both text colours, so a recycled view is fully
        // restyled.
        when (categoryList[position]) {
            "A" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat3)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat3)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "B" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat1)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat1)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "C" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat5)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat5)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "D" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat7)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat7)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "E" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat9)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat9)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "G" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat2)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat2)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "H" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat4)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat4)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "I" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat6)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat6)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "J" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat8)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat8)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "K" -> {
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat10)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat10)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            else -> {
                // Any category string not listed above gets circle_cat11 with dark text instead of
                // white.
                holder.symbolCircle.setBackgroundResource(R.drawable.circle_cat11)
                holder.isotopeBadge.setBackgroundResource(R.drawable.circle_cat11)
                holder.symbolText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
                holder.isotopeCountText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
            }

        }
    }

    fun filter(query: String) {
        // This copy of the current names becomes DiffUtil's old list, so it must be taken before
        // any live list is changed.
        val oldList = ArrayList(nameList)
        if (query.isNotEmpty()) {

            // isotopeCountList is cleared only in mode -1. In other modes it is never filled, so it stays
            // empty.
            symList.clear()
            nameList.clear()
            massList.clear()
            categoryList.clear()
            if (mode == -1) {
                isotopeCountList.clear()
            }
            // The mode decides which arrays are searched; the first array with matches wins
            val arrays = when (mode) {
                // Mode 0 also searches masses, so a numeric query that matches no name in either
                // name array can still match by mass.
                0 -> listOf(names, englishNames, masses)
                1 -> listOf(names, englishNames)
                2 -> listOf(symbols)
                3 -> listOf(elementNumbers, positionNumbers)
                4 -> listOf(discoveryYears)
                5 -> listOf(masses)
                6 -> listOf(densities)
                7 -> listOf(electricalConductivities)
                8 -> listOf(casNumbers)
                9 -> listOf(valences)
                10 -> listOf(stableIsotopes)
                11 -> listOf(neutrons)
                else -> listOf(names, masses, symbols)
            }

            // Matches are collected in resource order, not in the alphabetical order built in
            // init. Every searched array must be indexed like symbols, because index is used directly on
            // names, masses, symbols and categories.
            for (values in arrays) {
                for (index in values.indices) {
                    // The test is a case-insensitive substring match. In mode 3, for example, the
                    // query "1" matches "1", "10", "11" and every other number string containing a
                    // 1.
                    if (values[index].contains(query, true)) {
                        nameList.add(names[index])
                        massList.add(masses[index])
                        symList.add(symbols[index])
                        categoryList.add(categories[index])
                        if (mode == -1) {
                            isotopeCountList.add(isotopeCounts[index])
                        }
                    }
                }
                // Once one array has produced any match, later arrays are skipped. For example, in
                // mode 3 a query that hits the number strings in elementNumbers never reaches
                // positionNumbers.
                if (nameList.isNotEmpty()) break
            }


        } else {
            // Clearing the query restores the full sorted lists. isotopeCountList is refilled only in mode
            // -1, matching the branch that cleared it.
            symList = ArrayList(sortedSymbols.asList())
            nameList.clear()
            nameList.addAll(sortedNames)
            massList.clear()
            massList.addAll(sortedMasses)
            categoryList.clear()
            categoryList.addAll(sortedCategories)
            if (mode == -1) {
                isotopeCountList.clear()
                isotopeCountList.addAll(sortedIsotopeCounts.toList())
            }
        }
        // The listener is told whether the result is empty on every call, including when the query
        // is cleared. This happens before the diff is dispatched.
        listener.onEmptyChanged(nameList.isEmpty())
        // The diff compares names only. A row whose name string is unchanged counts as the same
        // item with the same content, so it is not rebound.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, nameList))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The row is inflated against parent for its layout parameters but not attached, because
        // RecyclerView attaches it itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_isotop_new, parent, false))
    }

    /**
     * This changes only the search and bind branches. The lists are not rebuilt, so isotopeCountList holds
     * data only if mode was -1 when the adapter was constructed.
     */
    fun setMode(mode: Int) {
        // Nothing is re-filtered and no change is notified here. Rows already shown keep their
        // look until they are bound again or filter runs.
        this.mode = mode
    }

    /**
     * Each inflated row looks up its views once here, and every later bind of a recycled row
     * reuses them.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nameText: TextView = v.findViewById(R.id.tv_name)
        val massText: TextView = v.findViewById(R.id.tv_massa)
        val symbolText: TextView = v.findViewById(R.id.tv_symbol)
        val isotopeCountText: TextView = v.findViewById(R.id.tv_isotope)
        val rowBackground: RelativeLayout = v.findViewById(R.id.rl_back)
        val isotopeBadge: RelativeLayout = v.findViewById(R.id.rl_isotope)
        val symbolCircle: ImageView = v.findViewById(R.id.iv_circle)

        /**
         * A new listener replaces the old one on every bind, so a recycled view always carries the
         * current row's index and clickability. The click is still consumed when clickable is false.
         */
        fun onClickItem(listener: Listener, index: Int, clickable: Boolean) {
            itemView.setOnClickListener {
                if (clickable)
                    listener.onItemSelected(index)
            }
        }
    }

    /**
     * This callback holds references to the two lists rather than copies. newList is the live
     * nameList, so the diff must be calculated before nameList changes again, as filter does by
     * calling it right away.
     */
    private class DiffCallback(
        private val oldList: ArrayList<String>,
        private val newList: ArrayList<String>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        /**
         * Identity and content are both judged by name equality. Two different elements with the
         * same name would be treated as the same item.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    /**
     * onItemSelected receives the one-based resource position, and onEmptyChanged is called once
     * for every filter call.
     */
    interface Listener {
        fun onItemSelected(index: Int)
        fun onEmptyChanged(isEmpty: Boolean)
    }
}
