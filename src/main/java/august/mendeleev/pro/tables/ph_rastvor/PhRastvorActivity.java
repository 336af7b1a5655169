package august.mendeleev.pro.tables.ph_rastvor;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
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

/**
 * Hosts a three-page pager. PageChangeListener keeps the prev/next buttons and the toolbar title
 * in step with the current page.
 */
public final class PhRastvorActivity extends AppCompatActivity {
    private HashMap cache;

    /**
     * Looks a view up by id once and reuses it afterwards. The map is created on first use. A null
     * result is stored too, but get then yields null, so that id is searched again on the next
     * call.
     */
    public View findCachedView(int i) {
        if (this.cache == null) {
            this.cache = new HashMap();
        }
        View view = (View) this.cache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.cache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView and before any string below is read.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_ph_rastvor);
        // setNavigationBarColor exists only from API 21, so older devices keep the default bar
        // color.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.dark));
        }
        ((Toolbar) findCachedView(ViewIds.phRastvorToolbar)).setNavigationOnClickListener(v -> finish());
        Toolbar toolbar = (Toolbar) findCachedView(ViewIds.phRastvorToolbar);
        // Same title as case 0 of the listener, because page 0 is shown first.
        toolbar.setTitle(getResources().getString(R.string.ph_rastvor_name1));
        ViewPager viewPager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPager.setAdapter(new PhRastvorPagerAdapter(fragmentManager));
        ((ViewPager) findCachedView(ViewIds.phRastvorPager)).addOnPageChangeListener(new PageChangeListener());
        // 8 is View.GONE. The pager opens on page 0, which has no previous page, so the back
        // button starts hidden to match case 0 of the listener.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.ll_prev);
        relativeLayout.setVisibility(8);
        ((RelativeLayout) findCachedView(ViewIds.ll_next)).setOnClickListener(v -> {
            ViewPager pager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
            // There is no bounds check here. The next button is hidden on page 2, so the index
            // never goes past 2.
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        });
        ((RelativeLayout) findCachedView(ViewIds.ll_prev)).setOnClickListener(v -> {
            ViewPager pager = (ViewPager) findCachedView(ViewIds.phRastvorPager);
            // The previous button is hidden on page 0, so the index never drops below 0.
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        });
    }

    /**
     * The page count and titles come from titles. c must return a fragment for every index below
     * titles.length, so adding a title needs a new branch there.
     */
    public final class PhRastvorPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"1", "2", "3"};

        public PhRastvorPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, 1);
        }

        @Override
        public int getCount() {
            return this.titles.length;
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles[i];
        }

        @Override
        public Fragment getItem(int i) {
            // Index 0 gives the first fragment, 1 the second, and any other index the third.
            return i != 0 ? i != 1 ? new PhRastvorThirdFragment() : new PhRastvorSecondFragment() : new PhRastvorFirstFragment();
        }
    }

    private final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Stays empty for a position outside 0..2, which leaves the toolbar with an empty
            // title.
            String str2 = "";
            switch (position) {
                case 0:
                    // In each case the button that would leave the 0..2 range is set to 8
                    // (View.GONE), and the other is set to 0 (View.VISIBLE).
                    TransitionManager.beginDelayedTransition((RelativeLayout) findCachedView(ViewIds.ll_prev));
                    RelativeLayout mLlPrev2 = (RelativeLayout) findCachedView(ViewIds.ll_prev);
                    mLlPrev2.setVisibility(8);
                    RelativeLayout mLlNext = (RelativeLayout) findCachedView(ViewIds.ll_next);
                    mLlNext.setVisibility(0);
                    str2 = getResources().getString(R.string.ph_rastvor_name1);
                    break;
                case 1:
                    RelativeLayout mLlPrev3 = (RelativeLayout) findCachedView(ViewIds.ll_prev);
                    mLlPrev3.setVisibility(0);
                    RelativeLayout mLlNext2 = (RelativeLayout) findCachedView(ViewIds.ll_next);
                    mLlNext2.setVisibility(0);
                    str2 = getResources().getString(R.string.ph_rastvor_name2);
                    break;
                case 2:
                    RelativeLayout mLlPrev4 = (RelativeLayout) findCachedView(ViewIds.ll_prev);
                    mLlPrev4.setVisibility(0);
                    TransitionManager.beginDelayedTransition((RelativeLayout) findCachedView(ViewIds.ll_next));
                    RelativeLayout mLlNext3 = (RelativeLayout) findCachedView(ViewIds.ll_next);
                    mLlNext3.setVisibility(8);
                    str2 = getResources().getString(R.string.ph_rastvor_name3);
                    break;
            }
            Toolbar mToolbar = (Toolbar) findCachedView(ViewIds.phRastvorToolbar);
            mToolbar.setTitle(str2);
        }

        public PageChangeListener() {
        }
    }
}
