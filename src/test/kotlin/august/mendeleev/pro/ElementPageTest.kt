/*
 * Drives the element page and related screens under Robolectric and checks what they show. The
 * helpers open the element activity at a zero-based index, collect the text of every TextView in a
 * view tree, and lay the info list out tall enough that its far rows are bound. Tests act through
 * clicks, long clicks, popup items and dialogs. They read results back from views, from adapters
 * bound by hand, or from AppPreferences2.
 */
package august.mendeleev.pro

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.adapters.ElectronAdapter
import august.mendeleev.pro.adapters.ElementListAdapter
import august.mendeleev.pro.adapters.MultiTypeAdapter
import august.mendeleev.pro.adapters.ReadSortingAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.element.ui.Electro
import august.mendeleev.pro.pro.isotope.IsotopesForCurrentElementActivity
import com.baas.tg343.R
import com.sababado.circularview.CircularView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ElementPageTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * elementIndex is atomic number minus one: open(7) shows Oxygen and open(0) shows Hydrogen.
     */
    private fun open(index: Int) = Robolectric.buildActivity(ActivityReadElement::class.java,
        Intent(app, ActivityReadElement::class.java).putExtra("elementIndex", index)).setup().get()

    /**
     * Walks the tree depth-first and includes hidden views, so a text found here may not be
     * visible on screen.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Idles the main looper so posted work runs, then measures with spec 0 (unspecified) and lays
     * out at 1080 by 60000. This binds rows far down the list so that findViewById can reach them.
     */
    private fun rows(a: ActivityReadElement): RecyclerView = a.findViewById<RecyclerView>(R.id.elInfoRecycler).also {
        ShadowLooper.idleMainLooper(); it.measure(0, 0); it.layout(0, 0, 1080, 60000)
    }

    @Test
    fun pageShowsNameMassAndConfiguration() {
        val a = open(7)
        assertEquals("Oxygen", a.findViewById<TextView>(R.id.tv_name_header).text.toString())
        assertTrue(a.findViewById<TextView>(R.id.tv_massa_header).text.startsWith("15.99"))
        val all = texts(rows(a)).joinToString("\n")
        assertTrue(all, all.contains("2p4"))
    }

    @Test
    fun nextAndPreviousMoveTheWholePage() {
        val a = open(0) // hydrogen: its crystal row reads the lattice code, not the c/a ratio
        rows(a).findViewById<View>(R.id.rl_btn_next).performClick()
        assertEquals("Helium", a.findViewById<TextView>(R.id.tv_name_header).text.toString())
        assertTrue(texts(rows(a)).any { it.contains("Helium") })
        rows(a).findViewById<View>(R.id.rl_btn_prew).performClick()
        assertEquals("Hydrogen", a.findViewById<TextView>(R.id.tv_name_header).text.toString())
    }

    @Test
    fun longPressAddsAFavouriteToTheFavouritesRow() {
        val a = open(25)
        // Adapter position 5 holds a row with a nested list of items; position 1 is read back
        // below as the favourites row.
        val row = rows(a).findViewHolderForAdapterPosition(5)!!.itemView.findViewById<RecyclerView>(R.id.infoChildRecycler)
        row.getChildAt(0).performLongClick()
        // The popup's content view is either the ListView itself or a group whose first child is
        // that ListView.
        val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
        list.performItemClick(list, 1, 1) // "Add to favourites"
        val favourites = rows(a).findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(texts(favourites).joinToString(), texts(favourites).any { it.contains("26") })
    }

    @Test
    fun sortDialogReordersTheFavourites() {
        val a = open(25)
        val row = rows(a).findViewHolderForAdapterPosition(5)!!.itemView.findViewById<RecyclerView>(R.id.infoChildRecycler)
        // Adds the first two items, so the favourites order has at least two entries to swap.
        for (i in 0..1) {
            row.getChildAt(i).performLongClick()
            val list = shadowOf(app).latestPopupWindow.contentView.let { it as? ListView ?: (it as ViewGroup).getChildAt(0) as ListView }
            list.performItemClick(list, 1, 1)
        }
        val before = AppPreferences2(a).elInfoDataOrder
        rows(a).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.editNoteButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.infoChildRecycler)
        val adapter = list.adapter as ReadSortingAdapter
        // Bound at position 0 before the move, so that its texts can be compared with those at
        // position 1 after the move.
        val first = adapter.createViewHolder(list, adapter.getItemViewType(0)).also { adapter.bindViewHolder(it, 0) }
        adapter.moveItem(0, 1)
        val moved = adapter.createViewHolder(list, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        assertEquals(texts(first.itemView), texts(moved.itemView)) // the row bound after the drag shows the moved item
        dialog.findViewById<View>(R.id.saveButton).performClick()
        // Saving stores the swapped order: the two entries captured before have traded places.
        assertEquals(listOf(before[1], before[0]), AppPreferences2(a).elInfoDataOrder)
    }

    @Test
    fun listTabRadiusRowsShowThePageValuesOfTheirLabels() {
        // Iron's page (index 25) supplies the expected texts. Each list value must appear as its
        // label's TextView followed by "value (pm)".
        val page = texts(rows(open(25))).joinToString("\n")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab3).performClick()
        ShadowLooper.idleMainLooper()
        val spinner = main.findViewById<Spinner>(R.id.spinner_filter)
        val list = main.findViewById<RecyclerView>(ViewIds.recyclerElementsList)
        for (mode in 4..6) { // Van der Waals, ionic, covalent
            spinner.setSelection(mode)
            ShadowLooper.idleMainLooper()
            // Spinner items are maps, and "spinner_from" holds the label that is searched for on
            // the page.
            val label = (spinner.adapter.getItem(mode) as Map<*, *>)["spinner_from"]
            val adapter = list.adapter as ElementListAdapter
            val iron = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 25) }
            // The list shows " pm" after the number while the page writes "(pm)", so the suffix is
            // dropped before comparing.
            val value = iron.valueView.text.toString().removeSuffix(" pm")
            assertTrue("$label: $value", page.contains("$label\n$value (pm)"))
        }
    }

    @Test
    fun shellCardOpensTheRingsDialog() {
        val a = open(10)
        rows(a).findViewById<View>(R.id.electroClickView).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(1, dialog.findViewById<CircularView>(R.id.circular_view_3).markers.size) // Na: 2-8-1
    }

    @Test
    fun isotopeListShowsTheElementsRows() {
        val i = Intent(app, IsotopesForCurrentElementActivity::class.java)
            .putExtra("number", 26).putExtra("name", "Iron").putExtra("name_international", "Iron")
        val a = Robolectric.buildActivity(IsotopesForCurrentElementActivity::class.java, i).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.isotopesRecycler)
        // The loader delivers its result outside the test's direct control, so this polls up to
        // 100 times at 50 ms, idling the main looper each time, for about 5 seconds at most.
        for (t in 0 until 100) { if (list.adapter!!.itemCount > 0) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Iron is expected to have exactly four rows, one of them with the text "Fe-56".
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(texts(list).contains("Fe-56"))
    }

    @Test
    fun latticeParametersAreInAngstrom() {
        assertTrue(texts(rows(open(11))).any { it.contains("a=3.2029 Å; c=5.2000 Å") }) // magnesium
        assertTrue(texts(rows(open(32))).any { it.contains("a=4.123 Å; α=54.17°") }) // arsenic
    }

    @Test
    fun translationFeedbackWithoutAMailAppKeepsThePage() {
        val a = open(0)
        shadowOf(app).checkActivities(true) // no app handles mailto: links
        rows(a).findViewById<View>(R.id.translateYes1).performClick()
        rows(a).findViewById<View>(R.id.translateYes2).performClick()
        assertEquals("Hydrogen", a.findViewById<TextView>(R.id.tv_name_header).text.toString())
    }

    @Test
    fun shellDialogSplitsAConfigurationWrittenWithoutSpace() {
        val e = ElectronAdapter(0)
        // The configuration string holds no space, and the dialog is expected to show its two
        // halves on separate lines.
        ElementDialogs.showElementShellDialog(open(0), e, e, e, e, e, e, e, e, "K1", "1s1=1s1", 0)
        val config = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_el_config).text.toString()
        assertTrue(config, config.contains("1s1\n1s1"))
    }

    @Test
    fun shellRowWithoutShellDataShowsEmptyShells() {
        val holder = Electro().holder(rows(open(0)))
        // With null shell data, the bound text still lists the shells, each with a count of 0.
        assertTrue(Electro().bindHolder(holder, R.string.el_obolochka, null, 14f).contains("K0 L0"))
    }

    @Test
    fun recycledColourRowAndPlainTextRowShowTheirValues() {
        val a = open(0)
        val list = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        // Three rows: two of view type 3 with the values "null" and "3", and one of type 5 with
        // "7.87".
        val adapter = MultiTypeAdapter(arrayOf(R.string.sm1, R.string.sm1, R.string.rs1), arrayOf("null", "3", "7.87"),
            arrayOf(3, 3, 5), MultiTypeAdapter.ActionListener { }, 14f)
        val colour = adapter.createViewHolder(list, 3)
        adapter.bindViewHolder(colour, 0) // no colour: the row collapses
        adapter.bindViewHolder(colour, 1)
        // Binding the same holder again with a real value must not keep the zero height left by
        // the previous bind.
        assertTrue(colour.itemView.layoutParams.height != 0)
        val plain = adapter.createViewHolder(list, 5).also { adapter.bindViewHolder(it, 2) }
        assertTrue(texts(plain.itemView).any { it.contains("7.87") })
    }
}
