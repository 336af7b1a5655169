/*
 * Shows the glossary as two swipeable tabs, all terms and favourites, in a ViewPager linked to a
 * TabLayout. The stored locale is applied before the layout inflates. refreshFavoritesTab finds
 * the favourites fragment by the tag that FragmentPagerAdapter gives its pages: the pager id plus
 * position 1.
 */
package august.mendeleev.pro.pro.terms

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import august.mendeleev.pro.prefs.LocaleHelper
import august.mendeleev.pro.pro.terms.fragments.AllTermsFragment
import august.mendeleev.pro.pro.terms.fragments.FavoriteTermsFragment
import com.baas.tg343.R
import com.google.android.material.tabs.TabLayout

/** Glossary: the "all" and "favourites" tabs of the terms. */
class TermsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper.instance.applyStoredLocale(this)
        setContentView(R.layout.activity_terms)
        findViewById<Toolbar>(R.id.termsToolbar).setNavigationOnClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.termsPager)
        pager.adapter = TabPagerAdapter(supportFragmentManager)
        findViewById<TabLayout>(R.id.termsTabs).setupWithViewPager(pager)
    }

    /** Reloads the favourites tab after a term was added from the "all" tab. */
    fun refreshFavoritesTab() {
        (supportFragmentManager.findFragmentByTag("android:switcher:" + R.id.termsPager + ":1")
                as FavoriteTermsFragment?)?.refreshAdapter()
    }

    /**
     * With this behaviour, only the page on screen reaches the resumed state. The default item ids
     * equal positions, and the "android:switcher:...:1" tag lookup depends on that.
     */
    private inner class TabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Only positions 0 and 1 exist; getItem and getPageTitle treat any non-zero position as
         * the favourites tab.
         */
        override fun getCount() = 2

        override fun getItem(position: Int): Fragment =
            if (position == 0) AllTermsFragment() else FavoriteTermsFragment()

        override fun getPageTitle(position: Int): CharSequence =
            getString(if (position == 0) R.string.terms_tab_all else R.string.terms_tab_favorite)
    }
}
