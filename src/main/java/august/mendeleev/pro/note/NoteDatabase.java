/*
 * Opens a SQLite database named "db_note" and, when the file is first created, seeds it with one
 * row per entry of the element_summary string array; queryAllNotes returns every row. The helper
 * and database handle are static. Constructing a NoteDatabase therefore closes and replaces the
 * connection shared by all instances, and queryAllNotes reads whichever handle was opened last.
 * The inner NoteDbHelper reaches the outer context through the static getContext accessor.
 */
package august.mendeleev.pro.note;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NoteDatabase {
    /**
     * Both fields are static, so each new NoteDatabase closes and replaces the helper and the
     * handle for every instance.
     */
    private static NoteDbHelper helper;
    private static SQLiteDatabase database;
    private final Context context;

    public NoteDatabase(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        if (helper != null) {
            helper.close();
        }
        helper = new NoteDbHelper(this.context);
        NoteDbHelper noteDbHelper = helper;
        if (noteDbHelper != null) {
            // Opening the database here runs NoteDbHelper.onCreate the first time the file is
            // created, so seeding happens inside this constructor.
            database = noteDbHelper.getWritableDatabase();
            SQLiteOpenHelper openHelper = helper;
            if (openHelper != null) {
                database = openHelper.getReadableDatabase();
                return;
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final void close() {
        // Closes the shared static helper, so the close also affects every other instance.
        helper.close();
    }

    public final Cursor queryAllNotes() {
        SQLiteDatabase db = database;
        if (db != null) {
            // A null column list returns every column. Ordering by the autoincrement _id returns
            // rows in insertion order, which is the order of the summary array. The caller
            // receives the Cursor and is responsible for closing it.
            Cursor cursor = db.query("db_note", null, null, null, null, null, "_id ASC");
            Intrinsics.checkExpressionValueIsNotNull(cursor, "mDB!!.query(DB_TABLE, nu…, null, \"$COLUMN_ID ASC\")");
            return cursor;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Has no fields or behaviour; the static block below only creates one instance and discards
     * it.
     */
    public static final class NoteDatabaseMarker {
        private NoteDatabaseMarker() {
        }

        public NoteDatabaseMarker(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new NoteDatabaseMarker(null);
    }

    private final class NoteDbHelper extends SQLiteOpenHelper {
        public NoteDbHelper(Context context) {
            // Version 1 with an empty onUpgrade, so raising the version would leave an existing
            // table and its rows as they are.
            super(context, "db_note", null, 1);
            Intrinsics.checkParameterIsNotNull(context, "context");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Intrinsics.checkParameterIsNotNull(db, "db");
            // The number column is declared text, so SQLite's type affinity stores the Integer
            // index put below as text.
            db.execSQL("create table db_note(_id integer primary key autoincrement, number text, text text );");
            String[] summaries = NoteDatabase.getContext(NoteDatabase.this).getResources().getStringArray(R.array.element_summary);
            Intrinsics.checkExpressionValueIsNotNull(summaries, "context.resources.getStr…(R.array.element_summary)");
            ContentValues contentValues = new ContentValues();
            int length = summaries.length;
            int i = 0;
            // Writes one row per summary, with index i in number and summaries[i] in text; an
            // array of three entries gives rows numbered 0, 1 and 2 in that order. The same
            // ContentValues is reused because each pass overwrites both keys.
            while (i < length) {
                contentValues.put("number", Integer.valueOf(i));
                contentValues.put("text", summaries[i]);
                db.insert("db_note", null, contentValues);
                i++;
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Intrinsics.checkParameterIsNotNull(db, "db");
        }
    }

    /**
     * Static accessor that NoteDbHelper uses to read the outer instance's private context.
     */
    public static final Context getContext(NoteDatabase noteDatabase) {
        return noteDatabase.context;
    }

}
