/*
 * Shows one glossary term (name, description and a category colour passed in the launching intent)
 * in a collapsing layout, with a four-cell grid of randomly drawn other terms underneath. onCreate
 * reads the intent, picks four indices into the parallel term resource arrays and hands the
 * matching slices to TermGridAdapter; tapping a cell calls back into the activity, which redraws
 * the header, draws four new indices and pushes them through setAdapterData. termNameEn tracks
 * whichever term is on screen, and the favourite button, the delete menu and updateFabState all
 * read or write it against prefs.favorites. Opening from favourites hides the grid and the add
 * button and offers a delete menu instead.
 */
package august.mendeleev.pro.pro.terms

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import august.mendeleev.pro.components.AppPreferences2
import august.mendeleev.pro.data.LocaleStringArrays
import august.mendeleev.pro.prefs.LocaleHelper
import august.mendeleev.pro.ViewIds

import com.baas.tg343.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.random.Random

class ReadTermActivity : AppCompatActivity() {

    /**
     * Created in onCreate before any listener that reads it can run; onResume also reads it, which
     * works because onCreate always runs first.
     */
    private lateinit var prefs: AppPreferences2
    /**
     * Fixed for the activity's life from the intent; chooses between browse mode (grid plus add
     * button) and favourite mode (delete menu).
     */
    private var isFavoriteTerm = false

    /**
     * English name of the term currently shown, used as the key in the favourites set; a grid tap
     * replaces it.
     */
    private lateinit var termNameEn:String

    /**
     * Initialised only in browse mode, so setAdapterData must not be reached when isFavoriteTerm
     * is true.
     */
    private lateinit var adapter:TermGridAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Locale is applied before setContentView so the inflated layout and the string arrays
        // read below use the stored language.
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.read_terms)

        val termName = intent.getStringExtra("TermName")

        // The double-bang makes the activity crash if the caller omits this extra, while the other
        // extras are allowed to be missing.
        termNameEn = intent.getStringExtra("TermNameEn")!!
        val termDescription = intent.getStringExtra("TermDescription")
        // Falls back to colour number 6 when the caller sends no colour.
        val termColor = intent.getIntExtra("TermHeaderColor", 6)
        val terms = resources.getStringArray(R.array.terms_name)


        // This array is indexed in step with terms, termsDescription and termsColors, so all four
        // must keep the same order and length.
        val termsEnName = LocaleStringArrays.INSTANCE.getLocalizedStringArray("" , "" , R.array.terms_name , this)
        val termsDescription = resources.getStringArray(R.array.terms_desr)

        val termsColors = resources.getIntArray(R.array.terms_color)


        // Each index is drawn over the whole list on its own, so the four picks may repeat or
        // include the term already on screen.
        val randomIndex1 = Random.nextInt(terms.size)
        val randomIndex2 = Random.nextInt(terms.size)
        val randomIndex3 = Random.nextInt(terms.size)
        val randomIndex4 = Random.nextInt(terms.size)

        // Four-element slices built from the same four indices keep name, description, colour and
        // English name aligned per grid cell.
        val randomChemNameSet = arrayOf(

            terms[randomIndex1],
            terms[randomIndex2],
            terms[randomIndex3],
            terms[randomIndex4]

        )

        val randomChemDescriptionSet = arrayOf(

            termsDescription[randomIndex1],
            termsDescription[randomIndex2],
            termsDescription[randomIndex3],
            termsDescription[randomIndex4]
        )

        val randomChemColorSet = intArrayOf(

            termsColors[randomIndex1],
            termsColors[randomIndex2],
            termsColors[randomIndex3],
            termsColors[randomIndex4]
        )

        val randomChemEnNameSet = arrayOf(

            termsEnName[randomIndex1],
            termsEnName[randomIndex2],
            termsEnName[randomIndex3],
            termsEnName[randomIndex4]
        )

        isFavoriteTerm = intent.getBooleanExtra("isFavoriteTerm", false)

        prefs = AppPreferences2(this)

        setSupportActionBar(findViewById(ViewIds.readTermToolbar))
        // Fades the toolbar title in once the app bar is fully collapsed and out again when it expands
        findViewById<AppBarLayout>(ViewIds.readTermAppbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Remembers whether the toolbar title is currently faded in, so the fade-out runs only
            // once after leaving the collapsed state.
            private var isTitleShown = false
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // verticalOffset runs from 0 down to minus the scroll range, so the sum is zero
                // only when fully collapsed, e.g. range 400 and offset -400.
                isTitleShown = if (appBarLayout.getTotalScrollRange() + verticalOffset == 0) {
                    val anim = AnimatorSet()
                    anim.play(
                        ObjectAnimator.ofFloat(
                            findViewById<TextView>(ViewIds.readTermToolbarTv),
                            "alpha",
                            0.0f,
                            1.0f
                        )
                    )
                    anim.setDuration(300)
                    anim.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The title is copied from the header at animation start, so after a
                            // grid tap it shows the newly selected term rather than the one passed
                            // in the intent.
                            findViewById<TextView>(ViewIds.readTermToolbarTv).text =
                                findViewById<TextView>(ViewIds.tv_name_header).text.toString()
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    anim.start()
                    true
                } else if (isTitleShown) {
                    val anim = AnimatorSet()
                    anim.play(
                        ObjectAnimator.ofFloat(
                            findViewById<TextView>(ViewIds.readTermToolbarTv),
                            "alpha",
                            1.0f,
                            0.0f
                        )
                    )
                    anim.setDuration(300)
                    anim.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            // Text is cleared only after the fade finishes, so the title stays
                            // readable while it fades.
                            findViewById<TextView>(ViewIds.readTermToolbarTv).text = " "
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                    anim.start()
                    false
                } else {
                    // Neither collapsed nor shown: returning here leaves isTitleShown false and
                    // starts no animation.
                    return
                }
            }
        })

        findViewById<TextView>(ViewIds.tv_name_header).text = termName
        findViewById<TextView>(ViewIds.tv_description).text = termDescription
        // Throws if termColor has no matching ccat colour resource, as described on
        // setCategoryColor.
        setCategoryColor(this, findViewById(ViewIds.iv_back), termColor)

        if (!isFavoriteTerm) {

            adapter = TermGridAdapter(
                context = this,
                listener = object : TermGridAdapter.OnTermClickListener{
                    override fun onTermSelected(
                        name: String,
                        descr: String,
                        color: Int,
                        nameEn: String
                    ) {
                        findViewById<TextView>(ViewIds.tv_name_header).text = name
                        findViewById<TextView>(ViewIds.tv_description).text = descr
                        // Updating the key here makes the add button and the favourites check act
                        // on the tapped term, not the original one.
                        termNameEn = nameEn
                        setCategoryColor(this@ReadTermActivity, findViewById(ViewIds.iv_back), color)

                        // Each selection draws four fresh indices the same way as onCreate.
                        val randomIndex1 = Random.nextInt(terms.size)
                        val randomIndex2 = Random.nextInt(terms.size)
                        val randomIndex3 = Random.nextInt(terms.size)
                        val randomIndex4 = Random.nextInt(terms.size)

                        setAdapterData(
                            arrayOf(
                                terms[randomIndex1],
                                terms[randomIndex2],
                                terms[randomIndex3],
                                terms[randomIndex4]
                            ),
                            arrayOf(
                                termsDescription[randomIndex1],
                                termsDescription[randomIndex2],
                                termsDescription[randomIndex3],
                                termsDescription[randomIndex4]
                            ),
                            intArrayOf(
                                termsColors[randomIndex1],
                                termsColors[randomIndex2],
                                termsColors[randomIndex3],
                                termsColors[randomIndex4]
                            ),
                            arrayOf(
                                termsEnName[randomIndex1],
                                termsEnName[randomIndex2],
                                termsEnName[randomIndex3],
                                termsEnName[randomIndex4]
                            )

                        )
                        // Must run after termNameEn is reassigned, otherwise the button state
                        // would reflect the previous term.
                        updateFabState(termNameEn)


                    } },
                names = randomChemNameSet,
                descriptions = randomChemDescriptionSet,
                colors = randomChemColorSet,
                namesEn = randomChemEnNameSet
            )

            findViewById<RecyclerView>(ViewIds.readTermRecyclerGrid).apply {

                // Four columns with a four-item adapter puts all random terms in a single row.
                layoutManager = GridLayoutManager(this@ReadTermActivity,4)
                addItemDecoration(DividerItemDecoration(this@ReadTermActivity, DividerItemDecoration.VERTICAL))
                // Qualified because inside apply the bare name adapter resolves to the
                // RecyclerView's own property.
                adapter = this@ReadTermActivity.adapter

            }

            // Hides the button at start when the opened term is already a favourite.
            updateFabState(termNameEn)

            findViewById<FloatingActionButton>(ViewIds.fab).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {

                    // toMutableSet creates a new set, so the stored favourites are replaced by a
                    // modified copy instead of being mutated in place.
                    val set = prefs.favorites.toMutableSet()
                    set.add(termNameEn)
                    prefs.saveFavorites(set)
                    findViewById<FloatingActionButton>(ViewIds.fab).startAnimation(
                        AnimationUtils.loadAnimation(
                            applicationContext,
                            R.anim.slide_to_down_from_up
                        )
                    )
                    // Hidden after saving so the same term cannot be added twice from this screen;
                    // a later grid tap shows it again via updateFabState if needed.
                    findViewById<FloatingActionButton>(ViewIds.fab).hide()
                    Toast.makeText(
                        this@ReadTermActivity,
                        this@ReadTermActivity.resources.getString(R.string.success_favorite),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            })
        } else {
            findViewById<FloatingActionButton>(ViewIds.fab).hide()
            // Favourite mode has no random grid, so the whole random section is removed from
            // layout.
            findViewById<LinearLayout>(ViewIds.ll_random).visibility = View.GONE
        }
        findViewById<LinearLayout>(ViewIds.ll_copy).setOnLongClickListener(object :
            View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                Toast.makeText(
                    this@ReadTermActivity,
                    this@ReadTermActivity.resources.getString(R.string.buffer_copy),
                    Toast.LENGTH_SHORT
                ).show()
                // Copied text is the description prefixed with "# " and followed by the play_more
                // string and the store address; the header name is not included.
                val text = "# " + findViewById<TextView>(ViewIds.tv_description).text.toString() + "\n" +
                        resources.getString(R.string.play_more) +
                        " https://play.google.com/store/apps/details?id=august.mendeleev.pro"

                val clipboard =
                    getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", text)
                clipboard.setPrimaryClip(clip)
                return true
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete menu exists only in favourite mode; returning true still shows an empty menu
        // otherwise.
        if (isFavoriteTerm) {
            menuInflater.inflate(R.menu.menu_delete, menu)
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Any item other than the home button removes the current term from favourites; in browse
        // mode no such item is inflated.
        if (item.itemId != android.R.id.home) {
            val set = prefs.favorites.toMutableSet()
            set.remove(termNameEn)
            prefs.saveFavorites(set)
        }
        // Both delete and home close the screen; finish is called before the superclass handler,
        // which still receives the item.
        finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume so a text size changed elsewhere applies when returning to this
        // screen.
        val textSize = prefs.textSize
        findViewById<TextView>(ViewIds.tv_description).textSize = textSize
        findViewById<TextView>(ViewIds.tv_description_head).textSize = textSize
    }

    /**
     * The colour is looked up by name: colorNumber 3 resolves ccat3. A number with no matching resource
     * resolves to id 0, which getColor rejects with an exception.
     */
    private fun setCategoryColor(context: Context, background: ImageView, colorNumber: Int) {
        // getIdentifier returns 0 when no ccat resource with that number exists.
        background.setBackgroundColor(
            ContextCompat.getColor(context,context.resources.getIdentifier("ccat$colorNumber", "color", context.packageName)))
    }

    /**
     * Holds four parallel arrays that must have matching length of at least four, since
     * getItemCount is fixed and onBindViewHolder indexes all of them by position.
     */
    class TermGridAdapter(
        private val context: Context,
        private val listener: OnTermClickListener,
        private var names:Array<String>,
        private var descriptions:Array<String>,
        private var colors:IntArray,
        private var namesEn:Array<String>
    ):RecyclerView.Adapter<TermGridAdapter.TermViewHolder>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder {
            val inflater = LayoutInflater.from(parent.context)

            return TermViewHolder(inflater.inflate(R.layout.item_random_terrms,
                parent,false))
        }

        override fun onBindViewHolder(holder: TermViewHolder, position: Int) {
            holder.nameView.text = names[position]

            holder.descrView.text = descriptions[position]
            // The same ccat lookup as setCategoryColor, but a missing colour yields id 0, which
            // setBackgroundResource takes as no background instead of throwing.
            val colorId = context.resources.getIdentifier("ccat"+colors[position],"color",context.packageName)
            holder.topStripe.setBackgroundResource(colorId)
            holder.bottomStripe.setBackgroundResource(colorId)

            // Values are captured per bind, so a recycled holder always reports the term currently
            // shown in it.
            holder.bindClickListener(names[position],
                descriptions[position],
                colors[position],
                namesEn[position])
        }

        override fun getItemCount(): Int {
            // Fixed at four regardless of array size; a shorter array would throw in
            // onBindViewHolder.
            return 4
        }

        /**
         * Declared inner so click handlers can reach the adapter's listener.
         */
        inner class TermViewHolder(v:View): RecyclerView.ViewHolder(v) {
            val topStripe : ImageView = v.findViewById(R.id.iv_color)
            val bottomStripe: ImageView = v.findViewById(R.id.iv_color2)
            val nameView : TextView = v.findViewById(R.id.tv_name)
            val descrView : TextView = v.findViewById(R.id.tv_descr)



            /**
             * Replaces any earlier click listener on the recycled item view, so each cell only
             * ever reports its latest binding.
             */
            fun bindClickListener(name:String,descr:String,color: Int,nameEn:String){

                itemView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {

                        listener.onTermSelected(name,descr,color,nameEn)
                    }
                })




            }

        }

        /**
         * These setters only swap references and do not notify; callers must call
         * notifyDataSetChanged afterwards, as setAdapterData does.
         */
        fun setNames(names:Array<String>){
            this.names = names
        }

        fun setDescriptions(descriptions:Array<String>){
            this.descriptions = descriptions
        }

        fun setColors(colors:IntArray){
            this.colors = colors
        }

        fun setNamesEn(namesEn:Array<String>){
            this.namesEn = namesEn
        }

        /**
         * Implemented by the activity, which takes over all reaction to a cell tap.
         */
        interface OnTermClickListener{
            fun onTermSelected(name:String,descr:String,color: Int,nameEn:String)
        }

    }

    // Hides the favorite button when the term is already saved, shows it otherwise
    private fun updateFabState(nameEn: String) {

        // Membership is checked by English name, the same key the add button and delete menu use.
        if (prefs.favorites.contains(nameEn)){
            findViewById<FloatingActionButton>(ViewIds.fab).hide()
        }else{
            findViewById<FloatingActionButton>(ViewIds.fab).show()
        }

    }

    /**
     * Replaces all four arrays before notifying, so no bind can see names from one draw and
     * colours from another.
     */
    private fun setAdapterData(
        names: Array<String>,
        descriptions: Array<String>,
        colors: IntArray,
        namesEn:Array<String>
    ) {

        adapter.setNames(names)
        adapter.setDescriptions(descriptions)
        adapter.setColors(colors)
        adapter.setNamesEn(namesEn)

        // A full refresh is used because all four cells change on each draw.
        adapter.notifyDataSetChanged()


    }

}
