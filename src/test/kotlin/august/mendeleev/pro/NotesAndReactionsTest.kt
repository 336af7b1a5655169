/*
 * Drives the notes screens and the reactions search through real views under Robolectric, checking
 * what each screen shows, passes on and stores. The notes list starts the editor for a result with
 * the extras ElementIndex and recText. The editor answers with elNumber and newText, which the
 * list saves into NotesStore and shows with its HTML tags removed. The editor gives
 * RESULT_CANCELED when the text is unchanged and RESULT_OK after an edit, with the element name
 * bolded and subscripts written as <sub><small> tags. The reactions tests go through search, which
 * waits for the toast that reports the hit count before reading the adapter's data.
 */
package august.mendeleev.pro

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.SubscriptSpan
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.adapters.ReactionAdapter
import august.mendeleev.pro.calculators.reactions.ReactionsActivity
import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.note.CurrentNoteActivity
import august.mendeleev.pro.note.ElementNotesListActivity
import august.mendeleev.pro.note.NotesStore
import com.baas.tg343.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NotesAndReactionsTest {
    /**
     * The application context; a NotesStore or AppPreferences2 built on it reads the same data the
     * activities wrote, which is what the store and filter asserts rely on.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Uses the same two extras the notes list is shown to send; setup() runs the activity through
     * resume, so its views exist when the test looks them up.
     */
    private fun openNote(index: Int, text: String) = Robolectric.buildActivity(CurrentNoteActivity::class.java,
        Intent().putExtra("ElementIndex", index).putExtra("recText", text)).setup().get()

    @Test
    fun tappedNoteIsEditedSavedAndListed() {
        val list = Robolectric.buildActivity(ElementNotesListActivity::class.java).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.notesListRecycler)
        // The list has one row per entry of the element_name array.
        assertEquals(context.resources.getStringArray(R.array.element_name).size, recycler.adapter!!.itemCount)
        // setup() laid the recycler out, so the holder for row 0 exists; the !! fails the test if
        // it does not.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click has to start the editor for a result, or there is no started intent here to
        // read.
        val started = shadowOf(list).nextStartedActivityForResult
        // Row 0 passes index 0 and the first element_summary entry as the text to edit.
        assertEquals(0, started.intent.getIntExtra("ElementIndex", -1))
        val summary = context.resources.getStringArray(R.array.element_summary)[0]
        assertEquals(summary, started.intent.getStringExtra("recText"))
        // Feeds back the editor's reply by hand: elNumber is one more than the row index, so row 0
        // comes back as 1 and is stored under 1.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("elNumber", 1).putExtra("newText", "Burns <i>blue</i>"))
        // Runs whatever the result handling posted to the main looper before the store and the row
        // are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Burns <i>blue</i>", NotesStore(context).getNoteText(1))
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        // The note is stored with its tags, "Burns <i>blue</i>", but the row shows only the
        // rendered text "Burns blue".
        assertEquals("Burns blue", row.findViewById<android.widget.TextView>(R.id.tv_descr).text.toString())
    }

    @Test
    fun noteEditorReturnsOnlyChangedTextWithSubscriptAndBoldName() {
        val unchanged = openNote(0, "Hydrogen - H2 gas")
        // With the text untouched the save button stays GONE.
        assertEquals(View.GONE, unchanged.findViewById<View>(R.id.noteButtonSave).visibility)
        // Passes a null event, so the activity's back handling must work from the key code alone.
        unchanged.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(unchanged.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).resultCode)

        val note = openNote(0, "Hydrogen - H2 gas")
        val field = note.findViewById<EditText>(R.id.noteInputField)
        // In "Hydrogen - H2 gas" index 11 is the H and index 12 the digit 2, so the range 12 to 13
        // selects just the 2.
        field.setSelection(12, 13)
        val mode = field.startActionMode(field.customSelectionActionModeCallback)
        // Menu item id 2, which the assertion below shows turns the selection into a subscript.
        field.customSelectionActionModeCallback.onActionItemClicked(mode, RoboMenuItem(2))
        assertEquals(View.VISIBLE, note.findViewById<View>(R.id.noteButtonSave).visibility)
        note.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals(Activity.RESULT_OK, shadowOf(note).resultCode)
        // Index 0 comes back as elNumber 1, matching what the list test feeds in.
        assertEquals(1, shadowOf(note).resultIntent.getIntExtra("elNumber", 0))
        val text = shadowOf(note).resultIntent.getStringExtra("newText")!!
        // The message argument makes a failure print the whole returned text.
        assertTrue(text, text.contains("<b>Hydrogen</b> - H<sub><small>2</small></sub> gas"))
    }

    @Test
    fun secondSubscriptKeepsTheFirstAndTakesABackwardSelection() {
        // In "Hydrogen - H2 gas, H2O" the second 2 sits at index 20, after the comma at 17, the
        // space at 18 and the H at 19.
        val note = openNote(0, "Hydrogen - H2 gas, H2O")
        val field = note.findViewById<EditText>(R.id.noteInputField)
        val callback = field.customSelectionActionModeCallback
        field.setSelection(12, 13)
        // Each click gets a fresh action mode, as the editor sees it after a new selection.
        callback.onActionItemClicked(field.startActionMode(callback), RoboMenuItem(2))
        // Start above end, a backward selection over the same single digit at index 20.
        field.setSelection(21, 20)
        callback.onActionItemClicked(field.startActionMode(callback), RoboMenuItem(2))
        note.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        val text = shadowOf(note).resultIntent.getStringExtra("newText")!!
        // Both digits must come out as subscripts, so applying the second must not drop the first.
        assertTrue(text, text.contains("H<sub><small>2</small></sub> gas, H<sub><small>2</small></sub>O"))
    }

    /** Sets [query] at once, or [typed] one key at a time at the cursor, each key's search awaited. */
    private fun search(activity: ReactionsActivity, query: String, typed: Boolean = false): List<String> {
        // Each key set or inserted into this field starts a search.
        val field = activity.findViewById<EditText>(R.id.inputEd)
        val adapter = activity.findViewById<RecyclerView>(R.id.recycler).adapter as ReactionAdapter
        // Typed mode splits the query into one-character keys; otherwise the whole query is one
        // key.
        for (key in if (typed) query.map { it.toString() } else listOf(query)) {
            // The toast seen before this key, so a new one can be told apart from it.
            val toast = ShadowToast.getLatestToast()
            // Inserting at selectionEnd follows the cursor, so the characters land in order only
            // if the field keeps its cursor after the last key.
            if (typed) field.text.insert(field.selectionEnd, key) else field.setText(key)
            // Waits at most 200 rounds of 10 ms, about two seconds, for a new toast, idling the
            // main looper each round so anything posted to it runs.
            for (i in 0 until 200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (ShadowToast.getLatestToast() !== toast) break
                Thread.sleep(10)
            }
        }
        // After the last key the latest toast must report the same count the adapter holds; for
        // "Qq" that is a count of 0 with an empty list. If no new toast came in time, this usually
        // fails on the old toast's text.
        assertEquals(context.getString(R.string.reactions_results_num, adapter.data.size), ShadowToast.getTextOfLatestToast())
        return adapter.data
    }

    @Test
    fun typedFormulaListsTheReactionsHoldingIt() {
        val activity = Robolectric.buildActivity(ReactionsActivity::class.java).setup().get()
        val found = search(activity, "H2O")
        // Hits are whole reaction strings such as 2H2+O2=2H2O, and each one contains the query.
        assertTrue(found.contains("2H2+O2=2H2O"))
        assertTrue(found.all { it.contains("H2O") })
        // backImage is INVISIBLE while there are hits and turns VISIBLE when a search finds none.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.backImage).visibility)
        assertEquals(listOf<String>(), search(activity, "Qq"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.backImage).visibility)
    }

    @Test
    fun formulaTypedKeyByKeyKeepsItsOrderAndIsFound() {
        val activity = Robolectric.buildActivity(ReactionsActivity::class.java).setup().get()
        val found = search(activity, "H2SO4", typed = true)
        // The field reads "H2SO4" after keys typed one at a time, so the search does not reorder
        // or drop typed characters.
        assertEquals("H2SO4", activity.findViewById<EditText>(R.id.inputEd).text.toString())
        assertTrue(found.isNotEmpty() && found.all { it.contains("H2SO4") })
    }

    @Test
    fun spinnerScopesTheSearchToOneSideAndIsStored() {
        // Set before the activity starts, so the stored filter is what it picks up on creation.
        AppPreferences2(context).setFilterIndex(1)
        val activity = Robolectric.buildActivity(ReactionsActivity::class.java).setup().get()
        val left = search(activity, "H2O")
        // With filter 1 each hit has the query before "=", so 2H2+O2=2H2O, with H2O only on the
        // right, is left out.
        assertTrue(left.isNotEmpty() && left.all { it.substringBefore("=").contains("H2O") })
        assertTrue(!left.contains("2H2+O2=2H2O"))
        // Choosing item 2 scopes the search to the right side and writes 2 back into
        // AppPreferences2.
        activity.findViewById<Spinner>(R.id.spinnerFilter).setSelection(2)
        // Lets the spinner's selection reach its listener before the stored index is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, AppPreferences2(context).filterIndex)
        val right = search(activity, "H2O")
        assertTrue(right.contains("2H2+O2=2H2O") && right.all { it.substringAfter("=").contains("H2O") })
    }

    @Test
    fun digitsAfterAFormulaBecomeSubscriptsButNotAfterAnOperator() {
        val field = Robolectric.buildActivity(ReactionsActivity::class.java).setup().get().findViewById<EditText>(R.id.inputEd)
        "H2O!+2".forEach { field.append(it.toString()) }
        assertEquals("H2O+2", field.text.toString())
        val subs = field.text.getSpans(0, field.length(), SubscriptSpan::class.java)
        // One subscript only, starting at index 1, the digit after H.
        assertEquals(listOf(1), subs.map { field.text.getSpanStart(it) })
    }

    @Test
    fun twoDigitAtomCountsAreWholeSubscripts() {
        val recycler = Robolectric.buildActivity(ReactionsActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler)
        // A standalone adapter holding one formula; the activity's recycler only serves as the
        // parent for the new holder.
        val adapter = ReactionAdapter(arrayListOf("C12H22O11")).apply { setBackgroundColor(R.color.dark) }
        val text = adapter.createViewHolder(recycler, 0).also { adapter.bindViewHolder(it, 0) }.itemView.findViewById<TextView>(ViewIds.tv_value).text as Spanned
        // C12H22O11 has three two-digit counts, and each must be one span over both digits, giving
        // "11", "12" and "22" after sorting, since the order of getSpans is not relied on.
        assertEquals(listOf("11", "12", "22"), text.getSpans(0, text.length, SubscriptSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }.sorted())
    }
}
