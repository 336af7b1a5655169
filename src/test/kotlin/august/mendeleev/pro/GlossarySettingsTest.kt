/*
 * Robolectric tests of the glossary screens, the term reader and the settings and about screens.
 * Helpers find the glossary tab fragments, type into the search field and idle the looper, so each
 * count is read after filtering has run. Favourites, language and theme live in shared preferences
 * read through AppPreferences2, and the tests check those stored values after driving the UI. The
 * night mode is process-wide, so the test that changes it sets it back.
 */
package august.mendeleev.pro

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.adapters.TablesAdapter
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.prefs.AppPreferences
import august.mendeleev.pro.prefs.SettingsFragment
import august.mendeleev.pro.pro.terms.ReadTermActivity
import august.mendeleev.pro.pro.terms.TermsActivity
import august.mendeleev.pro.pro.terms.fragments.AllTermsFragment
import august.mendeleev.pro.pro.terms.fragments.FavoriteTermsFragment
import august.mendeleev.pro.tables.AllTablesActivity
import com.baas.tg343.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlossarySettingsTest {
    /**
     * One application shared by the tests, so preference reads and writes go to the same store the
     * screens use.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Finds the first attached fragment of the given type among the glossary tabs.
     */
    private fun <T : Fragment> Activity.tab(c: Class<T>): T =
        (this as TermsActivity).supportFragmentManager.fragments.filterIsInstance(c).first()
    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.termsListRecycler)

    /**
     * Typing triggers the filter, and idling lets it finish before the count is read.
     */
    private fun search(all: AllTermsFragment, q: String): Int {
        all.requireView().findViewById<EditText>(R.id.termsListSearchField).setText(q)
        idle()
        return all.list().adapter!!.itemCount
    }

    @Test
    fun searchOpenAndAddTermToFavouritesTab() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        val all = terms.tab(AllTermsFragment::class.java)
        // The full glossary is expected to hold 40 terms.
        assertEquals(40, all.list().adapter!!.itemCount)
        assertEquals(1, search(all, "isotope"))
        // Without a layout the recycler has no view holders, and the lookup below would return
        // null.
        all.list().layout(0, 0, 480, 800)
        all.list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The reader is started for a result, which is fed back below so the favourites tab can
        // reload.
        val open = shadowOf(terms).nextStartedActivityForResult
        assertEquals("Isotope", open.intent.getStringExtra("TermNameEn"))

        // Builds the reader from the very intent the list sent, so its extras carry the clicked
        // term.
        val reader = Robolectric.buildActivity(ReadTermActivity::class.java, open.intent).setup().get()
        assertEquals("Isotope", reader.findViewById<TextView>(R.id.tv_name_header).text.toString())
        reader.findViewById<View>(R.id.fab).performClick()
        // The reader's button stores the term's English name in the favourites set.
        assertEquals(setOf("Isotope"), AppPreferences2(context).favorites)
        // Even a cancelled result is expected to make the favourites tab reload its rows.
        shadowOf(terms).receiveResult(open.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(1, terms.tab(FavoriteTermsFragment::class.java).list().adapter!!.itemCount)
    }

    @Test
    fun searchMatchesNamesBeforeDescriptionsAndClearingRestoresAll() {
        val all = Robolectric.buildActivity(TermsActivity::class.java).setup().get().tab(AllTermsFragment::class.java)
        // "acid" is in one name and in several descriptions: names win
        assertEquals(1, search(all, "acid"))
        // Four matches for "electrons", since no term name contains it and descriptions are
        // searched instead.
        assertEquals(4, search(all, "electrons"))
        assertEquals(0, search(all, "zzz"))
        // An empty result shows the empty-list view.
        assertEquals(View.VISIBLE, all.requireView().findViewById<View>(R.id.searchListEmpty).visibility)
        // An empty query restores all 40 terms and hides the clear button.
        assertEquals(40, search(all, ""))
        assertEquals(View.INVISIBLE, all.requireView().findViewById<View>(R.id.clearFieldBtn).visibility)
    }

    /**
     * Builds a reader with hand-made extras; the English name doubles as the shown name, and the
     * favourite flag picks its menu.
     */
    private fun reader(nameEn: String, favourite: Boolean) = Robolectric.buildActivity(ReadTermActivity::class.java,
        Intent(context, ReadTermActivity::class.java).putExtra("TermName", nameEn).putExtra("TermNameEn", nameEn)
            .putExtra("TermDescription", "d of $nameEn").putExtra("TermHeaderColor", 3)
            .putExtra("isFavoriteTerm", favourite)).setup().get()

    @Test
    fun favouriteTermIsRemovedFromItsMenu() {
        // Two favourites, so removing one leaves exactly the other.
        AppPreferences2(context).saveFavorites(setOf("Acid", "Mole"))
        val reader = reader("Acid", true)
        // The delete item removes the term from the set and closes the reader.
        shadowOf(reader).clickMenuItem(R.id.menu_delete_term)
        assertEquals(setOf("Mole"), AppPreferences2(context).favorites)
        assertTrue(reader.isFinishing)
    }

    @Test
    fun randomTermIsShownAndDescriptionCopied() {
        val reader = reader("Acid", false)
        val grid = reader.findViewById<RecyclerView>(R.id.readTermRecyclerGrid)
        // Lays out the grid of other terms so its first row exists and can be clicked.
        grid.layout(0, 0, 480, 400)
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        val picked = first.findViewById<TextView>(R.id.tv_name).text.toString()
        first.performClick()
        assertEquals(picked, reader.findViewById<TextView>(R.id.tv_name_header).text.toString())
        reader.findViewById<View>(R.id.ll_copy).performLongClick()
        val clip = (reader.getSystemService("clipboard") as ClipboardManager).primaryClip!!.getItemAt(0).text
        val descr = reader.findViewById<TextView>(R.id.tv_description).text
        // The copied text begins with a hash, the description and a newline.
        assertTrue(clip.startsWith("# $descr\n"))
    }

    private fun settings() = Robolectric.buildActivity(AppPreferences::class.java).setup()
    /**
     * The settings activity holds its fragment in content_frame.
     */
    private fun AppPreferences.prefs() =
        supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment

    @Test
    fun languageIsStoredAndReturnsResultOk() {
        val controller = settings()
        val first = controller.get()
        val lang = first.prefs().findPreference<ListPreference>("lang")!!
        // Mirrors what the preference does on its own: the change listener may veto, and the value
        // is stored only if it agrees.
        if (lang.callChangeListener("val_de")) lang.value = "val_de"
        assertEquals("de", first.resources.configuration.locale.language) // the choice, not the old value
        idle()
        val again = controller.get()
        // controller.get() now returns the recreated instance.
        assertNotSame(first, again) // recreated in the new language
        assertEquals("val_de", AppPreferences2(context).lang)
        again.onBackPressed()
        // Leaving with back reports RESULT_OK to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(again).resultCode)
        assertTrue(again.isFinishing)
    }

    @Test
    fun mailButtonsWithoutAMailAppDoNotCrash() {
        val terms = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        // Makes starting an unresolved intent throw, so both clicks must handle a missing mail
        // app.
        shadowOf(terms.application).checkActivities(true)
        val all = terms.tab(AllTermsFragment::class.java)
        all.requireView().findViewById<View>(R.id.btn_translate_yes2).performClick()
        // The translate prompt's button hides the prompt.
        assertEquals(View.GONE, all.requireView().findViewById<View>(R.id.termsLayoutTranslate).visibility)
        settings().get().prefs().findPreference<Preference>("error")!!.performClick()
    }

    @Test
    fun themeSwitchAndClearingFavouriteFacts() {
        val fragment = settings().get().prefs()
        val theme = fragment.findPreference<SwitchPreferenceCompat>("AppLightTheme")!!
        // Same veto-then-store order as the language preference.
        if (theme.callChangeListener(true)) theme.isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertTrue(AppPreferences2(context).isLightTheme)
        // Stores one favourite fact so that clearing it is visible.
        AppPreferences2(context).addElInfoData("0|1")
        fragment.findPreference<Preference>("clearFavElInfoList")!!.performClick()
        assertTrue(AppPreferences2(context).elInfoDataOrder.isEmpty())
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) // the start's mode with nothing stored
    }

    @Test
    fun tablesOrderEntryOpensTheTablesListInSortMode() {
        val settings = settings().get()
        settings.prefs().findPreference<Preference>("tablesOrder")!!.performClick()
        val started = shadowOf(settings).nextStartedActivity
        assertEquals(AllTablesActivity::class.java.name, started.component!!.className)
        val list = Robolectric.buildActivity(AllTablesActivity::class.java, started).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.calcFavoriteRecycler)
        // Measure and a 4000-pixel-tall layout bind enough rows for position 0 to exist.
        recycler.measure(0, 0); recycler.layout(0, 0, 720, 4000)
        val row = recycler.findViewHolderForAdapterPosition(0) as TablesAdapter.TableViewHolder
        assertEquals(View.VISIBLE, row.sortButton.visibility)
    }

    @Test
    fun aboutShowsVersionTranslatorsAndMailsTranslators() {
        // Stored before the screen starts, so its value appears in the mail body.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("form", "table2").commit()
        val about = Robolectric.buildActivity(about_app::class.java).setup().get()
        val list = about.findViewById<ListView>(R.id.calcFavoriteRecycler)
        assertEquals(116 + 2, list.adapter.count)
        assertEquals("Version: 1.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.btn_translate).performClick()
        val mail = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The mail text includes the stored table form.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Table form: table2"))
        about.findViewById<View>(R.id.ll_telegram).performClick()
        // The messenger row opens a plain view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(about).nextStartedActivity.action)
    }
}
