/*
 * Lists 98 elements, each row showing the atomic number, name, symbol, a background chosen by
 * category letter and a spectrum image. onCreate applies the stored locale, sets the toolbar title
 * and a vertical list, then installs SpectrAdapter. The adapter reads the name, symbol and
 * category string arrays once, when it is constructed, and indexes all three by row position. At
 * bind time, the spectrum image is looked up by a resource name built from the element's symbol.
 */
package august.mendeleev.pro.tables

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import august.mendeleev.pro.ViewIds
import august.mendeleev.pro.prefs.LocaleHelper

import com.baas.tg343.R

class SpectrActivity : AppCompatActivity() {

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

         LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_specctr_table)

        findViewById<Toolbar>(ViewIds.elConfigToolbar).setNavigationOnClickListener { finish() }
        // The title is the settings string with every colon removed.
        findViewById<Toolbar>(ViewIds.elConfigToolbar).setTitle(
            resources.getString(R.string.setting_image_spectr).replace(":","")
        )
        val recycler = findViewById<RecyclerView>(ViewIds.elConfigRecycler)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        recycler.setHasFixedSize(true)
        recycler.adapter = SpectrAdapter(this)

    }

    class SpectrAdapter constructor(private val context: Context) :
        RecyclerView.Adapter<SpectrAdapter.SpectrViewHolder>() {

        class SpectrViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val number: TextView = itemView.findViewById(R.id.tv_number)
            val name: TextView = itemView.findViewById(R.id.tv_name)
            val symbol: TextView = itemView.findViewById(R.id.tv_symbol)
            val categoryBack: ImageView = itemView.findViewById(R.id.item_back)
            val spectrumImage: ImageView = itemView.findViewById(R.id.ivSpectr)
        }

        /**
         * These arrays are loaded once from the context's resources; row N reads entry N of each.
         */
        private val names = context.resources.getStringArray(R.array.element_name)
        private val symbols = context.resources.getStringArray(R.array.element_symbol)
        private val categories = context.resources.getStringArray(R.array.element_category)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpectrAdapter.SpectrViewHolder =
            SpectrViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_spectr_table, parent, false)
            )

        /**
         * The row count is fixed, so each of the three arrays needs at least 98 entries for every
         * row to bind.
         */
        override fun getItemCount() = 98

        /**
         * Every view is set on each bind, and every category branch sets a background, so a
         * recycled holder never keeps the previous row's values.
         */
        override fun onBindViewHolder(holder: SpectrViewHolder, position: Int) {

            // Positions are zero-based, so row 0 shows "1".
            holder.number.text = (position + 1).toString()
            holder.name.text = names[position]
            holder.symbol.text = symbols[position]
            // Each listed letter maps to one drawable; any value not listed, such as "F", falls to
            // filter_back_cat11.
            when (categories[position]) {
                "A" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat3)
                "B" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat1)
                "C" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat5)
                "D" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat7)
                "E" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat9)
                "G" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat2)
                "H" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat4)
                "I" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat6)
                "J" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat8)
                "K" -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat10)
                else -> holder.categoryBack.setBackgroundResource(R.drawable.filter_back_cat11)
            }

            // Resource names are ASCII lowercase, so lowercase independently of the device locale
            val resID = context.resources.getIdentifier(
                "drawable/element_spec_${symbols[position].lowercase()}",
                "drawable", context.packageName
            )
            // getIdentifier returns 0 when no drawable matches the built name (for example
            // "drawable/element_spec_fe" for "Fe"). Passing 0 here removes the background instead
            // of throwing.
            holder.spectrumImage.setBackgroundResource(resID)

        }
    }
}
