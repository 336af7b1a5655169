/*
 * Stores saved formulas in SQLite, each with a mass string and a colour string. open builds a
 * helper and puts its writable database in a static field shared by every instance, so open must
 * run before insertRow, deleteRow or queryAll. The first time the database file is created, three
 * sample rows are seeded. Columns exposes the column names so callers can read the cursor returned
 * by queryAll.
 */
package august.mendeleev.pro.calculators.masses;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class MassDatabase {

    /**
     * Database objects
     */
    private static String databaseName = "db_massa";
    /**
     * onUpgrade is empty, so raising this number runs no migration on the existing table.
     */
    private static int databaseVersion = 1;
    private static String tableName = "db_massa";
    /**
     * Static, so the most recent open on any instance decides which connection all instances use.
     */
    private static SQLiteDatabase database;

    /**
     * Database columns
     */
    private static String idColumn = "_id";
    private static String formulaColumn = "formula";
    private static String massColumn = "massa";
    private static String colorColumn = "color";

    /**
     * Only the seeded rows set these to empty strings; rows added by insertRow leave them null.
     */
    private static String rs1Column = "rs1";
    private static String rs2Column = "rs2";
    private static String rs3Column = "rs3";
    private static String rs4Column = "rs4";

    /**
     * SQL to create tables
     */
    private static String createTableSql = "create table " + tableName + "(" +
            idColumn + " integer primary key autoincrement, " +
            formulaColumn + " text," +
            massColumn + " text, " +
            colorColumn + " text, " +
            rs1Column + " text, " +
            rs2Column + " text, " +
            rs3Column + " text, " +
            rs4Column + " text " +
            ");";

    /**
     * The only instance, since the constructor of Columns is private.
     */
    public static final Columns columns = new Columns();

    private DatabaseHelper dbHelper;
    private final Context context;

    public MassDatabase(Context context) {
        this.context = context;
    }

    /**
     * Contains the names of the columns as parameters for the SQL query
     */
    public static final class Columns {
        private Columns() {}

        public final String getColorColumn() {
            return colorColumn;
        }

        public final String getFormulaColumn() {
            return formulaColumn;
        }

        public final String getMassColumn() {
            return massColumn;
        }
    }

    public final void close() {
        // Makes close a no-op when open was never called, and it closes only this instance's
        // helper.
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    public final void deleteRow(long rowId) {
        // rowId is a long, so the concatenated where clause holds only a number; an id with no
        // matching row deletes nothing.
        database.delete(tableName, idColumn + " = " + rowId, null);
    }

    public final void insertRow(String formula, String mass, String color) {
        ContentValues values = new ContentValues();
        values.put(formulaColumn, formula);
        values.put(massColumn, mass);
        values.put(colorColumn, color);
        // _id is filled in by autoincrement and the rs columns stay null.
        database.insert(tableName, null, values);
    }

    private final class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, databaseName, null, databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(createTableSql);
            String[] formulas = {
                    "H<sub><small>2</small></sub>O",
                    "H<sub><small>2</small></sub>SO<sub><small>4</small></sub>",
                    "CaO"
            };
            String[] masses = {"18.015", "98.078", "56.077"};
            String[] colors = {"1", "8", "4"};

            // One ContentValues is reused, and each put overwrites the same keys, so every seeded
            // row carries all seven values.
            ContentValues values = new ContentValues();
            // The bound of 3 matches the length of each of the three arrays above.
            for (int i = 0; i < 3; i++) {
                values.put(columns.getFormulaColumn(), formulas[i]);
                values.put(columns.getMassColumn(), masses[i]);
                values.put(columns.getColorColumn(), colors[i]);
                values.put(rs1Column, "");
                values.put(rs2Column, "");
                values.put(rs3Column, "");
                values.put(rs4Column, "");
                db.insert(tableName, null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * Opens the DB, creates the tables, if needed, using DatabaseHelper
     */
    public final void open() {
        dbHelper = new DatabaseHelper(context);
        // On first use this triggers onCreate, which creates the table and seeds it before
        // returning.
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Query for all records in database
     * @return cursor
     */
    public final Cursor queryAll() {
        // Autoincrement ids only grow, so descending _id order lists the newest rows first, and
        // the seeded CaO row (id 3) comes before the other two.
        return database.query(tableName, null, null, null, null, null, idColumn + " DESC");
    }
}
