/*
 * Shows one row per element of a computed composition in a list. Each row takes the same position
 * from four parallel lists: symbol, mass, absolute mass and percent. The symbol is looked up in
 * the element resource arrays to get the element's name and category, and the category picks the
 * colour of the circle. A recognised symbol also gets a mass line, whose layout depends on the
 * ratio of mass to absolute mass times the multiplier. An unknown symbol shows placeholder text, a
 * neutral circle and no mass line.
 */
package august.mendeleev.pro.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import august.mendeleev.pro.components.HtmlFormatter
import com.baas.tg343.R
import kotlin.math.roundToInt

/**
 * The four lists are read at the same index for each row. The multiplier scales the ratio of mass
 * to absolute mass before that ratio is rounded.
 */
class ElementAdapter(
    private val context: Context,
    private val arraySymbol: ArrayList<String>,
    private val arrayMass: ArrayList<Float>,
    private val arrayAbsoluteMass: ArrayList<Float>,
    private val arrayPercent: ArrayList<Float>,
    private val multiplier: Int
) : BaseAdapter() {

    /**
     * The position is an index into the element resource arrays, and -1 marks a symbol that was
     * not found. Each known category letter selects its own circle drawable, and any other letter
     * falls back to the neutral circle.
     */
    private fun setCategoryBackground(iv_category: ImageView?, position: Int) {
        if (position == -1) {
            iv_category!!.setBackgroundResource(R.drawable.circle_cat_null)
        } else {
            // The category array is read with the index found in the symbol array, so both
            // resource arrays must list the elements in the same order.
            val category = context.resources.getStringArray(R.array.element_category)[position]
            if (iv_category == null) return
            when (category) {
                "A" -> iv_category.setBackgroundResource(R.drawable.circle_cat3)
                "H" -> iv_category.setBackgroundResource(R.drawable.circle_cat4)
                "G" -> iv_category.setBackgroundResource(R.drawable.circle_cat2)
                "B" -> iv_category.setBackgroundResource(R.drawable.circle_cat1)
                "K" -> iv_category.setBackgroundResource(R.drawable.circle_cat10)
                "I" -> iv_category.setBackgroundResource(R.drawable.circle_cat6)
                "C" -> iv_category.setBackgroundResource(R.drawable.circle_cat5)
                "J" -> iv_category.setBackgroundResource(R.drawable.circle_cat8)
                "D" -> iv_category.setBackgroundResource(R.drawable.circle_cat7)
                "E" -> iv_category.setBackgroundResource(R.drawable.circle_cat9)
                "L" -> iv_category.setBackgroundResource(R.drawable.circle_cat11)
                else -> iv_category.setBackgroundResource(R.drawable.circle_cat_null)
            }
        }
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        // The row count comes from the symbol list alone, so the mass, absolute mass and percent
        // lists must be at least as long.
        return arraySymbol.size
    }

    @SuppressLint("ViewHolder", "StringFormatMatches")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var rowView = convertView
        // A recycled row is reused as it is. A new row is inflated against the parent without
        // being attached, so it gets the parent's layout params.
        if (rowView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowView = layoutInflater.inflate(R.layout.item_calculator_percent, parent, false)
        }
        val tvName = rowView!!.findViewById<TextView>(R.id.tv_name)
        val iv_category = rowView.findViewById<ImageView>(R.id.iv_circle)

        val elementsNames = context.resources.getStringArray(R.array.element_name)
        val symbols = context.resources.getStringArray(R.array.element_symbol)
        val elementsFounded: Boolean
        // The lookup is a linear search. With duplicate symbols, indexOf returns the first match,
        // and the name and the category both come from that same index.
        if (symbols.toList().contains(arraySymbol[position])) {
            val index = symbols.toList().indexOf(arraySymbol[position])
            tvName.text = elementsNames[index]
            setCategoryBackground(iv_category, index)
            elementsFounded = true
        } else {
            tvName.text = "????"
            setCategoryBackground(iv_category, -1)
            elementsFounded = false
        }
        val tvSymbol = rowView.findViewById<TextView>(R.id.tv_symbol)
        tvSymbol.text = arraySymbol[position]
        val tvMassa = rowView.findViewById<TextView>(R.id.tv_massa)
        if (elementsFounded) {
            tvMassa.visibility = View.VISIBLE
            // Worked example: mass 36.0, absolute mass 18.0 and multiplier 1 give 36.0 / 18.0 * 1
            // = 2.0.
            val mass = arrayMass[position] / arrayAbsoluteMass[position] * multiplier

            // A ratio that rounds to 1 shows only the absolute mass. Any other ratio shows the
            // mass, with a small subline of "absolute mass * rounded ratio", for example "18.0 … *
            // 2".
            val massText: CharSequence = if (mass.roundToInt() == 1) {
                String.format( "%s %s", arrayAbsoluteMass[position].toString(), context.resources.getString(R.string.read_gramm_moll))
            } else {
                val html =
                        String.format(
                                "%s %s<br><sub><small>%s %s * %s</small></sub>",
                                arrayMass[position].toString(),
                                context.resources.getString(R.string.read_gramm_moll),
                                arrayAbsoluteMass[position].toString(),
                                context.resources.getString(R.string.read_gramm_moll),
                                mass.roundToInt()
                        )
                HtmlFormatter.instance.fromHtml(html)
            }
            tvMassa.text = massText
        } else {
            tvMassa.visibility = View.GONE
        }
        val tvPerc = rowView.findViewById<TextView>(R.id.tv_perc)
        // The float's own toString is used, so 11.19f is shown as "11.19%".
        tvPerc.text = String.format("%s%%", arrayPercent[position].toString())
        return rowView
    }
}
