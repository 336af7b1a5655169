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

class IsotopeAdapter2(
    private val context: Context,
    private val listener: Listener,
    private val isotopesNum: IntArray = IntArray(0),
    private var mode: Int = -1,
) :
    RecyclerView.Adapter<IsotopeAdapter2.ViewHolder>() {

    private val nameA: Array<String>
    private val groupA: Array<String>
    private val symA: Array<String>
    private val catA: Array<String>
    private var symList: ArrayList<String>
    private val nameA2: Array<String>
    private val neut: Array<String>
    private val iso: Array<String>
    private val iso2: Array<String>
    private val iso5: Array<String>
    private val iso6: Array<String>
    private val iso7: Array<String>
    private val iso8: Array<String>
    private val iso9: Array<String>
    private val iso10: Array<String>
    private val iso11: Array<String>

    private val sortedSymListStr: Array<String>
    private val nameAStr: Array<String>
    private val groupAStr: Array<String>
    private val catAStr: Array<String>
    private val isoStr: IntArray

    private val nameAList = java.util.ArrayList<String>()
    private val groupAList = java.util.ArrayList<String>()
    private val catAList = java.util.ArrayList<String>()
    private val isoList = java.util.ArrayList<Int>()

    init {
        nameA = context.resources.getStringArray(R.array.element_symbol)
        nameA2 = context.resources.getStringArray(R.array.element_name)
        groupA = AtomicMassData.INSTANCE.atomicMasses
        symA = context.resources.getStringArray(R.array.element_category)
        catA = symA
        symList = ArrayList(nameA.sorted())
        neut = LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.element_name, context)

        // These are the strings "1" to "126", so mode 3 can match by position number. The search
        // uses contains, so "12" also matches "112" and "120" to "126".
        iso2 = Array(126) { "" }

        for (i in iso2.indices) {
            iso2[i] = (i + 1).toString()
        }

        iso = context.resources.getStringArray(R.array.element_number)
        iso11 = replaceNullsWithEmpty(ElementConfigData.INSTANCE.discoveryYears)
        iso9 = replaceNullsWithEmpty(ElementTable.instance.densities)
        iso5 = replaceNullsWithEmpty(ConstantTables.INSTANCE.electricalConductivities)
        iso10 = ElementTable.instance.casNumbers
        iso6 = replaceNullsWithEmpty(ReactivityData.INSTANCE.valences)
        iso7 = replaceNullsWithEmpty(AtomicRadiusData.INSTANCE.stableIsotopes)
        iso8 = ElementConfigData.INSTANCE.neutrons

        // Each sorted symbol is mapped back to its resource index with indexOf, so the symbol,
        // name, group, category and isotope arrays must be parallel and the same length. A
        // repeated symbol would resolve to its first index every time. When mode is -1,
        // isotopesNum needs an entry for every symbol.
        for (name in symList) {
            val index = nameA.indexOf(name)
            nameAList.add(nameA2[index])
            groupAList.add(groupA[index])
            catAList.add(symA[index])

            // Isotope counts are kept only in mode -1. In every other mode isoList stays empty,
            // and the bind and filter code read it only when mode is -1.
            if (mode == -1) {
                isoList.add(isotopesNum[index])
            }
        }

        // These snapshots keep the full alphabetical order. An empty query restores the lists from
        // them.
        sortedSymListStr = symList.toTypedArray()
        nameAStr = nameAList.toTypedArray()
        groupAStr = groupAList.toTypedArray()
        catAStr = catAList.toTypedArray()
        isoStr = isoList.toIntArray()

        symList = ArrayList(sortedSymListStr.asList())
        nameAList.clear()
        nameAList.addAll(nameAStr)
        groupAList.clear()
        groupAList.addAll(groupAStr)
        catAList.clear()
        catAList.addAll(catAStr)
        isoList.clear()
        isoList.addAll(isoStr.toList())
    }


    /**
     * Null entries become empty strings so contains() can run on every element. filter searches
     * only with a non-empty query, so these entries never match.
     */
    private fun replaceNullsWithEmpty(strings: Array<out String?>): Array<String> {
        val updatedArray = Array(strings.size) { i ->
            strings[i] ?: ""
        }
        return updatedArray
    }

    /**
     * The row count follows the symbol list, so all parallel lists must change together in filter.
     */
    override fun getItemCount(): Int {
        return symList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.nametxt.text = nameAList[position]
        // This shows the group value followed by the localized unit string, separated by a space.
        holder.massatxt.text = String.format(
            "%s %s", groupAList[position],
            context.resources.getString(R.string.read_gramm_moll)
        )
        holder.simvoltxt.text = symList[position]
        var isClick = false

        // Rows with zero or fewer isotopes show "-", a dimmed background and dimmed text, and they
        // are not clickable. Both branches set every color because views are recycled between
        // rows.
        if (mode == -1) {
            holder.llIsot.visibility = View.VISIBLE
            if (isoList[position] <= 0) {
                holder.iso2txt.text = "-"
                holder.rlBack.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.item_isotope_superactinide_back
                    )
                )
                holder.nametxt.setTextColor(ContextCompat.getColor(context, R.color.white70))
                holder.massatxt.setTextColor(ContextCompat.getColor(context, R.color.white70))
            } else {
                holder.iso2txt.text = isoList[position].toString()
                holder.rlBack.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
                holder.nametxt.setTextColor(ContextCompat.getColor(context, R.color.white))

                holder.massatxt.setTextColor(ContextCompat.getColor(context, R.color.white))

                isClick = true
            }
        } else {
            // Outside mode -1 the isotope badge is hidden and every row is clickable.
            holder.llIsot.visibility = View.INVISIBLE
            isClick = true
        }
        // The index passed to the listener is the 1-based position of the symbol in the unsorted
        // resource array. It therefore stays the same however the list is sorted or filtered.
        holder.onClickItem(listener, nameA.indexOf(symList[position]) + 1, isClick)

        // The category letter picks the circle drawable for both the symbol and the badge. Any
        // letter not listed, including an empty string, falls through to circle_cat11 and the
        // second text color.
        when (catAList[position]) {
            "A" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat3)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat3)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "B" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat1)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat1)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "C" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat5)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat5)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "D" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat7)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat7)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "E" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat9)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat9)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "G" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat2)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat2)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "H" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat4)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat4)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "I" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat6)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat6)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "J" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat8)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat8)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            "K" -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat10)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat10)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
            else -> {
                holder.back.setBackgroundResource(R.drawable.circle_cat11)
                holder.llIsot.setBackgroundResource(R.drawable.circle_cat11)
                holder.simvoltxt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
                holder.iso2txt.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.dark
                    )
                )
            }

        }
    }

    fun filter(s: String) {
        // This is a copy of the names before filtering. The same list is mutated in place below,
        // so without the copy the diff would compare the new list with itself.
        val oldList = ArrayList(nameAList)
        if (s.isNotEmpty()) {

            // isoList is cleared only in mode -1. In other modes it is never filled, so it stays
            // empty.
            symList.clear()
            nameAList.clear()
            groupAList.clear()
            catAList.clear()
            if (mode == -1) {
                isoList.clear()
            }
            // The mode decides which arrays are searched; the first array with matches wins
            val arrays = when (mode) {
                0 -> listOf(nameA2, neut, groupA)
                1 -> listOf(nameA2, neut)
                2 -> listOf(nameA)
                3 -> listOf(iso, iso2)
                4 -> listOf(iso11)
                5 -> listOf(groupA)
                6 -> listOf(iso9)
                7 -> listOf(iso5)
                8 -> listOf(iso10)
                9 -> listOf(iso6)
                10 -> listOf(iso7)
                11 -> listOf(iso8)
                else -> listOf(nameA2, groupA, nameA)
            }

            // Matches are collected in resource order, not in the alphabetical order built in
            // init. Every searched array must be indexed like nameA, because m is used directly on
            // nameA2, groupA, nameA and symA.
            for (arr in arrays) {
                for (m in arr.indices) {
                    if (arr[m].contains(s, true)) {
                        nameAList.add(nameA2[m])
                        groupAList.add(groupA[m])
                        symList.add(nameA[m])
                        catAList.add(symA[m])
                        if (mode == -1) {
                            isoList.add(isotopesNum[m])
                        }
                    }
                }
                // Once one array has produced any match, later arrays are skipped. For example, in
                // mode 3 a query that hits the number strings in iso never reaches iso2.
                if (nameAList.isNotEmpty()) break
            }


        } else {
            // Clearing the query restores the full sorted lists. isoList is refilled only in mode
            // -1, matching the branch that cleared it.
            symList = ArrayList(sortedSymListStr.asList())
            nameAList.clear()
            nameAList.addAll(nameAStr)
            groupAList.clear()
            groupAList.addAll(groupAStr)
            catAList.clear()
            catAList.addAll(catAStr)
            if (mode == -1) {
                isoList.clear()
                isoList.addAll(isoStr.toList())
            }
        }
        // This is true when nothing matched, so the caller can show its empty state.
        listener.onEmptyChanged(nameAList.isEmpty())
        // Rows are matched by localized name alone. A row whose name stays the same is treated as
        // unchanged even if its symbol, mass or category differs.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldList, nameAList))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.item_isotop_new, parent, false)
        return ViewHolder(v)
    }

    /**
     * This changes only the search and bind branches. The lists are not rebuilt, so isoList holds
     * data only if mode was -1 when the adapter was constructed.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val nametxt: TextView = v.findViewById(R.id.tv_name)
        val massatxt: TextView = v.findViewById(R.id.tv_massa)
        val simvoltxt: TextView = v.findViewById(R.id.tv_symbol)
        val iso2txt: TextView = v.findViewById(R.id.tv_isotope)
        val rlBack: RelativeLayout = v.findViewById(R.id.rl_back)
        val llIsot: RelativeLayout = v.findViewById(R.id.rl_isotope)
        val back: ImageView = v.findViewById(R.id.iv_circle)

        /**
         * A new listener replaces the old one on every bind, so a recycled view always carries the
         * current row's index and clickability. The click is still consumed when isClick is false.
         */
        fun onClickItem(listener: Listener, index: Int, isClick: Boolean) {
            itemView.setOnClickListener {
                if (isClick)
                    listener.onItemSelected(index)
            }
        }
    }

    private class DiffCallback(
        private val oldList: ArrayList<String>,
        private val newList: ArrayList<String>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition] == newList[newItemPosition]
    }

    interface Listener {
        fun onItemSelected(index: Int)
        fun onEmptyChanged(visible: Boolean)
    }
}
