/*
 * Checks the two stores on their own, without any screen. NotesStore saves, replaces and reads
 * notes by element number. MassDatabase lists saved formulas newest first and deletes rows by
 * their _id.
 */
package august.mendeleev.pro

import android.database.Cursor
import org.robolectric.RuntimeEnvironment
import august.mendeleev.pro.calculators.masses.MassDatabase
import august.mendeleev.pro.note.NotesStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun noteIsSavedReadBackAndReplaced() {
        val store = NotesStore(context)
        // A number with no saved note reads back as null.
        assertNull(store.getNoteText(26))
        store.saveNote(26, "<b>Iron</b> rusts")
        assertEquals("<b>Iron</b> rusts", store.getNoteText(26))
        // Saving again under the same number replaces the text rather than adding a second note.
        store.saveNote(26, "replaced")
        assertEquals("replaced", store.getNoteText(26))
        // Other numbers stay empty after saves under 26.
        assertNull(store.getNoteText(2))
        store.close()
    }

    /**
     * Reads every row's formula column and closes the cursor, so callers pass a fresh query each
     * time.
     */
    private fun formulas(cursor: Cursor): List<String> {
        val out = ArrayList<String>()
        while (cursor.moveToNext()) out.add(cursor.getString(cursor.getColumnIndex(MassDatabase.columns.formulaColumn)))
        cursor.close()
        return out
    }

    @Test
    fun favouriteFormulasAreListedNewestFirstAndDeleted() {
        val db = MassDatabase(context)
        db.open()
        // A fresh database already holds three formulas, stored as HTML with <sub><small> digits,
        // with CaO first.
        assertEquals(listOf("CaO", "H<sub><small>2</small></sub>SO<sub><small>4</small></sub>",
            "H<sub><small>2</small></sub>O"), formulas(db.queryAll()))
        db.insertRow("NaCl", "58.44", "2")
        val cursor = db.queryAll()
        // The row just added is first, since the list runs newest first.
        cursor.moveToFirst()
        assertEquals("58.44", cursor.getString(cursor.getColumnIndex(MassDatabase.columns.massColumn)))
        // The _id column is the key deleteRow takes.
        val id = cursor.getLong(cursor.getColumnIndex("_id"))
        cursor.close()
        db.deleteRow(id)
        // Once NaCl is gone, CaO is first again.
        assertEquals("CaO", formulas(db.queryAll()).first())
        db.close()
    }
}
