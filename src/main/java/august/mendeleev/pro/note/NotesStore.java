/*
 * Keeps at most one user note per element in the "notes" table of user_notes.db. The constructor
 * opens the database through NotesDbHelper, which creates an empty table on first use. saveNote is
 * the write path: it looks up existing text with getNoteText, inserts a row when none is found,
 * and otherwise updates the text in place. Each instance owns its own helper and handle, and close
 * releases both.
 */
package august.mendeleev.pro.note;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotesStore {
    private NotesDbHelper dbHelper;
    private SQLiteDatabase database;

    public NotesStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.dbHelper = new NotesDbHelper(context);
        NotesDbHelper notesDbHelper = this.dbHelper;
        if (notesDbHelper != null) {
            this.database = notesDbHelper.getWritableDatabase();
            SQLiteOpenHelper openHelper = this.dbHelper;
            if (openHelper != null) {
                this.database = openHelper.getReadableDatabase();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final String getNoteText(int elementNumber) {
        SQLiteDatabase db = this.database;
        if (db != null) {
            // element_number is stored as text, so the number is compared as a quoted literal;
            // element 26 becomes '26'. Only the first matching row is read.
            Cursor cursor = db.query("notes", null, "element_number = '" + elementNumber + "';", null, null, null, "element_number ASC");
            Intrinsics.checkExpressionValueIsNotNull(cursor, "cursor");
            String text = null;
            // With no matching row, text stays null, and saveNote relies on that null to choose
            // between insert and update.
            if (cursor.getCount() != 0) {
                cursor.moveToFirst();
                text = cursor.getString(cursor.getColumnIndex("text"));
            }
            // The cursor is closed on both the found and the not-found path before the method
            // returns.
            cursor.close();
            return text;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final void close() {
        // Closes the helper and then the handle it opened, each only if it is non-null.
        if (this.dbHelper != null) {
            NotesDbHelper notesDbHelper = this.dbHelper;
            if (notesDbHelper != null) {
                notesDbHelper.close();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SQLiteDatabase db = this.database;
        if (db != null) {
            if (db != null) {
                db.close();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public final void insertNote(int elementNumber, String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        ContentValues contentValues = new ContentValues();
        // The number is stored as a String to suit the text column and the quoted lookup in
        // getNoteText.
        contentValues.put("element_number", String.valueOf(elementNumber));
        contentValues.put("text", text);
        SQLiteDatabase db = this.database;
        if (db != null) {
            db.insert("notes", null, contentValues);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public static final class NotesStoreMarker {
        private NotesStoreMarker() {
        }

        public NotesStoreMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new NotesStoreMarker(null);
    }

    public final void saveNote(int elementNumber, String newData) {
        Intrinsics.checkParameterIsNotNull(newData, "newData");
        // A first save for element 5 finds no row and inserts one; a later save for element 5
        // finds it and takes the update path, so repeated saves keep a single row.
        if (getNoteText(elementNumber) == null) {
            insertNote(elementNumber, newData);
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("text", newData);
        SQLiteDatabase db = this.database;
        if (db != null) {
            // Only the text column changes; the row keeps its _id and element_number.
            db.update("notes", contentValues, "element_number=" + elementNumber, null);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final class NotesDbHelper extends SQLiteOpenHelper {
        public NotesDbHelper(Context context) {
            super(context, "user_notes.db", null, 1);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Intrinsics.checkParameterIsNotNull(db, "db");
            // The table starts empty; rows appear only through insertNote.
            db.execSQL("create table notes(_id integer primary key autoincrement, element_number text, text text );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkParameterIsNotNull(db, "db");
        }
    }
}
