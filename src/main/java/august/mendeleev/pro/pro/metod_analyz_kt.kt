/*
 * Screen with two alternative tables, where one is visible at a time and a switch swaps them.
 * onCreate applies the stored locale and sets up the toolbar with an up arrow. It then shows
 * table2 and unchecks the switch, so the view state and the switch agree before the listener is
 * attached.
 */
package august.mendeleev.pro.pro

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar

import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R

class metod_analyz_kt : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.method_analyz)
        setSupportActionBar(findViewById<Toolbar>(R.id.notesListToolbar))
        if (supportActionBar != null) {
            val actionBar = supportActionBar
            actionBar!!.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
        }
        val table2 = findViewById<LinearLayout>(R.id.table2)
        val table3 = findViewById<LinearLayout>(R.id.table3)
        table2.visibility = View.VISIBLE
        table3.visibility = View.GONE
        val nightSwitch = findViewById<SwitchCompat>(R.id.switcher_night)
        // Set before the listener is attached, so this initial value triggers no swap.
        nightSwitch.isChecked = false
        nightSwitch.setOnCheckedChangeListener(CheckedChangeListener(table2, table3))
    }

    /**
     * Returns false for every item, so nothing is reported as handled, even after finish().
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return false
    }

    /**
     * Checked shows table3 and hides table2, and unchecked restores the start state. GONE also
     * removes the hidden table from the layout.
     */
    class CheckedChangeListener(private val table2: LinearLayout, private val table3: LinearLayout) : CompoundButton.OnCheckedChangeListener {
         override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (isChecked) {
                table2.visibility = View.GONE
                table3.visibility = View.VISIBLE
            } else {
                table2.visibility = View.VISIBLE
                table3.visibility = View.GONE
            }
        }
    }

}
