/*
 * Shows one element's isotopes in a list filled from IsotopeDatabase through a Loader. onCreate
 * builds the database and the adapter and starts loader 0. onCreateLoader queries with the
 * element's international name and atomic number taken from the intent, and finished or reset
 * cursors are handed to the adapter. The database is closed when the activity is destroyed.
 */
package august.mendeleev.pro.pro.isotope

import android.database.Cursor
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.adapters.IsotopeAdapter
import august.mendeleev.pro.components.TableCursorLoader
import august.mendeleev.pro.database.IsotopeDatabase
import com.baas.tg343.R

/** The isotopes of one element (extras "number" = atomic number, "name", "name_international"). */
class IsotopesForCurrentElementActivity : AppCompatActivity(), LoaderManager.LoaderCallbacks<Cursor> {
    private lateinit var db: IsotopeDatabase
    private lateinit var adapter: IsotopeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_isotopes_for_element)
        setSupportActionBar(findViewById<Toolbar>(R.id.isotopesToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = intent.getStringExtra("name")
        db = IsotopeDatabase(this)
        // A missing "name_international" extra becomes an empty string here and in onCreateLoader;
        // a missing "number" becomes 0.
        adapter = IsotopeAdapter(this, intent.getStringExtra("name_international") ?: "")
        val recycler = findViewById<RecyclerView>(R.id.isotopesRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        // Creates loader 0, or reattaches the existing one after a configuration change, with this
        // activity as its callbacks.
        LoaderManager.getInstance(this).initLoader(0, null, this)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> =
        TableCursorLoader(this, db, 3, intent.getStringExtra("name_international") ?: "", intent.getIntExtra("number", 0))

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) = adapter.swapCursor(data)

    /**
     * Passing null makes the adapter let go of the old cursor before the loader discards it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) = adapter.swapCursor(null)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        db.close()
        super.onDestroy()
    }
}
