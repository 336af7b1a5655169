/*
 * Opens each reference-table activity under Robolectric and checks its row count and the bound
 * content of chosen rows. Some tests go further and drive an interaction: the ion search filter,
 * the pH pager buttons, the neutron-cell dialog, the analysis switch, recreation of the solubility
 * screen and the electron-shell popup. Rows are bound into fresh holders by row, and counts come
 * from the adapter, so nothing depends on which rows are on screen.
 */
package august.mendeleev.pro

import android.app.Activity
import android.content.Intent
import android.widget.ListView
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.SubscriptSpan
import android.text.style.SuperscriptSpan
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import august.mendeleev.pro.pro.*
import august.mendeleev.pro.tables.*
import august.mendeleev.pro.tables.ph_rastvor.PhRastvorActivity
import com.baas.tg343.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TablesTest {
    /**
     * setup() runs create, start and resume, so views and adapters are in place.
     */
    private fun <T : Activity> start(c: Class<T>) = Robolectric.buildActivity(c).setup().get()

    /** Binds row [pos] of the list [id] into a fresh holder; returns the row's view. */
    @Suppress("UNCHECKED_CAST")
    private fun row(a: Activity, id: Int, pos: Int): View {
        // Looks the list up by id in the started activity.
        val rv = a.findViewById<RecyclerView>(id)
        // The unchecked cast lets bindViewHolder take a holder typed as a plain ViewHolder.
        val ad = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Always asks for view type 0 and binds any position, even one that was never laid out; it
        // suits adapters whose rows share one type.
        return ad.createViewHolder(rv, 0).also { ad.bindViewHolder(it, pos) }.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Fails with a null-pointer error if the list has no adapter yet.
     */
    private fun count(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).adapter!!.itemCount

    @Test
    fun spectrumTableListsElementsOneToNinetyEight() {
        val a = start(SpectrActivity::class.java)
        // 98 rows, one per element from 1 to 98.
        assertEquals(98, count(a, ViewIds.elConfigRecycler))
        // Positions start at 0, so position 25 is element 26, iron.
        val fe = row(a, ViewIds.elConfigRecycler, 25)
        assertEquals("26 Iron Fe", "${fe.text(R.id.tv_number)} ${fe.text(R.id.tv_name)} ${fe.text(R.id.tv_symbol)}")
        // Each row gets a background on its item_back image.
        assertNotNull(fe.findViewById<ImageView>(R.id.item_back).background)
    }

    @Test
    fun alkaneRowsShowDensityPointsAndTheirOwnLine() {
        val a = start(SomeAlkanesPropertiesActivity::class.java)
        assertEquals(8, count(a, ViewIds.someAlkanesRecycler))
        val r = row(a, ViewIds.someAlkanesRecycler, 0)
        // The texts are joined with "|" so one assert checks name, density and temperature
        // together.
        assertEquals("Methane|Density: 0.415 g/cm³|-161.5°C", listOf(R.id.tv_name, R.id.tv_plot, R.id.tv_t2).joinToString("|") { r.text(it) })
        // The row's line is a plain ColorDrawable of exactly this ARGB colour.
        assertEquals(0xFF0F5257.toInt(), (r.findViewById<ImageView>(R.id.iv_line).background as ColorDrawable).color)
    }

    @Test
    fun ionTestsFilterClearAndExpand() {
        val a = start(ReactionKationAnionActivity::class.java)
        val field = a.findViewById<TextView>(ViewIds.ionSearchField)
        val empty = a.findViewById<View>(ViewIds.searchListEmpty)
        // Setting the text filters at once: "Fe3+" leaves 3 rows and shows the clear button.
        field.text = "Fe3+"
        assertEquals(3, count(a, ViewIds.ionRecycler))
        assertEquals(View.VISIBLE, a.findViewById<View>(ViewIds.clearFieldBtn).visibility)
        field.text = "xyz"
        // A query with no match shows the empty-list view.
        assertEquals(View.VISIBLE, empty.visibility)
        a.findViewById<View>(ViewIds.clearFieldBtn).performClick()
        // Clearing restores all 38 rows and hides the empty view as INVISIBLE, not GONE.
        assertEquals(38, count(a, ViewIds.ionRecycler))
        assertEquals(View.INVISIBLE, empty.visibility)
        val r = row(a, ViewIds.ionRecycler, 0)
        r.performClick()
        // Moves the looper clock 500 ms forward so the arrow's turn can finish before its rotation
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(180f, r.findViewById<View>(R.id.expandArrow).rotation)
    }

    @Test
    fun phPagerStepsThroughThreeIndicators() {
        val a = start(PhRastvorActivity::class.java)
        val tb = a.findViewById<Toolbar>(ViewIds.phRastvorToolbar)
        val prev = a.findViewById<View>(ViewIds.ll_prev)
        val next = a.findViewById<View>(ViewIds.ll_next)
        // Pairs let one assert check the title and the back button together; the first page,
        // Litmus, hides the back button.
        assertEquals("Litmus" to View.GONE, tb.title to prev.visibility)
        val big1 = a.findViewById<TextView>(ViewIds.tv_big1)
        // The first page colours tv_big1 with ph_litmus_red.
        assertEquals(ContextCompat.getColor(a, R.color.ph_litmus_red), big1.currentTextColor)
        // Each step clicks next and idles so the pager's page change reaches the toolbar.
        next.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Phenolphthalein" to View.VISIBLE, tb.title to prev.visibility)
        next.performClick(); shadowOf(Looper.getMainLooper()).idle()
        // On the third page, Methyl orange, the next button is hidden instead.
        assertEquals("Methyl orange" to View.GONE, tb.title to next.visibility)
        assertEquals(2, a.findViewById<ViewPager>(ViewIds.phRastvorPager).currentItem)
    }

    @Test
    fun neutronCellOpensDialogWithItsValues() {
        val a = start(NeutronCrossActivity::class.java)
        val gv = a.findViewById<GridView>(R.id.gv)
        assertEquals(29, gv.adapter.count)
        // Clicks cell 7 with the view its adapter gives; position 7 is the eighth cell, oxygen.
        gv.performItemClick(gv.adapter.getView(7, null, gv), 7, 7)
        val d = ShadowDialog.getLatestDialog()
        // The dialog shows the name and three values, joined with spaces for one compare.
        assertEquals("Oxygen 1.3 4.2 <0.0002", listOf(R.id.tv_name_header, R.id.tv1, R.id.tv2, R.id.tv3).joinToString(" ") { d.findViewById<TextView>(it).text })
        d.findViewById<View>(R.id.ll_close).performClick()
        // The close row dismisses the dialog.
        assertFalse(d.isShowing)
    }

    @Test
    fun electronegativityListStartsWithFluorine() {
        val a = start(ElectroNegativityActivity::class.java)
        // 94 rows, with fluorine and 3.98 in row 0.
        assertEquals(94, count(a, ViewIds.negativityRecycler))
        val r = row(a, ViewIds.negativityRecycler, 0)
        assertEquals("F Fluorine 3.98", "${r.text(R.id.tv_symbol)} ${r.text(R.id.tv_name)} ${r.text(R.id.tv_velichina)}")
        // Each row's iv_line gets a background.
        assertNotNull(r.findViewById<View>(R.id.iv_line).background)
    }

    @Test
    fun stabilityConstantsWriteTheLigandCountAsSubscript() {
        val a = start(GeneralConstantsActivity::class.java)
        assertEquals(30, count(a, ViewIds.generalConstantsRecycler))
        // Row 19's first column holds a formula with three subscript spans and no superscript
        // spans.
        val f = row(a, ViewIds.generalConstantsRecycler, 19).findViewById<TextView>(R.id.column1).text as Spanned
        assertEquals(3, f.getSpans(0, f.length, SubscriptSpan::class.java).size)
        assertEquals(0, f.getSpans(0, f.length, SuperscriptSpan::class.java).size)
    }

    @Test
    fun dipoleMomentsListTwoColumns() {
        val a = start(DipoleMomentsActivity::class.java)
        assertEquals(54, count(a, ViewIds.dipoleRecycler))
        val r = row(a, ViewIds.dipoleRecycler, 0)
        // Row 0 is SbCl3 with 3.98.
        assertEquals("SbCl3 3.98", "${r.text(R.id.tv_name)} ${r.text(R.id.tv_num)}")
        assertNotNull(r.findViewById<View>(R.id.iv_line).background)
    }

    @Test
    fun electrochemicalSeriesRunsFromLithiumToGold() {
        val a = start(ElectroChemicalActivity::class.java)
        // 27 couples; row 22 is Cu2+/Cu at +0.34.
        assertEquals(27, count(a, R.id.electroChemRecycler))
        val r = row(a, R.id.electroChemRecycler, 22)
        assertEquals("Cu2+/Cu Copper +0.34", "${r.text(R.id.tv_symbol)} ${r.text(R.id.tv_name)} ${r.text(R.id.tv_num)}")
    }

    @Test
    fun analysisMethodsSwitchShowsOneTable() {
        val a = start(metod_analyz_kt::class.java)
        val t2 = a.findViewById<View>(R.id.table2)
        val t3 = a.findViewById<View>(R.id.table3)
        // Before the switch is used, table2 is shown and table3 GONE.
        assertEquals(View.VISIBLE to View.GONE, t2.visibility to t3.visibility)
        // Checking the switch swaps them at once, with no looper idling.
        a.findViewById<SwitchCompat>(R.id.switcher_night).isChecked = true
        assertEquals(View.GONE to View.VISIBLE, t2.visibility to t3.visibility)
    }

    @Test
    fun solubilityTableKeepsOneTableWhenRecreated() {
        val c = Robolectric.buildActivity(SolubilityTableActivity::class.java).setup()
        // After recreation the fragment manager restores its fragments, so the activity must not
        // add a second SolubilityFragment next to the restored one.
        c.recreate()
        assertEquals(1, c.get().supportFragmentManager.fragments.count { it is SolubilityTableActivity.SolubilityFragment })
    }

    /**
     * Passes the index in the ElementIndex extra, the same key the notes list uses.
     */
    private fun shell(index: Int) = Robolectric.buildActivity(ElectronShellActivity::class.java,
        Intent().putExtra("ElementIndex", index)).setup().get()

    @Test
    fun electronShellCountsSevenPAndExpandedThreeD() {
        // Index 112 gives a seventh-shell line ending in 7p1.
        assertEquals("7s25f146d107p1", shell(112).findViewById<TextView>(ViewIds.info7).text.toString())
        val cl = shell(16)
        // Tapping the valences text opens a popup window whose content is a ListView.
        cl.findViewById<View>(ViewIds.shellTextViewValences).performClick()
        val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ListView
        // Picking entry 3 rewrites the third-shell line as "3s13p33d3", with electrons on 3d.
        list.performItemClick(list.adapter.getView(3, null, list), 3, 3)
        assertEquals("3s13p33d3", cl.findViewById<TextView>(ViewIds.info3).text.toString())
    }
}
