/*
 * Shows a two-page tabbed pager, a molar-mass page and a favorites page, and passes favorites
 * saved on the first page to the second. onCreate applies the stored locale, inflates the layout,
 * keeps the soft keyboard hidden, tints the navigation bar where supported, then builds the pager
 * and binds the tabs to it. Views are fetched through a per-activity cache, so repeated lookups of
 * the same id skip findViewById.
 */
package august.mendeleev.pro.calculators.masses;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.calculators.masses.favorites.FavoritesFragment;
import august.mendeleev.pro.calculators.masses.favorites.MolarMassFragment;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class ActivityCalculator extends AppCompatActivity implements MolarMassFragment.Callback {
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so anything it applies is already in place when the layout
        // inflates its strings.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_calculator);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // setNavigationBarColor exists only from API 21, so older devices skip the tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.status_color3));
        }

        ((Toolbar) findCachedViewById(ViewIds.calculatorToolbar)).setNavigationOnClickListener(view -> finish());
        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter's page titles.
        setupPager((ViewPager) findCachedViewById(ViewIds.calculatorPager));
        ((TabLayout) findCachedViewById(ViewIds.calculatorTabs))
                .setupWithViewPager((ViewPager) findCachedViewById(ViewIds.calculatorPager));
    }

    @Override
    public void saveFavorite(String formula, String mass) {
        // FragmentPagerAdapter tags each fragment it creates as "android:switcher:<pager
        // id>:<position>", and position 1 is the favorites page added second in setupPager. The
        // lookup therefore needs that page to have been instantiated already.
        FavoritesFragment favoritesFragment = (FavoritesFragment) getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.calculatorPager + ":1");
        favoritesFragment.saveFavorite(formula, mass);
    }

    // Looks up views by id once and keeps them for later calls
    public View findCachedViewById(int id) {
        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id stores null, which reads back as null, so it is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private void setupPager(ViewPager viewPager) {
        // The order of addFragment calls fixes the page positions, and saveFavorite's tag depends
        // on favorites being position 1.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new MolarMassFragment(), getResources().getString(R.string.dm_left1));
        adapter.addFragment(new FavoritesFragment(), getResources().getString(R.string.head2_terms));
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists, so index i in one always matches index i
     * in the other.
     */
    public final class TabPagerAdapter extends FragmentPagerAdapter {
        private final ArrayList<Fragment> fragments = new ArrayList<>();
        private final ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager manager) {
            // With this behaviour only the visible page reaches RESUMED, and off-screen pages stop
            // at STARTED.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Must be called before the adapter is attached, because the pager reads getCount when
         * setAdapter runs.
         */
        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added earlier, and the pager calls this only when no fragment
            // with the page's tag exists yet.
            return fragments.get(position);
        }
    }
}
