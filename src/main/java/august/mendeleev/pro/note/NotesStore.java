package august.mendeleev.pro.note;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds user notes per element in "user_notes.db", table "notes". saveNote keeps each element
 * number to one row by updating when a row exists.
 */
public final class NotesStore {
    private NotesDbHelper dbHelper;
    private SQLiteDatabase database;

    public NotesStore(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.dbHelper = new NotesDbHelper(context);
        NotesDbHelper notesDbHelper = this.dbHelper;
        if (notesDbHelper != null) {
            this.database = notesDbHelper.getWritableDatabase();
            SQLiteOpenHelper sQLiteOpenHelper = this.dbHelper;
            if (sQLiteOpenHelper != null) {
                this.database = sQLiteOpenHelper.getReadableDatabase();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final String getNoteText(int i) {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            Cursor query = sQLiteDatabase.query("notes", null, "element_number = '" + i + "';", null, null, null, "element_number ASC");
            Intrinsics.checkExpressionValueIsNotNull((Object) query, "cursor");
            // Returns null when no row exists for the element. If there are several rows, the
            // first one returned is used.
            String str = null;
            if (query.getCount() != 0) {
                query.moveToFirst();
                str = query.getString(query.getColumnIndex("text"));
            }
            // The cursor is closed on both paths before returning.
            query.close();
            return str;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Closes the helper first, then the handle this store holds. Each close happens only when its
     * field is non-null.
     */
    public final void close() {
        if (this.dbHelper != null) {
            NotesDbHelper notesDbHelper = this.dbHelper;
            if (notesDbHelper != null) {
                notesDbHelper.close();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            if (sQLiteDatabase != null) {
                sQLiteDatabase.close();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public final void insertNote(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "text");
        ContentValues contentValues = new ContentValues();
        // The element number is stored as text, to match the column type and the quoted comparison
        // in getNoteText.
        contentValues.put("element_number", String.valueOf(i));
        contentValues.put("text", str);
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.insert("notes", null, contentValues);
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

    public final void saveNote(int i, String str) {
        Intrinsics.checkParameterIsNotNull(str, "newData");
        // A null from getNoteText means there is no row yet, so a new row is inserted instead of
        // updated.
        if (getNoteText(i) == null) {
            insertNote(i, str);
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("text", str);
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            // Updates every row for this element. The unquoted number is compared against a text
            // column, and SQLite's text affinity makes 5 match "5".
            sQLiteDatabase.update("notes", contentValues, "element_number=" + i, null);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final class NotesDbHelper extends SQLiteOpenHelper {
        public NotesDbHelper(Context context) {
            // This is version 1. onCreate creates the table only when the file is new.
            super(context, "user_notes.db", null, 1);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public void onCreate(SQLiteDatabase sQLiteDatabase) {
            Intrinsics.checkParameterIsNotNull(sQLiteDatabase, "db");
            sQLiteDatabase.execSQL("create table notes(_id integer primary key autoincrement, element_number text, text text );");
        }

        @Override
        public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
            Intrinsics.checkParameterIsNotNull(sQLiteDatabase, "db");
        }
    }
}
