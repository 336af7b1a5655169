/*
 * Robolectric tests for the saved-formula list, the mass calculator screen and the update dialog.
 * Each test builds a real activity, drives its views or callbacks directly, and pumps the main
 * looper so posted work and adapter updates run before the next assertion. The favourites test
 * runs in a fixed order: it waits for the starting list, saves a formula, deletes through the
 * context menu and then copies, with each step relying on the list the step before left behind.
 */
package august.mendeleev.pro

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.calculators.masses.ActivityCalculator
import august.mendeleev.pro.calculators.masses.favorites.FavoritesFragment
import august.mendeleev.pro.components.showUpdateDialog
import com.baas.tg343.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.android.internal.view.menu.ContextMenuBuilder
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesAndUpdateTest {
    /**
     * Idles the main looper up to 100 times, sleeping 10 ms between tries, and returns as soon as
     * the condition holds. It never fails on timeout, so the assertion that follows is what
     * catches a condition that never came true.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Reads the formula text from every row in adapter order; each row must already be laid out,
     * or the !! throws.
     */
    private fun formulas(recycler: RecyclerView) = (0 until recycler.adapter!!.itemCount).map {
        recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.calcTvFavoriteItemFormula).text.toString()
    }

    @Test
    fun savedFormulasAreListedNewestFirstCopiedAndDeleted() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FavoritesFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recycler = fragment.requireView().findViewById<RecyclerView>(R.id.calcFavoriteRecycler)
        // The fragment is expected to start with three stored formulas.
        waitFor { recycler.adapter!!.itemCount == 3 }
        // The new entry must appear first: newest-first order puts NaCl at position 0.
        fragment.saveFavorite("NaCl", "58.44")
        waitFor { recycler.adapter!!.itemCount == 4 }
        assertEquals(listOf("NaCl", "CaO", "H2SO4", "H2O"), formulas(recycler))

        // A framework context menu that each row's listener fills, so menu items can be chosen
        // without a long press.
        val menu = ContextMenuBuilder(host)
        fun choose(position: Int, index: Int) {
            menu.clear()
            val row = recycler.findViewHolderForAdapterPosition(position)!!
            (row as android.view.View.OnCreateContextMenuListener).onCreateContextMenu(menu, row.itemView, null)
            fragment.onContextItemSelected(menu.getItem(index))
        }
        // Row 0 is NaCl, and item index 2 deletes it, taking the count from 4 back to 3.
        choose(0, 2)
        waitFor { recycler.adapter!!.itemCount == 3 }
        assertEquals(listOf("CaO", "H2SO4", "H2O"), formulas(recycler))

        // a list too short for all rows: the last row, scrolled to, is not the third child
        recycler.layoutParams.height = 60
        // With a 60-pixel list, scrolling to position 2 means the H2O row is not the third child,
        // so position and child index differ.
        recycler.requestLayout()
        recycler.scrollToPosition(2)
        // A condition that never holds makes the loop run its full 100 passes, giving layout and
        // scrolling time to settle.
        waitFor { false }
        // Item index 1 on the H2O row copies it as formula, equals sign and mass.
        choose(2, 1)
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("H2O = 18.015", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun calculatorTakesAHugeCoefficientAndReportsWithoutAMailApp() {
        val calculator = Robolectric.buildActivity(ActivityCalculator::class.java).setup().get()
        val field = calculator.findViewById<EditText>(R.id.calcInputField)
        field.setText("99999999999H2O")
        // 99999999999 is larger than Int.MAX_VALUE (2147483647), so the typed text must survive
        // without a crash.
        assertEquals("99999999999H2O", calculator.findViewById<TextView>(R.id.calcTvFavoriteItemMolarMass).text.toString())
        // With this set, starting an intent that no activity resolves throws, so the report click
        // passes only if the screen copes with no mail app.
        shadowOf(calculator.application).checkActivities(true)
        calculator.findViewById<View>(R.id.calcBtnReport).performClick()
    }

    @Test
    fun updateDialogStaysUntilItsButtonOpensTheStorePage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        showUpdateDialog(activity)
        val dialog = ShadowDialog.getLatestDialog()
        // A non-cancelable dialog cannot be closed by back or by an outside touch, so only its
        // button leaves it.
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals(activity.getString(R.string.update_dialog_title), dialog.findViewById<TextView>(R.id.dialogHeader).text)
        dialog.findViewById<android.view.View>(R.id.btn_google).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The button is expected to open the store page as a plain view intent.
        assertEquals("http://market.android.com/details?id=com.baas.tg343", intent.dataString)
    }
}
