/*
 * Lists saved formulas from the mass database in a RecyclerView, fed by a cursor loader kept in
 * the activity's LoaderManager under a fixed id. onCreateView opens the database when needed, then
 * starts the loader, whose onLoadFinished swaps each new cursor into the adapter. saveFavorite and
 * the delete menu action change the table and then force a reload, which refreshes the list the
 * same way. The copy menu actions read the formula text from the row currently shown. The database
 * stays open from the first onCreateView until onDestroy.
 */
package august.mendeleev.pro.calculators.masses.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.adapters.FavoriteFormulaAdapter
import august.mendeleev.pro.calculators.masses.MassDatabase
import august.mendeleev.pro.components.TableCursorLoader
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.baas.tg343.R
import java.util.Random

class FavoritesFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * A new adapter is built each time the view is created, while the database object lives as
     * long as the fragment.
     */
    private lateinit var adapter: FavoriteFormulaAdapter
    private lateinit var db: MassDatabase

    /**
     * The text is read from the row's own views. For example, formula "H2O" and mass "18.015"
     * become "H2O = 18.015" when the mass is kept, and just "H2O" otherwise.
     */
    private fun copyToClipboard(view: View, withoutMass: Boolean){

        val stringToCopy = if (withoutMass) {
            view.findViewById<TextView>(ViewIds.calcTvFavoriteItemFormula).text.toString()
        } else {
            val formula = view.findViewById<TextView>(ViewIds.calcTvFavoriteItemFormula).text.toString()
            val mass = view.findViewById<TextView>(ViewIds.calcTvFavoriteItemMolarMass).text.toString()
            "$formula = $mass"
        }

        val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("", stringToCopy)
        clipboard.setPrimaryClip(clipData)
        Toast.makeText(
                context,
                resources.getString(R.string.calc_copy_toast, stringToCopy),
                Toast.LENGTH_SHORT).show()
    }

    /**
     * The database is closed only when the fragment itself is destroyed, which matches the guard
     * in onCreateView that keeps it open while the view is recreated.
     */
    override fun onDestroy() {
        db.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.calc_frag2_fav, container, false)

        // Opened before the loader call below, because the loader created in onCreateLoader reads
        // from db. A view created again keeps the fragment's open database.
        if (!::db.isInitialized) {
            db = MassDatabase(activity!!)
            db.open()
        }
        view.findViewById<RecyclerView>(ViewIds.calcFavoriteRecycler).layoutManager = LinearLayoutManager(container!!.context)
        view.findViewById<RecyclerView>(ViewIds.calcFavoriteRecycler).addItemDecoration(
                DividerItemDecoration(
                        container.context,
                        LinearLayoutManager.VERTICAL
                )
        )
        adapter = FavoriteFormulaAdapter(context!!)
        view.findViewById<RecyclerView>(ViewIds.calcFavoriteRecycler).adapter = adapter
        // When a loader with this id already exists in the activity's manager it is reused with
        // its data; otherwise onCreateLoader is called.
        LoaderManager.getInstance(activity!!).initLoader(FAV_CODE, null, this)
        return view
    }

    // Creates the loader that reads the favorites table
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return TableCursorLoader(context!!, db, 1)
    }

    // Loader reset: nothing to release
    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    // Loaded rows are handed to the adapter
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        adapter.swapCursor(data)
    }

    /**
     * Requires onCreateView to have run, because both the database and the loader must already
     * exist.
     */
    fun saveFavorite(formula: String, molarMass: String) {
        // nextInt(10) returns 0 to 9, so the stored colour is a number from 1 to 10, kept as a
        // string.
        val color = Random().nextInt(10) + 1
        db.insertRow(formula, molarMass, "$color")
        // forceLoad reruns the query, and onLoadFinished then swaps the fresh cursor into the
        // adapter.
        LoaderManager.getInstance(activity!!).getLoader<Cursor>(FAV_CODE)!!.forceLoad()
    }

    /**
     * The menu item's groupId is used as the row's adapter position, both to find the row's view
     * holder and to get the row's id.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            1 -> {
                /*
                Copy to clipboard
                 */
                val itemView = view!!.findViewById<RecyclerView>(ViewIds.calcFavoriteRecycler).findViewHolderForAdapterPosition(item.groupId)!!.itemView
                copyToClipboard(itemView, true)
            }

            2 -> {
                /*
                Copy with weight to clipboard
                 */
                val itemView = view!!.findViewById<RecyclerView>(ViewIds.calcFavoriteRecycler).findViewHolderForAdapterPosition(item.groupId)!!.itemView
                copyToClipboard(itemView, false)
            }
            3 -> {
                /*
                Delete from favorites
                 */
                val id = adapter.getItemId(item.groupId)
                db.deleteRow(id)
                LoaderManager.getInstance(activity!!).getLoader<Cursor>(FAV_CODE)!!.forceLoad()
            }
        }

        return super.onContextItemSelected(item)
    }

    companion object {
        private const val FAV_CODE = 1010
    }
}
