/*
 * Lists the electrochemical series of metals in a RecyclerView. Its adapter holds fixed parallel
 * arrays and takes localized element names from R.array.element_name. Each row shows the localized
 * name, the couple written in HTML, and the potential string exactly as stored.
 */
package august.mendeleev.pro.tables

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import august.mendeleev.pro.components.HtmlFormatter
import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R

/**
 * Electrochemical series of metals: each couple Me(n+)/Me with its standard electrode potential
 * E° (V, 25 °C), from the most active metal to the least.
 */
class ElectroChemicalActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_electrochemical)
        val toolbar = findViewById<Toolbar>(R.id.electroChemToolbar)
        toolbar.title = getString(R.string.table_electrohim_me_name)
        toolbar.setNavigationOnClickListener { finish() }
        val recycler = findViewById<RecyclerView>(R.id.electroChemRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // The rows come from constant arrays, so adapter changes never need to resize the list.
        recycler.setHasFixedSize(true)
        // The names array is read once here and passed in, so the adapter never touches resources
        // itself.
        recycler.adapter = SeriesAdapter(resources.getStringArray(R.array.element_name))
    }

    /**
     * All four arrays hold 27 entries and are read at the same position. getItemCount uses
     * numbers.size, so any array shorter than numbers would throw during binding.
     */
    class SeriesAdapter(private val names: Array<String>) : RecyclerView.Adapter<SeriesAdapter.Holder>() {
        // Parallel: atomic number, symbol, ion charge, E° in volts (H2/2H+ is the zero reference).
        private val numbers = intArrayOf(3, 55, 37, 19, 56, 38, 20, 11, 12, 4, 13, 22, 25, 30, 24, 26, 48, 27, 28, 50, 82, 1, 29, 47, 80, 78, 79)
        private val symbols = arrayOf("Li", "Cs", "Rb", "K", "Ba", "Sr", "Ca", "Na", "Mg", "Be", "Al", "Ti", "Mn", "Zn", "Cr", "Fe",
            "Cd", "Co", "Ni", "Sn", "Pb", "H", "Cu", "Ag", "Hg", "Pt", "Au")
        private val charges = arrayOf("+", "+", "+", "+", "2+", "2+", "2+", "+", "2+", "2+", "3+", "2+", "2+", "2+", "3+", "2+",
            "2+", "2+", "2+", "2+", "2+", "+", "2+", "+", "2+", "2+", "3+")
        private val potentials = arrayOf("-3.04", "-3.03", "-2.98", "-2.93", "-2.91", "-2.90", "-2.87", "-2.71", "-2.37", "-1.85",
            "-1.66", "-1.63", "-1.19", "-0.76", "-0.74", "-0.45", "-0.40", "-0.28", "-0.26", "-0.14", "-0.13", "0.00", "+0.34",
            "+0.80", "+0.85", "+1.18", "+1.50")

        class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val name: TextView = v.findViewById(R.id.tv_name)
            val symbol: TextView = v.findViewById(R.id.tv_symbol)
            val value: TextView = v.findViewById(R.id.tv_num)
        }

        override fun getItemCount() = numbers.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_electrochemical, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val symbol = symbols[position]
            // Names are indexed by atomic number minus one: position 0 has number 3, so it shows
            // names[2].
            holder.name.text = names[numbers[position] - 1]
            // Hydrogen is written as the 2H+/H2 couple, and every other symbol as ion over metal.
            // For example, position 4 gives "Ba<sup><small>2+</small></sup>/Ba".
            holder.symbol.text = HtmlFormatter.instance.fromHtml(
                if (symbol == "H") "2H<sup><small>+</small></sup>/H<sub><small>2</small></sub>"
                else "$symbol<sup><small>${charges[position]}</small></sup>/$symbol"
            )
            // The stored strings keep the explicit sign and two decimals, as in "+0.34" and
            // "0.00".
            holder.value.text = potentials[position]
        }
    }
}
