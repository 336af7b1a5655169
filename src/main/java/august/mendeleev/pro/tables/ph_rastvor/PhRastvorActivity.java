/*
 * Shows a three-page ViewPager of fragments under a toolbar, with previous and next buttons that
 * move the pager one page at a time. onCreate applies the stored locale before the layout is set,
 * makes the toolbar's navigation button finish the activity, and installs the adapter and the page
 * listener. It also hides the previous button, because the pager starts on page 0. After that,
 * PageChangeListener keeps the toolbar title and the visibility of both buttons in step with the
 * selected page. Every view lookup goes through findCachedView, which remembers findViewById
 * results by id.
 */
package august.mendeleev.pro.tables.ph_rastvor;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.prefs.LocaleHelper;

import androidx.transition.TransitionManager;

import com.baas.tg343.R;

import java.util.HashMap;

public final class PhRastvorActivity extends AppCompatActivity {
    /**
     * Maps view ids to the views found for them. It is created on the first lookup and never
     * cleared, so entries last as long as the activity does.
     */
    private HashMap cache;

    /**
     * Calls findViewById only the first time an id is looked up. A null result is stored too, but
     * get then returns null, so that lookup runs again on the next call.
     */
    public View findCachedView(int id) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        // get(id) autoboxes id to an Integer, so it matches the Integer.valueOf keys written by
        // put.
        View view = (View) this.cache.get(id);
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.cache.put(Integer.valueOf(id), found);
        return found;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any locale change it makes is already in place when the
        // layout is inflated.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_ph_rastvor);
        // setNavigationBarColor exists only from API 21, which is why the version is checked
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.dark));
        }
        ((Toolbar) findCachedView(ViewIds.phRastvorToolbar)).setNavigationOnClickListener(v -> finish());
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.phRastvorToolbar);
        // Sets the title for page 0, the starting page. Later titles come from
        // PageChangeListener.onPageSelected.
        toolbar.setTitle(getResources().getString(R.string.ph_rastvor_name1));
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
        viewPager.setAdapter(new PhRastvorPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // The pager opens on page 0, which has no previous page, so the back button starts hidden
        // to match case 0 of the listener.
        ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setVisibility(View.GONE);
        ((RelativeLayout) findCachedView(ViewIds.ll_next)).setOnClickListener(v -> {
            // Moves forward by one page with a smooth scroll. The listener hides this button on
            // page 2, so it cannot be used to go past the last page.
            ViewPager pager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        });
        ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setOnClickListener(v -> {
            // Moves back by one page. The listener hides this button on page 0.
            ViewPager pager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        });
    }

    /**
     * The page count and titles come from titles. getItem must return a fragment for every index
     * below titles.length, so adding a title needs a new branch there.
     */
    public final class PhRastvorPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"1", "2", "3"};

        public PhRastvorPagerAdapter(FragmentManager fragmentManager) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment reaches
            // the resumed state. Neighbouring pages that are already built stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position must be below titles.length, or the array access throws.
            return this.titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives the first fragment and 1 gives the second. Any other value gives
            // the third: for example, 2 fails both tests and returns PhRastvorThirdFragment.
            // FragmentPagerAdapter calls this only when it has no fragment yet for that position.
            return position != 0 ? position != 1 ? new PhRastvorThirdFragment() : new PhRastvorSecondFragment() : new PhRastvorFirstFragment();
        }
    }

    private final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // For a position outside 0..2 no case matches, the title stays empty, and the toolbar
            // title is blanked.
            String title = "";
            switch (position) {
                case 0:
                    // In each case the button that would leave the 0..2 range is set to View.GONE,
                    // and the other is set to View.VISIBLE.
                    TransitionManager.beginDelayedTransition((RelativeLayout) findCachedView(ViewIds.ll_prev));
                    ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setVisibility(View.GONE);
                    ((RelativeLayout) findCachedView(ViewIds.ll_next)).setVisibility(View.VISIBLE);
                    title = getResources().getString(R.string.ph_rastvor_name1);
                    break;
                case 1:
                    ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setVisibility(View.VISIBLE);
                    ((RelativeLayout) findCachedView(ViewIds.ll_next)).setVisibility(View.VISIBLE);
                    title = getResources().getString(R.string.ph_rastvor_name2);
                    break;
                case 2:
                    ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setVisibility(View.VISIBLE);
                    // The delayed transition is started before the visibility change so that the
                    // change is animated. Case 1 changes visibility with no transition.
                    TransitionManager.beginDelayedTransition((RelativeLayout) findCachedView(ViewIds.ll_next));
                    ((RelativeLayout) findCachedView(ViewIds.ll_next)).setVisibility(View.GONE);
                    title = getResources().getString(R.string.ph_rastvor_name3);
                    break;
            }
            ((Toolbar) findCachedView(ViewIds.phRastvorToolbar)).setTitle(title);
        }

        public PageChangeListener() {
        }
    }
}
