/*
 * Runs one database query off the main thread for the loader framework, with the query picked by
 * queryType. Type 1 queries all masses, 3 searches isotopes by element name and number, 4 loads
 * all isotopes, and any other value yields a null cursor. Each constructor sets only one database,
 * so type 1 must come from the MassDatabase constructor and types 3 and 4 from the IsotopeDatabase
 * one.
 */
package august.mendeleev.pro.components;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.CursorLoader;

import august.mendeleev.pro.database.IsotopeDatabase;
import august.mendeleev.pro.calculators.masses.MassDatabase;

public final class TableCursorLoader extends CursorLoader {
    private IsotopeDatabase isotopesDb;
    private MassDatabase massesDb;
    private int queryType;
    private String elementName;
    private int isotopeNumber = -1;

    @Override
    public Cursor loadInBackground() {
        Cursor cursor;
        switch(this.queryType) {
            case 1:
                cursor = this.massesDb.queryAll();
                break;
            // Case 2 shares the default branch and returns a null cursor.
            case 2:
            default:
                cursor = null;
                break;
            case 3:
                cursor = this.isotopesDb.searchIsotopes(this.elementName, this.isotopeNumber);
                break;
            case 4:
                cursor = this.isotopesDb.loadAllIsotopes();
        }

        return cursor;
    }

    public TableCursorLoader(Context context, IsotopeDatabase db, int queryType, String elementName, int isotopeNumber) {
        super(context);

        this.isotopesDb = db;
        this.queryType = queryType;
        this.elementName = elementName;
        this.isotopeNumber = isotopeNumber;
    }

    /**
     * This constructor leaves elementName null and isotopeNumber at -1, which only the isotope
     * queries read.
     */
    public TableCursorLoader(Context context, MassDatabase db, int queryType) {
        super(context);

        this.massesDb = db;
        this.queryType = queryType;
    }
}
