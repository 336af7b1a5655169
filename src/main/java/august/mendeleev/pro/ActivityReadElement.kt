/*
 * Shows the detail screen for one chemical element, picked by the zero-based index passed in the
 * launching intent. onCreate reads that index into elementIndex, colours the header by the
 * element's category through applyFamilyStyle and fills the header texts and image through
 * populateViews. It then builds an ElementInfoAdapter list whose summary slot holds the user's
 * saved note, or the stock summary when there is none. elementIndex, elementName and englishName
 * are filled during onCreate and read later by onActivityResult, which stores an edited note, and
 * by onOptionsItemSelected, which opens the element's Wikipedia page for the current language.
 */
package august.mendeleev.pro

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baas.tg343.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.analytics.FirebaseAnalytics

import august.mendeleev.pro.adapters.ElementInfoAdapter
import august.mendeleev.pro.data.AtomicMassData
import august.mendeleev.pro.data.ElementConfigData
import august.mendeleev.pro.data.LocaleStringArrays
import august.mendeleev.pro.note.NotesStore
import august.mendeleev.pro.prefs.LocaleHelper

import java.util.Locale

class ActivityReadElement : AppCompatActivity() {

    var elementIndex: Int = 0 //индекс элемента, который пришел из пришедшего intent
    /**
     * Localized element name, set in populateViews from the element_name array; the wiki menu uses
     * it as the page title for every language except English.
     */
    var elementName: String = ""
    /**
     * English element name, set in populateViews; used only when the default locale's language is
     * "en".
     */
    private var englishName = ""
    /**
     * Set in onCreate before populateViews; the full-image click listener logs through it, so it
     * must be set before that click can happen.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics
    /**
     * Note store opened in onCreate and closed in onDestroy; read by loadSummary and written by
     * onActivityResult, both keyed by element number (elementIndex + 1).
     */
    private lateinit var userNotesDB: NotesStore

    //функции, которые связаны с настройкой вьюшек по цвету, тексту и методам нажатия для конкретного элемента
    //настройка отображения данных
    fun applyFamilyStyle(): Int {
        // Colour id returned when the category code matches none of the branches; in that case no
        // view is restyled and the layout's own styling stays.
        var resultId = R.color.read_default_color
        // Each category code sets the same eight views: header background colour, family badge
        // background and text, the small circle behind the collapsed-bar symbol, and the text or
        // divider colour of the number and symbol. The letter-to-colour mapping is not in order;
        // for example "A" gives cat3 and "B" gives cat1, and that colour id is what the method
        // returns.
        when (ElementConfigData.INSTANCE.categories[elementIndex]) {
            "A" -> {
                // Every branch from "A" to "K" draws white text and dividers on the category
                // colour; only "L" differs, using dark text.
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat3))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat3)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat1)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat3)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat3
            }
            "B" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat1))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat1)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat2)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat1)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat1
            }
            "C" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat5))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat5)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat3)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat5)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat5
            }
            "D" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat7))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat7)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat4)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat7)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat7
            }
            "E" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat9))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat9)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat5)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat9)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat9
            }
            "G" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat2))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat2)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat6)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat2)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat2
            }
            "H" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat4))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat4)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat7)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat4)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat4
            }
            "I" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat6))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat6)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat8)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat6)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat6
            }
            "J" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat8))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat8)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat9)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat8)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat8
            }
            "K" -> {
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat10))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat10)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat10)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat10)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.white))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.white))
                resultId = R.color.cat10
            }
            "L" -> {
                // The "L" category is the one branch that uses R.color.dark for the family text,
                // header number, divider and collapsed symbol, so it stays readable on the cat11
                // background.
                findViewById<ImageView>(R.id.iv_back).setBackgroundColor(ContextCompat.getColor(this, R.color.cat11))
                findViewById<RelativeLayout>(R.id.rl_back_family).setBackgroundResource(R.drawable.filter_back_cat11)
                findViewById<TextView>(R.id.tv_family).text = resources.getString(R.string.read_cat11)
                findViewById<ImageView>(R.id.iv_ab_back).setBackgroundResource(R.drawable.circle_filter_cat11)
                findViewById<TextView>(R.id.tv_family).setTextColor(ContextCompat.getColor(this, R.color.dark))
                findViewById<TextView>(R.id.tv_header_number).setTextColor(ContextCompat.getColor(this, R.color.dark))
                findViewById<View>(R.id.tv_header_number_divider).setBackgroundColor(ContextCompat.getColor(this, R.color.dark))
                findViewById<TextView>(R.id.tv_ab_symbol).setTextColor(ContextCompat.getColor(this, R.color.dark))
                resultId = R.color.cat11
            }
        }
        // The returned id is a colour resource id, not a resolved colour; onCreate passes it on to
        // the adapter and to ReadElementCallbacks.
        return resultId
    }

    fun loadSummary(): String {
        // Notes are stored under the element number, so index 7 reads note 8. When the store gives
        // null, the element_summary string at the same zero-based index is used instead.
        return userNotesDB.getNoteText(elementIndex + 1)
                ?: resources.getStringArray(R.array.element_summary)[elementIndex]
    }

    /**
     * Reads the resource arrays and AtomicMassData, all indexed by the same elementIndex, and
     * writes them into the header views; it also sets elementName and englishName, which the wiki
     * menu reads later.
     */
    fun populateViews() {
        //получаем данные из списков об элементе и отображаем
        findViewById<TextView>(R.id.tv_radio).text = resources.getString(R.string.ys1).replace(":", "")
        // The symbol is written twice, to the collapsed bar and to the large header.
        val elementSymbol = resources.getStringArray(R.array.element_symbol)[elementIndex]
        elementName = resources.getStringArray(R.array.element_name)[elementIndex]
        // The name from the default (English) resources, stored for the wiki link, where it becomes
        // the page title when the language is "en".
        englishName = LocaleStringArrays.INSTANCE.getLocalizedStringArray("", "", R.array.element_name, this)[elementIndex]
        findViewById<TextView>(R.id.tv_ab_symbol).text = elementSymbol
        findViewById<TextView>(R.id.tv_ab_name).text = elementName
        // The mass is shown both in the expanded header and in the collapsed bar, each followed by
        // the localized unit string.
        findViewById<TextView>(R.id.tv_massa_header).text = String.format("%s %s", AtomicMassData.INSTANCE.atomicMasses[elementIndex], getString(R.string.read_gramm_moll))
        findViewById<TextView>(R.id.tv_ab_massa).text = String.format("%s %s", AtomicMassData.INSTANCE.atomicMasses[elementIndex], getString(R.string.read_gramm_moll))
        // The drawable is looked up by name from the element number; for elementIndex 7 the name
        // is "element_8". The same id is used both for the header image and for the full-screen
        // dialog.
        val elementBig = resources.getIdentifier("drawable/element_" + (elementIndex + 1), "drawable", packageName)
        Log.i("elementBig", elementBig.toString())
        findViewById<ImageView>(R.id.iv_element).setImageResource(elementBig)
        // Tapping the image area logs a "click_img_fullscreen" analytics event and then opens the
        // full-image dialog with the same drawable id.
        findViewById<RelativeLayout>(R.id.rl_full).setOnClickListener(View.OnClickListener {
            val bundle = Bundle()
            bundle.putString("read_element", "click_img_fullscreen")
            firebaseAnalytics.logEvent("click_img_fullscreen", bundle)
            ElementDialogs.showFullImageDialog(this@ActivityReadElement, elementBig)
        })

        findViewById<TextView>(R.id.tv_name_header).text = elementName
        // "-" hides the radioactive badge and "+" shows it; any other value leaves that badge's
        // visibility as the layout set it.
        when (ElementConfigData.INSTANCE.radioactive[elementIndex]) {
            "-" -> findViewById<RelativeLayout>(R.id.rl_back_radio).visibility = View.GONE
            "+" -> findViewById<RelativeLayout>(R.id.rl_back_radio).visibility = View.VISIBLE
        }

        // Indices 118 and up, that is element numbers 119 and higher, show the theoretical badge;
        // lower ones hide it.
        if (elementIndex >= 118) {
            findViewById<RelativeLayout>(R.id.rl_back_teoretic).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.rl_back_teoretic).visibility = View.GONE
        }
        // The header shows the one-based element number, so index 0 displays "1".
        findViewById<TextView>(R.id.tv_header_number).text = (elementIndex + 1).toString()
        findViewById<TextView>(R.id.tv_symbol).text = elementSymbol
    }

    /*****************************************************************************
     * Обратные вызовы
    */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The stored locale is applied before setContentView and before any string lookup, so
        // every resource read below happens after it.
        super.onCreate(savedInstanceState)
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_read_element)
        // Both lateinit fields are set here, before populateViews and loadSummary use them;
        // touching either one earlier would throw.
        firebaseAnalytics =  FirebaseAnalytics.getInstance(this)
        userNotesDB = NotesStore(this)
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout draw behind the status bar; the flag is
        // only set on API levels from Jelly Bean up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        //нвстройка тулбара
        findViewById<Toolbar>(R.id.readElementToolbar).setOnClickListener {
            // Tapping the toolbar scrolls the info list back to its first row.
            findViewById<RecyclerView>(R.id.elInfoRecycler).smoothScrollToPosition(0)
        }
        setSupportActionBar(findViewById(R.id.readElementToolbar))
        // The Up arrow enabled here is handled in onOptionsItemSelected through android.R.id.home.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(true)
        }
        //получаем интент
        // Starting this activity without extras throws here. With extras but no "elementIndex"
        // key, getInt returns 0, so the first element is shown.
        val extras = intent.extras!!
        //устанавливаем данные, чтобы начать заполнение вью
        elementIndex = extras.getInt("elementIndex")

        // Must run after setContentView because it looks up views. Its return value is the colour
        // id handed to the adapter and to ReadElementCallbacks.
        val color = applyFamilyStyle()

        //заполняем вью
        populateViews()
        // The collapsed-bar row starts fully transparent; the offset listener below fades it in
        // only when the app bar is fully collapsed.
        findViewById<LinearLayout>(R.id.ll_ab).alpha = 0f
        // verticalOffset is 0 when the app bar is fully expanded and drops to minus
        // totalScrollRange when it is fully collapsed, so their sum is 0 only at full collapse.
        findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // True after the fade-in has run; it makes the fade-out run once on the first offset
            // that leaves full collapse.
            private var isAnimated = false
            // -1 means not yet read; the scroll range is taken from the first callback and then
            // kept.
            private var scrollRange = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example: with a totalScrollRange of 400, an offset of -400 sums to 0 and fades
                // the bar in, while -399 takes the other branch.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }
                // At full collapse the collapsing title is cleared and the bar row is made visible
                // and faded from alpha 0 to 1 over 300 ms.
                if (scrollRange + verticalOffset == 0) {
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing).title = ""
                    findViewById<LinearLayout>(R.id.ll_ab).visibility = View.VISIBLE
                    val set = AnimatorSet()
                    set.play(ObjectAnimator.ofFloat(this@ActivityReadElement.findViewById<LinearLayout>(R.id.ll_ab), "alpha", 0f, 1f))
                    set.duration = 300
                    set.start()
                    this.isAnimated = true
                } else if (this.isAnimated) {
                    // Leaving full collapse after a fade-in clears the title again and fades the
                    // bar row from 1 to 0 over 300 ms; the row stays VISIBLE at alpha 0.
                    findViewById<CollapsingToolbarLayout>(R.id.collapsing).title=""
                    val set = AnimatorSet()
                    set.play(ObjectAnimator.ofFloat(this@ActivityReadElement.findViewById<LinearLayout>(R.id.ll_ab), "alpha", 1f, 0f))
                    set.duration = 300
                    set.start()
                    this.isAnimated = false
                }
            }
        })

        //recycler view
        val recyclerView = findViewById<RecyclerView>(R.id.elInfoRecycler)
        // A vertical, non-reversed list.
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // The adapter and ReadElementCallbacks both get the category colour id returned by
        // applyFamilyStyle.
        val adapter = ElementInfoAdapter(this, elementIndex,color, ReadElementCallbacks(recyclerView, this, color))
        //установка описания
        adapter.childData[4][0] = loadSummary()

        // The summary slot, child 0 of group 4, is filled before the adapter is attached, so the
        // first bind already shows the note or the stock summary.
        recyclerView.adapter = adapter

    }

    /**
     * Receives the edited note text and puts it both in the note store and in the list on screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 73, RESULT_OK and a non-null intent are handled; anything
        // else is passed to super only.
        if (requestCode == 73 && resultCode == Activity.RESULT_OK && data != null) {
            val recyclerView = findViewById<RecyclerView>(R.id.elInfoRecycler)
            val adapter = recyclerView.adapter as ElementInfoAdapter

            // A result without a "newText" extra throws here.
            val text = data.getStringExtra("newText")!!
            // Saved under the element number, the same key loadSummary reads, so the next launch
            // of this screen shows this text.
            this.userNotesDB.saveNote(elementIndex + 1, text)
            adapter.childData[4][0] = text
            // Writes the same slot onCreate filled and rebinds list position 4 so the new text
            // shows at once.
            adapter.notifyItemChanged(4)
            Toast.makeText(this, R.string.note_read_save, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Inflates menu_read; the wiki item is handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_read, menu)
        return true
    }

    override fun onDestroy() {
        // The note store is closed before super.onDestroy; userNotesDB is not used after this.
        userNotesDB.close()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // After finish() the method goes on, but the home id matches no other check, so it ends in
        // super.onOptionsItemSelected.
        if (id == android.R.id.home) finish()
        // Builds a Wikipedia mobile page address from the default locale and opens it with an
        // ACTION_VIEW intent.
        if (id == R.id.menu_wiki) {
            val baseUrl: String
            val url: String
            // Only the language part of the locale picks the subdomain, except for Chinese. Java
            // reports Hebrew as "iw" and Indonesian as "in", which is why those codes appear
            // below; "fil" maps to the tl subdomain and "nb" to no. Example: language "zh" with
            // country "CN" selects the zh-cn path, while "zh" with any other country selects
            // zh-tw.
            val language = Locale.getDefault().language
            // Any language not listed falls back to the English subdomain. Chinese in mainland
            // China is told apart by its country, since language holds only "zh".
            baseUrl = when (if (language == "zh" && Locale.getDefault().country == "CN") "zh_CN" else language) {
                "af" -> "https://af.m.wikipedia.org/wiki/"
                "ar" -> "https://ar.m.wikipedia.org/wiki/"
                "az" -> "https://az.m.wikipedia.org/wiki/"
                "be" -> "https://be.m.wikipedia.org/wiki/"
                "bg" -> "https://bg.m.wikipedia.org/wiki/"
                "bn" -> "https://bn.m.wikipedia.org/wiki/"
                "bs" -> "https://bs.m.wikipedia.org/wiki/"
                "ca" -> "https://ca.m.wikipedia.org/wiki/"
                "cs" -> "https://cs.m.wikipedia.org/wiki/"
                "cy" -> "https://cy.m.wikipedia.org/wiki/"
                "da" -> "https://da.m.wikipedia.org/wiki/"
                "de" -> "https://de.m.wikipedia.org/wiki/"
                "el" -> "https://el.m.wikipedia.org/wiki/"
                "en" -> "https://en.m.wikipedia.org/wiki/"
                "eo" -> "https://eo.m.wikipedia.org/wiki/"
                "es" -> "https://es.m.wikipedia.org/wiki/"
                "et" -> "https://et.m.wikipedia.org/wiki/"
                "fa" -> "https://fa.m.wikipedia.org/wiki/"
                "fi" -> "https://fi.m.wikipedia.org/wiki/"
                "fil" -> "https://tl.m.wikipedia.org/wiki/"
                "fr" -> "https://fr.m.wikipedia.org/wiki/"
                "ga" -> "https://ga.m.wikipedia.org/wiki/"
                "gl" -> "https://gl.m.wikipedia.org/wiki/"
                "gu" -> "https://gu.m.wikipedia.org/wiki/"
                "hi" -> "https://hi.m.wikipedia.org/wiki/"
                "hr" -> "https://hr.m.wikipedia.org/wiki/"
                "hu" -> "https://hu.m.wikipedia.org/wiki/"
                "hy" -> "https://hy.m.wikipedia.org/wiki/"
                "id", "in" -> "https://id.m.wikipedia.org/wiki/"
                "is" -> "https://is.m.wikipedia.org/wiki/"
                "it" -> "https://it.m.wikipedia.org/wiki/"
                "iw" -> "https://he.m.wikipedia.org/wiki/"
                "ja" -> "https://ja.m.wikipedia.org/wiki/"
                "ka" -> "https://ka.m.wikipedia.org/wiki/"
                "kk" -> "https://kk.m.wikipedia.org/wiki/"
                "km" -> "https://km.m.wikipedia.org/wiki/"
                "kn" -> "https://kn.m.wikipedia.org/wiki/"
                "ko" -> "https://ko.m.wikipedia.org/wiki/"
                "kw" -> "https://kw.m.wikipedia.org/wiki/"
                "ky" -> "https://ky.m.wikipedia.org/wiki/"
                "lt" -> "https://lt.m.wikipedia.org/wiki/"
                "lv" -> "https://lv.m.wikipedia.org/wiki/"
                "mk" -> "https://mk.m.wikipedia.org/wiki/"
                "ml" -> "https://ml.m.wikipedia.org/wiki/"
                "ms" -> "https://ms.m.wikipedia.org/wiki/"
                "nb" -> "https://no.m.wikipedia.org/wiki/"
                "ne" -> "https://ne.m.wikipedia.org/wiki/"
                "nl" -> "https://nl.m.wikipedia.org/wiki/"
                "nn" -> "https://nn.m.wikipedia.org/wiki/"
                "pl" -> "https://pl.m.wikipedia.org/wiki/"
                "pt", "pt_BR", "pt_PT" -> "https://pt.m.wikipedia.org/wiki/"
                "ro" -> "https://ro.m.wikipedia.org/wiki/"
                "ru" -> "https://ru.m.wikipedia.org/wiki/"
                "si" -> "https://si.m.wikipedia.org/wiki/"
                "sk" -> "https://sk.m.wikipedia.org/wiki/"
                "sl" -> "https://sl.m.wikipedia.org/wiki/"
                "sq" -> "https://sq.m.wikipedia.org/wiki/"
                "sr" -> "https://sr.m.wikipedia.org/wiki/"
                "sv" -> "https://sv.m.wikipedia.org/wiki/"
                "sw" -> "https://sw.m.wikipedia.org/wiki/"
                "ta" -> "https://ta.m.wikipedia.org/wiki/"
                "te" -> "https://te.m.wikipedia.org/wiki/"
                "th" -> "https://th.m.wikipedia.org/wiki/"
                "tr" -> "https://tr.m.wikipedia.org/wiki/"
                "uk" -> "https://uk.m.wikipedia.org/wiki/"
                "uz" -> "https://uz.m.wikipedia.org/wiki/"
                "vi" -> "https://vi.m.wikipedia.org/wiki/"
                "zh" -> "https://zh.m.wikipedia.org/zh-tw/"
                "zh_CN" -> "https://zh.m.wikipedia.org/zh-cn/"
                else -> "https://en.m.wikipedia.org/wiki/"
            }
            // Only English uses englishName; every other language uses elementName.
            val title = if (language == "en") englishName else elementName
            // The title is lowercased with the default locale and appended to baseUrl as is. Example:
            // baseUrl for "en" plus title "Oxygen" ends in "/wiki/oxygen".
            url = baseUrl + title.lowercase(Locale.getDefault())
            // The address is parsed and opened as built; whatever app handles ACTION_VIEW for it
            // opens the page.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            // Returns true so the wiki selection counts as handled and is not passed to super.
            return true
        }
        // Every other item, including home after finish(), is left to the default handling.
        return super.onOptionsItemSelected(item)
    }

}
