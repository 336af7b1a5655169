/*
 * Fills a RecyclerView with one row per entry of the element name array, showing its number, name
 * and symbol, a background picked by category code, and one numeric property picked by mode as a
 * tinted bar plus a text label. The property tables are read once when the adapter is built, and
 * most pass through replaceNulls, so a missing value becomes "0" and still parses as a float. On
 * each bind, the bar maximum comes from maxValues[mode], and the when on mode picks the tint, the
 * bar value and the label for that row. Taps go back through OnElementClickListener with the row's
 * 0-based position. setMode changes which property is shown, but only for rows bound after the
 * call.
 */
package august.mendeleev.pro.adapters

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.data.AtomicMassData
import august.mendeleev.pro.data.AtomicRadiusData
import august.mendeleev.pro.data.ElementConfigData
import august.mendeleev.pro.data.ElementTable
import august.mendeleev.pro.data.ReactivityData
import com.baas.tg343.R
import kotlin.math.roundToInt

/**
 * The listener and context stay fixed, while mode is a var that is read again on every bind.
 * maxValues has 19 entries, one for each mode from 0 to 18, and entry i is the bar maximum for
 * when-branch i: mode 0 gets 334 and mode 16 gets 18350.
 */
class ElementListAdapter(
        private val context: Context,
        private val listener: OnElementClickListener,
        private var mode: Int) : RecyclerView.Adapter<ElementListAdapter.ElementViewHolder>() {
    // 334 126 126 208 260 348 225 4 20 38 6500 9.5 8000 654 1050 82 18350 430 70
    private val maxValues = floatArrayOf(334f, 126f, 126f,
        208f, 260f, 348f, 225f, 4.0f,
        20f, 38f, 6500f, 9.5f, 8000f,
        654f, 1050f, 82f, 18350f,
        430f, 70f)

    /**
     * Builds a new non-null array of the same length, turning each null into "0". A missing value
     * therefore shows as a 0 label and an empty bar, instead of toFloat() failing when that row is
     * bound.
     */
    private fun replaceNulls(array: Array<String?>): Array<String> = Array(array.size) { i ->
        array[i] ?: "0"
    }

    /**
     * These four tables skip replaceNulls, so each entry has to parse as a float already, or
     * toFloat() throws when its row is bound.
     */
    private val atomicMasses = AtomicMassData.INSTANCE.atomicMasses
    private val electrons = ElementConfigData.INSTANCE.electrons
    private val protons = ElementConfigData.INSTANCE.protons
    private val neutrons = ElementConfigData.INSTANCE.neutrons

    /**
     * Every table here is indexed by row position, so each needs at least as many entries as
     * names, or binding the last rows goes out of bounds.
     */
    private val vanDerWaalsRadii = replaceNulls(AtomicRadiusData.INSTANCE.vanDerWaalsRadius)
    private val ionicRadii = replaceNulls(AtomicRadiusData.INSTANCE.ionicRadius)
    private val covalentRadii = replaceNulls(AtomicRadiusData.INSTANCE.covalentRadius)

    private val electronegativityValues = replaceNulls(ReactivityData.INSTANCE.electronegativities)
    private val liquidDensities = replaceNulls(ElementTable.instance.liquidDensities)
    private val massDensities = replaceNulls(AtomicMassData.INSTANCE.density)
    private val brinellHardnessUpper = replaceNulls(ElementTable.instance.brinellHardnessUpper)
    private val brinellHardness = replaceNulls(ElementTable.instance.brinellHardness)
    private val mohsHardness = replaceNulls(ElementTable.instance.mohsHardness)
    private val vickersHardnessUpper = replaceNulls(ElementTable.instance.vickersHardnessUpper)
    private val vickersHardness = replaceNulls(ElementTable.instance.vickersHardness)
    private val bulkModuli = replaceNulls(ElementTable.instance.bulkModuli)
    private val youngModuli = replaceNulls(ElementTable.instance.youngModuli)
    private val shearModuli = replaceNulls(ElementTable.instance.shearModuli)
    private val soundSpeeds = replaceNulls(ElementTable.instance.soundSpeeds)
    private val thermalConductivities = replaceNulls(ElementTable.instance.thermalConductivities)
    private val molarVolumes = replaceNulls(ElementTable.instance.molarVolumes)

    /**
     * The three arrays come from resources and are read at the same positions. names alone sets
     * the row count.
     */
    private val symbols = context.resources.getStringArray(R.array.element_symbol)
    private val names = context.resources.getStringArray(R.array.element_name)
    private val categories = context.resources.getStringArray(R.array.element_category)

    /**
     * Receives the 0-based adapter position of the tapped row, while the row itself displays
     * position + 1, so row 0 is labelled 1.
     */
    interface OnElementClickListener {
        fun onElementClick(position: Int)
    }

    class ElementViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        /**
         * Holds the position passed at bind time. A recycled holder gets a new instance on its
         * next bind, so the reported position always matches the data last bound into that holder.
         */
        private class ElementClickListener internal constructor(private val listener: OnElementClickListener, private val position: Int) : View.OnClickListener {
            override fun onClick(v: View) {
                listener.onElementClick(position)
            }
        }

        /**
         * onBindViewHolder calls this on every bind, which replaces any click listener left over
         * from the holder's previous row.
         */
        fun bind(listener: OnElementClickListener, position: Int) {
            itemView.setOnClickListener(ElementClickListener(listener, position))
        }

        /**
         * Each view is looked up once per holder. The inflated layout must contain all six ids,
         * because a missing one puts null into a non-null property and construction of the holder
         * throws.
         */
        val numberView: TextView = itemView.findViewById(R.id.tv_number)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val symbolView: TextView = itemView.findViewById(R.id.tv_symbol)
        val valueView: TextView = itemView.findViewById(R.id.tv_value)
        val backgroundView: ImageView = itemView.findViewById(R.id.item_back)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progress)

    }

    /**
     * Reports the size of the name array, and every other array is indexed with positions below
     * this count.
     */
    override fun getItemCount(): Int {
        return names.size
    }

    /**
     * Sets the click target, the fixed text and the category background first, then the bar
     * maximum, and only after that the bar value and label for the current mode.
     */
    override fun onBindViewHolder(holder: ElementViewHolder, position: Int) {
        holder.bind(listener, position)
        holder.numberView.text = (position + 1).toString()
        holder.nameView.text = names[position]
        holder.symbolView.text = symbols[position]
        // Category codes map one to one onto background drawables. Any code not listed, including
        // "F", falls through to filter_back_cat11.
        when (categories[position]) {
            "A" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat3)
            "B" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat1)
            "C" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat5)
            "D" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat7)
            "E" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat9)
            "G" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat2)
            "H" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat4)
            "I" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat6)
            "J" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat8)
            "K" -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat10)
            else -> holder.backgroundView.setBackgroundResource(R.drawable.filter_back_cat11)
        }
        // set progress
        holder.progressBar.max = maxValues[mode].roundToInt()
        // maxValues[mode] is read before the when below, so a mode outside 0..18 throws there.
        // Both the max and each progress value are rounded to Int; for mode 11, max 9.5 becomes 10
        // and a value of 2.55 becomes 3.
        // The layout's progress drawable must be a LayerDrawable, or this cast throws
        // ClassCastException.
        val layerDrawable = holder.progressBar.progressDrawable as LayerDrawable
        // Layer index 1 takes the tint, so the drawable needs at least two layers. SRC_IN keeps
        // that layer's shape and replaces its colours with the mode's colour.
        val progressLayer = layerDrawable.getDrawable(1)
        // Each branch sets the same three things: the tint, the bar value rounded from the
        // property string, and the label. ProgressBar clamps values above max, so under mode 9
        // (max 38) the string "22.59" rounds to 23 and fills 23/38 of the bar.
        when(mode) {
            0 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat7), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = atomicMasses[position].toFloat().roundToInt()
                // The label keeps the full mass string, with no suffix removed, followed by the
                // unit string resource inside a small tag. For example, "12.011" gives progress 12
                // against a max of 334.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(atomicMasses[position] + " <small>" + context.resources.getString(R.string.read_gramm_moll) + "</small>")
            }
            1 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat2), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = electrons[position].toFloat().roundToInt()
                // A trailing ".0" is removed, so "12.0" shows as "12".
                holder.valueView.text = electrons[position].removeSuffix(".0")
            }
            2 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat8), PorterDuff.Mode.SRC_IN)
                // This branch works like mode 1 but reads protons, and both modes share a max of
                // 126.
                holder.progressBar.progress = protons[position].toFloat().roundToInt()
                holder.valueView.text = protons[position].removeSuffix(".0")
            }
            3 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat4), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = neutrons[position].toFloat().roundToInt()
                holder.valueView.text = neutrons[position].removeSuffix(".0")
            }
            4 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat5), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = vanDerWaalsRadii[position].toFloat().roundToInt()
                // Modes 4 to 6 append " pm" after the suffix is stripped, so "155.0" becomes "155
                // pm" with progress 155.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(vanDerWaalsRadii[position].removeSuffix(".0") + " <small>pm</small>")
            }
            5 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat6), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = ionicRadii[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(ionicRadii[position].removeSuffix(".0") + " <small>pm</small>")
            }
            6 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat8), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = covalentRadii[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(covalentRadii[position].removeSuffix(".0") + " <small>pm</small>")
            }
            7 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat7), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = electronegativityValues[position].toFloat().roundToInt()
                // This label is the raw string without a unit or removeSuffix, so "2.0" stays
                // "2.0". Against a max of 4, a value of 1.5 rounds to 2 and fills half the bar.
                holder.valueView.text = electronegativityValues[position]
            }
            8 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat9), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = liquidDensities[position].toFloat().roundToInt()
                // Modes 8 and 9 show the density string unchanged, followed by the same unit
                // resource. They differ only in the table they read, the tint and the max (20 and
                // 38).
                holder.valueView.text = HtmlFormatter.instance.fromHtml(liquidDensities[position] + " <small>" + context.resources.getString(R.string.read_gramm_santim) + "</small>")
            }
            9 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat10), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = massDensities[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(massDensities[position] + " <small>" + context.resources.getString(R.string.read_gramm_santim) + "</small>")
            }
            10 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat4), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = brinellHardnessUpper[position].toFloat().roundToInt()
                // The bar uses brinellHardnessUpper while the label shows brinellHardness.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(brinellHardness[position].removeSuffix(".0") + " <small>MPa</small>")
            }
            11 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat5), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = mohsHardness[position].toFloat().roundToInt()
                // Mohs values show without a unit. For "6.0", the label is "6" and the bar shows 6
                // of 10.
                holder.valueView.text = mohsHardness[position].removeSuffix(".0")
            }
            12 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat3), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = vickersHardnessUpper[position].toFloat().roundToInt()
                // The bar uses vickersHardnessUpper while the label shows vickersHardness.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(vickersHardness[position] + " <small>MPa</small>")
            }
            13 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat2), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = bulkModuli[position].toFloat().roundToInt()
                // Modes 13 to 15 strip ".0" and append " GPa". For example, "100.0" becomes "100
                // GPa", with maxima of 654, 1050 and 82 respectively.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(bulkModuli[position].removeSuffix(".0") + " <small>GPa</small>")
            }
            14 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat9), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = youngModuli[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(youngModuli[position].removeSuffix(".0") + " <small>GPa</small>")
            }
            15 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat8), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = shearModuli[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(shearModuli[position].removeSuffix(".0") + " <small>GPa</small>")
            }
            16 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat5), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = soundSpeeds[position].toFloat().roundToInt()
                // Sound speed shows without a unit. "5120.0" becomes "5120", and the bar shows
                // 5120 of 18350.
                holder.valueView.text = soundSpeeds[position].removeSuffix(".0")
            }
            17 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat1), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = thermalConductivities[position].toFloat().roundToInt()
                // The unit comes from a string resource and is wrapped in a small tag. The number
                // itself keeps its trailing ".0" here, unlike mode 18.
                holder.valueView.text = HtmlFormatter.instance.fromHtml(thermalConductivities[position] + " <small>" + context.resources.getString(R.string.sm10_2) + "</small>")
            }
            18 -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat7), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = molarVolumes[position].toFloat().roundToInt()
                holder.valueView.text = HtmlFormatter.instance.fromHtml(molarVolumes[position].removeSuffix(".0") + " <small>" + context.resources.getString(R.string.sm7_2) + "</small>")
            }
            else -> {
                progressLayer.setColorFilter(ContextCompat.getColor(context, R.color.cat1), PorterDuff.Mode.SRC_IN)
                holder.progressBar.progress = atomicMasses[position].toFloat().roundToInt()
                holder.valueView.text = atomicMasses[position].removeSuffix(".0")
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
     * lets the row root's layout params resolve against it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElementViewHolder {
        return ElementViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_element_list, parent, false))
    }

    /**
     * Only stores the new mode. Rows already on screen keep their old bar and label until the
     * caller has them rebound, for example with notifyDataSetChanged, and the value must stay
     * within 0..18.
     */
    fun setMode(value: Int) {
        mode = value
    }
}
