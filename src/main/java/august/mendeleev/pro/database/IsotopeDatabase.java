/*
 * Opens the bundled isotope database through SQLiteAssetHelper and runs read-only queries on its
 * "isotops" table. Each query returns an open Cursor, already moved to the first row, which the
 * caller must close.
 */
package august.mendeleev.pro.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public final class IsotopeDatabase extends SQLiteAssetHelper {
    /**
     * This version goes both to the helper and to setForcedUpgrade, so raising it replaces older
     * installed copies.
     */
    private static final int DB_VERSION;
    private static final String DB_NAME;
    private static final String ID_COLUMN;
    private static final String ZP_COLUMN;
    private static final String NAME_EN_COLUMN;
    private static final String NUMBER_COLUMN;

    public final Cursor loadAllIsotopes() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("isotops");
        // The null projection returns all columns, with rows ordered by number ascending.
        Cursor c = qb.query(db, null, null, null, null, null, NUMBER_COLUMN + " ASC");
        // On an empty result moveToFirst returns false, and that result is ignored here, so
        // callers should check getCount.
        c.moveToFirst();
        return c;
    }

    public final Cursor searchIsotopes(String nameEn, int zp) {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables("isotops");
        // Both filters are substring matches. zp is compared as text, so zp = 1 also matches 10
        // and 21. An empty nameEn matches every name, and % or _ inside nameEn act as wildcards.
        Cursor c = qb.query(db, null, NAME_EN_COLUMN + " LIKE ? AND " + ZP_COLUMN + " LIKE ?", new String[]{"%" + nameEn + "%", "%" + zp + "%"}, null, null, ID_COLUMN + " ASC");
        c.moveToFirst();
        return c;
    }

    static {
        DB_VERSION = 65;
        DB_NAME = "isotop.db";
        ID_COLUMN = "_id";
        ZP_COLUMN = "zp";
        NAME_EN_COLUMN = "name_eng";
        NUMBER_COLUMN = "number";
    }

    public IsotopeDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Installed databases below this version are overwritten by the asset copy instead of
        // running upgrade scripts.
        this.setForcedUpgrade(DB_VERSION);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
