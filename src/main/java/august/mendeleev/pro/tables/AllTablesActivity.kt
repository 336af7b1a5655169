/*
 * Shows a reorderable list of reference tables, with their order stored in AppPreferences2 as a
 * comma-separated string of table codes. onCreate first normalizes that stored string, then splits
 * it and hands the codes to TablesAdapter along with a click listener that maps a code to the
 * activity to launch. An ItemTouchHelper built around TableDragCallback is given to the adapter
 * and attached to the list so that rows can be dragged. When the launching intent's data is "1",
 * that flag is passed to the adapter and a toast is shown when the screen is destroyed.
 */
package august.mendeleev.pro.tables

import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import august.mendeleev.pro.adapters.TablesAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.components.TableDragCallback
import august.mendeleev.pro.prefs.LocaleHelper
import august.mendeleev.pro.pro.DipoleMomentsActivity
import august.mendeleev.pro.pro.ElectroNegativityActivity
import august.mendeleev.pro.pro.GeneralConstantsActivity
import august.mendeleev.pro.pro.NeutronCrossActivity
import august.mendeleev.pro.tables.ph_rastvor.PhRastvorActivity

import com.baas.tg343.R

class AllTablesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored locale is applied before setContentView, so the layout is inflated after the
        // locale has been set.
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.vse_tablitcy2)
        findViewById<Toolbar>(R.id.notesListToolbar).setNavigationOnClickListener { finish() }
        var prefs = AppPreferences2(this)
        // An empty stored order gets all twelve codes, "0,1,...,11".
        if (prefs.getTablesOrder().isEmpty()) {
            prefs.setTablesOrder((0..11).joinToString(","))
        }
        // Older stored orders held fewer tables; reset them to include the newer ones
        if (prefs.getTablesOrder().split(",").size == 10) {
            // For example, a stored "0,...,9" (10 codes) is rewritten here to 0..10. The next
            // check then sees 11 codes and rewrites it again to 0..11. Either way, any custom
            // order those entries held is replaced by the default sequence.
            prefs.setTablesOrder((0..10).joinToString(","))
        }
        if (prefs.getTablesOrder().split(",").size == 11) {
            prefs.setTablesOrder((0..11).joinToString(","))
        }
        val recycler = findViewById<RecyclerView>(R.id.calcFavoriteRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recycler.setHasFixedSize(true)

        // After the checks above, a stored order cannot still hold 10 or 11 entries.
        val tableOrder = prefs.getTablesOrder().split(",")

        // Only a data string exactly equal to "1" sets the flag; null or any other value leaves it
        // false.
        val needSave = intent.dataString == "1"

        val adapter = TablesAdapter(this, tableOrder.toTypedArray(), needSave,
            object : TablesAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // Codes 0 through 11 each open one table screen; any other value opens
                    // nothing.
                    when (position) {
                        0 -> startActivity(Intent(this@AllTablesActivity, SolubilityTableActivity::class.java))
                        1 -> startActivity(Intent(this@AllTablesActivity, ElectronShellActivity::class.java))
                        2 -> startActivity(Intent(this@AllTablesActivity, ReactionKationAnionActivity::class.java))
                        3 -> startActivity(Intent(this@AllTablesActivity, PolyaromaticCarbonsActivity::class.java))
                        4 -> startActivity(Intent(this@AllTablesActivity, SomeAlkanesPropertiesActivity::class.java))
                        5 -> startActivity(Intent(this@AllTablesActivity, ElectroChemicalActivity::class.java))
                        6 -> startActivity(Intent(this@AllTablesActivity, PhRastvorActivity::class.java))
                        7 -> startActivity(Intent(this@AllTablesActivity, NeutronCrossActivity::class.java))
                        8 -> startActivity(Intent(this@AllTablesActivity, ElectroNegativityActivity::class.java))
                        9 -> startActivity(Intent(this@AllTablesActivity, GeneralConstantsActivity::class.java))
                        10 -> startActivity(Intent(this@AllTablesActivity, DipoleMomentsActivity::class.java))
                        11 -> startActivity(Intent(this@AllTablesActivity, SpectrActivity::class.java))
                    }
                }
            })

        val touchHelper = ItemTouchHelper(TableDragCallback(adapter))

        // The adapter gets the helper before it is attached, so the adapter and the list share one
        // instance.
        adapter.setTouchHelper(touchHelper)
        recycler.adapter = adapter
        touchHelper.attachToRecyclerView(recycler)
    }

    override fun onDestroy() {
        // Read again from the intent, with the same "1" test as in onCreate.
        val needSave = intent.dataString == "1"
        if (needSave) {
            Toast.makeText(this, R.string.note_read_save, Toast.LENGTH_SHORT)
                .show()
        }
        super.onDestroy()
    }
}
