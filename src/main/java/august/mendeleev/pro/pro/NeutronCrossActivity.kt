/*
 * Shows a grid of 29 element cells, each with a number, symbol and category background. Tapping a
 * cell that has data opens a dialog with three neutron values. onCreate applies the stored locale
 * before inflating, so resource strings follow the chosen language. It then builds parallel arrays
 * that feed both the grid adapter (number, symbol, category) and the click handler (background, d1
 * to d3). Element names come from the element_name string array, indexed by atomic number minus
 * one, in both the adapter and the dialog.
 */
package august.mendeleev.pro.pro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

class NeutronCrossActivity : AppCompatActivity() {

    /**
     * InflateParams is suppressed because the dialog layout is inflated with a null parent and
     * attached later through AlertDialog.setView.
     */
    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView so the inflated layout and its strings use the stored
        // language.
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_neitron_secheniya)
        val toolbar = findViewById<Toolbar>(ViewIds.neutronToolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // Hides the toolbar title and shows the up arrow, which onOptionsItemSelected turns into
        // finish().
        if (supportActionBar != null) {
            actionBar!!.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        findViewById<CollapsingToolbarLayout>(ViewIds.neutronCollapsing).title = " "
        findViewById<AppBarLayout>(ViewIds.neutronAppbar).addOnOffsetChangedListener(OffsetListener())
        val gridView = findViewById<GridView>(R.id.gv)
        // Parallel arrays: index i in columnNeutronNumber, columnNeutronSymbol, backgrounds,
        // categories, d1, d2 and d3 describes the same cell. All must keep 29 entries. Index 24 is
        // the "-" placeholder with empty symbol and data.
        val columnNeutronNumber = arrayOf("1", "2", "3", "4", "5",
            "6", "7", "8", "11", "12", "13", "16", "19", "20", "24", "25", "26", "27", "28",
            "29", "30", "38", "47", "48", "-", "50", "51", "52", "74")
        val columnNeutronSymbol = arrayOf("H", "He", "Li", "Be", "B", "C", "N", "O", "Na", "Mg",
            "Al", "S", "K", "Ca", "Cr", "Mn", "Fe", "Co", "Ni", "Cu", "Zn", "Sr", "Ag", "Cd", "", "Sn", "Sb", "Te", "W")
        // Used only by the dialog, in the same order as categories. Entry i is
        // filter_back_cat<categories[i]>, and the placeholder at index 24 uses a transparent
        // colour.
        val backgrounds = intArrayOf(
            R.drawable.filter_back_cat2,
            R.drawable.filter_back_cat6,
            R.drawable.filter_back_cat3,
            R.drawable.filter_back_cat1,
            R.drawable.filter_back_cat9,
            R.drawable.filter_back_cat2,
            R.drawable.filter_back_cat2,
            R.drawable.filter_back_cat2,
            R.drawable.filter_back_cat3,
            R.drawable.filter_back_cat1,
            R.drawable.filter_back_cat7,
            R.drawable.filter_back_cat2,
            R.drawable.filter_back_cat3,
            R.drawable.filter_back_cat1,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat1,
            R.drawable.filter_back_cat5,
            R.drawable.filter_back_cat5,
            R.color.transparent,
            R.drawable.filter_back_cat7,
            R.drawable.filter_back_cat9,
            R.drawable.filter_back_cat9,
            R.drawable.filter_back_cat5)
        // Picks the cell background filter_back_cat<category>, e.g. "2" for H gives drawable
        // filter_back_cat2.
        val categories = arrayOf("2", "6", "3", "1", "9", "2", "2", "2", "3", "1", "7",
            "2", "3", "1", "5", "5", "5", "5",
            "5", "5", "5", "1", "5", "5", "", "7", "9", "9", "5")
        // d1, d2 and d3 are display strings shown as-is in tv1 to tv3. Some hold forms like
        // "~2.4", "4.9-3.7" or "<0.0002", so they are never parsed as numbers. An empty d1 marks a
        // cell that opens no dialog.
        val d1 = arrayOf("0.9", "1.4", "1.5", "1.7", "1.4", "1.3", "1.4",
            "1.3", "2.4", "1.6", "1.7", "2.0", "~2.4",
            "~2.3", "3", "3.0", "3.0", "3.2",
            "3.2", "3.2", "3.5", "4.9-3.7", "4.3", "4.3",
            "", "4.4", "4.3", "4.4", "4.9")
        val d2 = arrayOf("38", "0.8", "1.2", "7.5", "4.4", "5", "11",
            "4.2", "3.4", "3.6", "1.6", "1.2", "2.0", "3.0",
            "4", "2.1", "11.4", "6", "17.5", "7.8", "4", "10", "6",
            "7", "", "5", "4.1", "4.4", "6")
        val d3 = arrayOf("0.33", "~0", "71", "0.010", "755", "0.003",
            "1.88", "<0.0002", "0.51", "0.06", "0.23", "0.49",
            "2.0", "0.43", "2.9", "13.3", "2.53",
            "36", "4.6", "3.7", "1.1", "1.2", "62", "2600", "", "0.6", "5.0", "4.5", "19")
        // Each row map carries the three keys ElementAdapter reads: column_number, column_symbol
        // and di, the category.
        val listGrid = ArrayList<HashMap<String, String>>()
        for (i in columnNeutronNumber.indices) {
            val map = HashMap<String, String>()
            map["column_number"] = columnNeutronNumber[i]
            map["column_symbol"] = columnNeutronSymbol[i]
            map["di"] = categories[i]
            listGrid.add(map)
        }
        // SimpleAdapter binds only column_number to tv_number. getView then overwrites that text
        // and fills the name, symbol and background itself.
        gridView.adapter = ElementAdapter(baseContext, listGrid, arrayOf("column_number"), intArrayOf(R.id.tv_number))
        // Only cells with a non-empty d1 open a dialog. This also keeps the "-" placeholder away
        // from Integer.valueOf below, where it would throw NumberFormatException.
        gridView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (d1[position].isNotEmpty()) {
                val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val dialogView = inflater.inflate(R.layout.full_screen_neitron_read, null)
                val dialog = AlertDialog.Builder(this@NeutronCrossActivity).create()
                dialog.setView(dialogView)
                dialog.show()
                // Makes the dialog window transparent, so only the inflated layout's own
                // background shows.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // For "26" this resolves drawable element_26. getIdentifier returns 0 when no such
                // drawable exists.
                val iconName = "drawable/element_" + columnNeutronNumber[position]
                val iconID = resources.getIdentifier(iconName, "drawable", packageName)
                dialogView.findViewById<ImageView>(R.id.iv_element).setImageResource(iconID)
                dialogView.findViewById<ImageView>(R.id.iv_back).setImageResource(backgrounds[position])
                val elementNames = resources.getStringArray(R.array.element_name)
                val elementNumber = columnNeutronNumber[position]
                // elementNames is zero-based, so number 26 reads index 25.
                dialogView.findViewById<TextView>(R.id.tv_name_header).text = elementNames[Integer.valueOf(elementNumber) - 1]
                dialogView.findViewById<TextView>(R.id.tv_symbol).text = columnNeutronSymbol[position]
                // The header is the ns_read_title string, a space, then the element name.
                dialogView.findViewById<TextView>(R.id.tv_header).text = String.format("%s %s", resources.getString(R.string.ns_read_title), elementNames[Integer.valueOf(elementNumber) - 1])
                val tv1 = dialogView.findViewById<TextView>(R.id.tv1)
                val tv2 = dialogView.findViewById<TextView>(R.id.tv2)
                val tv3 = dialogView.findViewById<TextView>(R.id.tv3)
                tv1.text = d1[position]
                tv2.text = d2[position]
                tv3.text = d3[position]
                // The close area only cancels the dialog and changes no other state.
                dialogView.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener(CloseClickListener(dialog))
            }
        }
    }

    /**
     * Finishes on up, but still passes the event to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Records appBarLayout.totalScrollRange on the first offset callback only. The value -1 marks
     * "not yet recorded", so later callbacks leave it unchanged.
     */
    class OffsetListener() : AppBarLayout.OnOffsetChangedListener {
        private var mMaxScrollSize = -1
        override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
            if (mMaxScrollSize == -1) mMaxScrollSize = appBarLayout.totalScrollRange
        }
    }

    class CloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            dialog.cancel()
        }
    }

    /**
     * An inner class so it can use the activity's resources and packageName. elementNames is
     * loaded once per adapter, not on each getView call.
     */
    inner class ElementAdapter(context: Context, private val results: List<HashMap<String, String>>,
                               from: Array<String>, to: IntArray) : SimpleAdapter(context, results, R.layout.item_neutron, from, to) {
        private val elementNames: Array<String> = resources.getStringArray(R.array.element_name)
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            // Placeholder rows get a blank name. Other rows look the name up by number minus one,
            // so "74" reads index 73.
            view.findViewById<TextView>(R.id.tv_name).text =
                if (results[position]["column_number"]!!.contains("-")) "" else elementNames[Integer.valueOf(results[position]["column_number"]!!) - 1]
            view.findViewById<TextView>(R.id.tv_symbol).text = results[position]["column_symbol"]
            // Strips the dash so the placeholder cell shows no number.
            view.findViewById<TextView>(R.id.tv_number).text =
                results[position]["column_number"]!!.replace("-", "")
            // With di "5" this resolves filter_back_cat5. The id is looked up again on every
            // getView call.
            val backgroundName = "drawable/filter_back_cat" + results[position]["di"]!!
            val backgroundId = getResources().getIdentifier(backgroundName, "drawable", packageName)
            view.findViewById<ImageView>(R.id.item_back).setBackgroundResource(backgroundId)
            return view
        }

    }

}
