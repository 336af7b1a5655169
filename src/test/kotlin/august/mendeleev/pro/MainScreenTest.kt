/*
 * Robolectric tests of the main activity's tabs, back handling, theme at start, note migration,
 * search filters, the tables list, the calculator and the status-server check. Extension helpers
 * click a tab and idle the looper, then read the fragment in fl_content or the action-bar title.
 * State set up in the database, preferences or the static night mode is reset by the tests that
 * change it. The status test points ApiClient at a MockWebServer through a system property and
 * clears it afterwards.
 */
package august.mendeleev.pro

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.status.remote.api.ApiClient
import august.mendeleev.pro.calculators.masses.ActivityCalculator
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.fragments.ElementListFragment
import august.mendeleev.pro.fragments.MenuFragment
import august.mendeleev.pro.fragments.SearchListFragment
import august.mendeleev.pro.fragments.TableFragment
import august.mendeleev.pro.note.NoteDatabase
import august.mendeleev.pro.note.NotesStore
import august.mendeleev.pro.tables.AllTablesActivity
import august.mendeleev.pro.tables.ElectronShellActivity
import august.mendeleev.pro.tables.SolubilityTableActivity
import com.baas.tg343.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Clicking a tab posts the fragment change; idling makes it take effect before the page is
     * read.
     */
    private fun MainActivity.tab(id: Int) = run { findViewById<android.view.View>(id).performClick(); idle() }
    private fun MainActivity.page() = supportFragmentManager.findFragmentById(R.id.fl_content)
    private fun MainActivity.title() = findViewById<TextView>(R.id.tv_ab).text.toString()

    @Test
    fun tabsOpenTheirPagesAndBackTwiceLeaves() {
        val a = start()
        assertTrue(a.page() is TableFragment)
        assertEquals("Periodic table", a.title())
        // Two different SearchListFragment classes: tab2 uses the one in fragments, tab4 the
        // isotope one.
        val pages = mapOf(R.id.tab2 to SearchListFragment::class.java, R.id.tab3 to ElementListFragment::class.java,
            R.id.tab4 to august.mendeleev.pro.pro.isotope.SearchListFragment::class.java, R.id.tab5 to MenuFragment::class.java)
        for ((tab, page) in pages) {
            a.tab(tab)
            assertEquals(page, a.page()!!.javaClass)
        }
        // The menu page's list is expected to show more than four entries.
        assertTrue(a.findViewById<RecyclerView>(R.id.calcFavoriteRecycler).adapter!!.itemCount > 4)
        // The first back only warns, and a second back is needed to finish.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(!a.isFinishing)
        a.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(a.isFinishing)
    }

    @Test
    fun storedThemeChoosesTheNightModeAtStart() {
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode()) // nothing stored: dark
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("AppLightTheme", true).commit()
        // Running onCreate again makes the app reread the stored theme.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The night mode is static, so it is put back for the other tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    @Test
    fun oldNotesMoveOnceAndTheTabSurvivesRecreation() {
        val app = RuntimeEnvironment.getApplication()
        // Creating the old helper builds the db_note database that the activity is expected to
        // migrate.
        NoteDatabase(app)
        app.openOrCreateDatabase("db_note", 0, null).use {
            it.execSQL("update db_note set text = ? where number = ?", arrayOf("rusts", "25"))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val store = NotesStore(app)
        // The note stored under number 25 is expected under 26 in the new store.
        assertEquals("rusts", store.getNoteText(26))
        assertNull(store.getNoteText(1))
        // After moving its notes the old database is deleted, so the move happens once.
        assertFalse(app.databaseList().contains("db_note"))
        controller.get().tab(R.id.tab3)
        // After recreation the activity restores the selected tab's page and does not reset to the
        // table.
        controller.recreate()
        assertTrue(controller.get().page() is ElementListFragment)
    }

    @Test
    fun categoryRecoloursTableAndFabClearsIt() {
        val a = start()
        a.onCategoryPicked(3)
        assertEquals("Halogen", a.title()) // 3 picks the halogens in TableFragment.selectCategory
        val fab = a.findViewById<FloatingActionButton>(R.id.fab)
        // The fab clears the category and restores the default title.
        fab.performClick()
        idle()
        assertEquals("Periodic table", a.title())
    }

    @Test
    fun searchFiltersAndKeepsItsStateAcrossTabs() {
        val a = start()
        a.tab(R.id.tab2)
        a.onFilterPicked(2)
        a.findViewById<EditText>(R.id.searchListInputField).setText("Fe")
        idle()
        assertEquals(1, a.findViewById<RecyclerView>(R.id.searchListRecycler).adapter!!.itemCount)
        // Switching away and back must keep both the typed query and the chosen filter.
        a.tab(R.id.tab1)
        a.tab(R.id.tab2)
        assertEquals("Fe", a.findViewById<EditText>(R.id.searchListInputField).text.toString())
        assertEquals("Symbol", a.findViewById<TextView>(R.id.tv_pro).text.toString())
        for ((mode, label, text) in listOf(Triple(6, "Density", "7.874"), Triple(8, "CAS number", "7439-89"))) {
            a.onFilterPicked(mode) // each label names what its mode searches: both find only iron
            a.findViewById<EditText>(R.id.searchListInputField).setText(text)
            idle()
            assertEquals(label, a.findViewById<TextView>(R.id.tv_pro).text.toString())
            assertEquals(1, a.findViewById<RecyclerView>(R.id.searchListRecycler).adapter!!.itemCount)
        }
    }

    @Test
    fun embeddedSearchTypedAfterClearingFiltersAgain() {
        val a = Robolectric.buildActivity(ElectronShellActivity::class.java).setup().get()
        val field = a.findViewById<EditText>(R.id.searchListInputField)
        a.findViewById<android.view.View>(R.id.clearFieldBtn).performClick()
        assertNotNull(shadowOf(a).nextStartedActivity) // a clear restarts the screen
        field.setText("Fe")
        // Once the field holds text, typing no longer restarts the screen.
        assertNull(shadowOf(a).nextStartedActivity)
        // With a query, the embedded search fills its parent.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, a.findViewById<android.view.View>(R.id.shellSearchFragment).layoutParams.height)
    }

    @Test
    fun tablesListOpensTableAndReorderMovesRows() {
        val list = Robolectric.buildActivity(AllTablesActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.calcFavoriteRecycler)
        recycler.measure(0, 0); recycler.layout(0, 0, 720, 4000)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(SolubilityTableActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // Any data on the intent opens the list in sort mode.
        val sort = Robolectric.buildActivity(AllTablesActivity::class.java, Intent().setData(Uri.parse("1"))).setup().get()
        val adapter = sort.findViewById<RecyclerView>(R.id.calcFavoriteRecycler).adapter as august.mendeleev.pro.adapters.TablesAdapter
        adapter.moveItem(0, 2)
        // Moving index 0 to 2 turns the order 0,1,2,... into 1,2,0,..., and it is saved at once.
        assertEquals("1,2,0,3,4,5,6,7,8,9,10,11", AppPreferences2(sort).tablesOrder)
        val holder = adapter.createViewHolder(sort.findViewById(R.id.calcFavoriteRecycler), 0)
        // Position 2 now binds the table that used to be first.
        adapter.bindViewHolder(holder, 2)
        assertEquals(sort.getString(R.string.table_table_rastvor), holder.nameView.text.toString())
    }

    @Test
    fun calculatorShowsMolarMass() {
        val a = Robolectric.buildActivity(ActivityCalculator::class.java).setup().get()
        a.findViewById<EditText>(R.id.calcInputField).setText("H2SO4")
        idle()
        // H2SO4 weighs about 98.08.
        assertTrue(a.findViewById<TextView>(R.id.calcTvMolarMass).text.startsWith("98.0"))
    }

    @Test
    fun deactivatedVersionFromStatusServerShowsUpdateDialog() {
        val server = MockWebServer()
        // The server reports the app as deactivated.
        server.enqueue(MockResponse().setBody("""[{"appId":"225","version":"0.2.101","status":"deactive"}]"""))
        server.start()
        // ApiClient reads this property, so the activity's request goes to the mock server.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.url("/").toString())
        try {
            start()
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
            val prefs = AppPreferences2(RuntimeEnvironment.getApplication())
            // The reply is handled asynchronously, so the loop polls up to 100 times with 50 ms
            // sleeps until the flag is stored.
            for (i in 0 until 100) { idle(); if (prefs.isOldVersion) break; Thread.sleep(50) }
            assertTrue(prefs.isOldVersion)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            // Cleared in finally so later tests do not use a stopped server.
            System.clearProperty(ApiClient.BASE_URL_PROPERTY)
            server.shutdown()
        }
    }
}
