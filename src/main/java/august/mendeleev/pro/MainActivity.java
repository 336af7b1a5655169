/*
 * Hosts the app's five bottom-navigation pages and keeps the toolbar title, filter label, floating
 * button and category color line in step with the page shown. Tab taps go through the listener to
 * showPage, which swaps the content fragment and adjusts the toolbar according to the stored form
 * setting; category and filter callbacks from dialogs and the table then update the visible
 * fragment and the toolbar. onCreate moves notes from an older database into the new store, sets
 * up the toolbar menu and button, and then clicks the restored or first tab. That order matters
 * because showPage needs prefs and the menu item to exist. onResume asks a remote status service
 * whether this build is deactivated and records the answer in preferences.
 */
package august.mendeleev.pro;

import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.status.remote.api.ApiClient;
import app.status.remote.api.AppStatus;

import august.mendeleev.pro.components.AppPreferences2;
import august.mendeleev.pro.components.NetworkUtilsKt;
import august.mendeleev.pro.components.UpdateDialogKt;
import august.mendeleev.pro.fragments.ElementListFragment;
import august.mendeleev.pro.fragments.MenuFragment;
import august.mendeleev.pro.fragments.SearchListFragment;
import august.mendeleev.pro.fragments.TableFragment;
import august.mendeleev.pro.note.NoteDatabase;
import august.mendeleev.pro.note.NotesStore;
import august.mendeleev.pro.prefs.LocaleHelper;

import cn.jpush.android.api.JPushInterface;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.baas.tg343.R;
import com.deb.jump.BannerView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.LayoutsKt;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("deprecation")
public final class MainActivity extends AppCompatActivity implements ElementDialogs.DialogItemListener,
        TableFragment.OnCategoryChanged {

    /**
     * Time in milliseconds of the last back press that showed the exit toast, used by onKeyDown to
     * spot a second press within two seconds.
     */
    private long lastBackPressTime;
    /**
     * Toolbar filter item, set in onCreate before the first tab is shown, because showPage changes
     * its visibility and icon.
     */
    private MenuItem menuItemCategory;
    private InstallReferrerClient referrerClient;
    private AppPreferences2 prefs;

    /**
     * Per-tab argument bundles passed to new fragment instances on each tab switch; the getters
     * and setters let a page's state persist between switches.
     */
    private Bundle tab2Args = new Bundle();
    private Bundle tab3Args = new Bundle();
    private Bundle tab4Args = new Bundle();

    /**
     * Returns true for the five known tabs so the navigation view marks them selected; any other
     * id returns false and selection is left unchanged.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener tabSelectedListener =
            menuItem -> {
                switch (menuItem.getItemId()) {
                    case R.id.tab1:
                        showPage(new TableFragment(),
                                getResources().getString(R.string.name_ab), true, false, true,
                                R.drawable.ic_filter);
                        // The table page reuses the pro label as a plain caption.
                        TextView pro = (TextView) findViewCached(ViewIds.tv_pro);
                        pro.setText("PROFESSIONAL");
                        return true;
                    case R.id.tab2:
                        showPage(SearchListFragment.Companion.newInstance(tab2Args, null),
                                getResources().getString(R.string.menu_tab2), false, false,
                                true, R.drawable.ic_filter_toolbar);
                        // The label shows the current search filter, read from tab2Args;
                        // Bundle.getInt gives 0 when "2SearchPosition" was never stored, so the
                        // first entry of spinner_filter is shown.
                        TextView filterName = (TextView) findViewCached(ViewIds.tv_pro);
                        filterName.setText(getResources().getStringArray(R.array.spinner_filter)
                                [tab2Args.getInt("2SearchPosition")]);
                        FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
                        fab.hide();
                        return true;
                    case R.id.tab3:
                        showPage(ElementListFragment.Companion.newInstance(tab3Args),
                                getResources().getString(R.string.menu_tab3),
                                false, true, false, null);
                        return true;
                    case R.id.tab4:
                        august.mendeleev.pro.pro.isotope.SearchListFragment newFragment =
                                august.mendeleev.pro.pro.isotope.SearchListFragment.Companion.newInstance(tab4Args);
                        showPage(newFragment,
                                getResources().getString(R.string.menu_tab4_1), false, true,
                                false, null);

                        return true;
                    case R.id.tab5:
                        showPage(new MenuFragment(), getResources().getString(R.string.menu_tab5),
                                false, true, false, null);
                        return true;
                    default:
                        return false;
                }
            };

    /**
     * Replaces the page and sets up the toolbar. Under the "table3" form, landscape forces the
     * landscape orientation and hides the toolbar. Otherwise, portrait hides the pro label and the fab. A null icon keeps
     * the current menu icon.
     */
    private void showPage(Fragment pageFragment, String title, boolean landscape, boolean portrait,
                          boolean showMenuItem, Integer icon) {
        // Runs on every page switch, so a new banner is attached and push is initialised again
        // each time a tab is shown.
        new BannerView(this, findViewById(R.id.mBanner));
        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, pageFragment);
        transaction.commit();
        // Any form other than "table3", including a null form, takes the standard layout where the
        // toolbar always stays visible.
        if (!"table3".equals(prefs.getForm())) {
            TextView abName = (TextView) findViewCached(ViewIds.tv_ab);
            abName.setText(title);
            menuItemCategory.setVisible(showMenuItem);
            // Portrait pages hide the label and button and reset the color line to the default, so
            // a category color set by the table page does not remain on another page.
            if (portrait) {
                abName.setText(title);
                TextView pro = (TextView) findViewCached(ViewIds.tv_pro);
                pro.setVisibility(View.GONE);
                FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
                fab.hide();
                View toolLine = findViewCached(ViewIds.toolbarLine);
                toolLine.setBackgroundResource(R.color.ab_color);
            } else {
                TextView pro = (TextView) findViewCached(ViewIds.tv_pro);
                pro.setVisibility(View.VISIBLE);
                FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
                fab.show();
            }
        } else {
            // Under "table3" only the table tab passes landscape=true, so it alone gets a forced
            // landscape orientation and no toolbar; the other tabs return to the user orientation.
            if (landscape) {
                // The orientation is requested only when it differs, since setting it again can
                // recreate the activity.
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                Toolbar toolBar = (Toolbar) findViewCached(ViewIds.mainActivityToolbar);
                toolBar.setVisibility(View.GONE);
            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_USER) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                }
                Toolbar toolBar = (Toolbar) findViewCached(ViewIds.mainActivityToolbar);
                toolBar.setVisibility(View.VISIBLE);
                TextView abName = (TextView) findViewCached(ViewIds.tv_ab);
                abName.setText(title);
                TextView pro = (TextView) findViewCached(ViewIds.tv_pro);
                pro.setVisibility(View.GONE);
                menuItemCategory.setVisible(showMenuItem);
            }
        }
        if (icon != null) {
            menuItemCategory.setIcon(icon.intValue());
        }
    }

    /**
     * Called by the table page when its category changes; 11 resets to the whole-table title,
     * default line color and a hidden button, and any other value is an index into categ_name_new.
     */
    @Override
    public void onCategoryChanged(int category) {
        if (category == 11) {
            TextView abName = (TextView) findViewCached(ViewIds.tv_ab);
            abName.setText(R.string.name_ab);
            View toolLine = findViewCached(ViewIds.toolbarLine);
            toolLine.setBackgroundResource(R.color.ab_color);
            FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
            fab.hide();
        } else {
            TextView abName = (TextView) findViewCached(ViewIds.tv_ab);
            String categoryName = getResources().getStringArray(R.array.categ_name_new)[category];
            // Category names may contain line breaks for display elsewhere; these become spaces so
            // the toolbar title stays on one line.
            abName.setText(StringsKt.replace(categoryName, "\n", " ", false));
            View toolLine = findViewCached(ViewIds.toolbarLine);
            // Color resources are looked up by name with a one-based suffix: category 2 reads
            // index 2 of the names and the color "cat3".
            @ColorRes int catColor = getResources().
                    getIdentifier("cat" + (category + 1), "color", getPackageName());
            LayoutsKt.setBackgroundColorResource(toolLine, catColor);
            FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
            fab.show();
        }
    }

    /**
     * Forwards a dialog choice to the table, and does nothing if the content fragment is null; the
     * cast assumes the table page is shown.
     */
    @Override
    public void onCategoryPicked(int category) {
        TableFragment tableFragment = (TableFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (tableFragment != null) {
            tableFragment.selectCategory(category);
        }
    }

    @Override
    public void onFilterPicked(int category) {
        // The label changes even when no search fragment is present, so it shows the chosen filter
        // while the fragment update is skipped.
        SearchListFragment searchListFragment = (SearchListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        TextView filterName = (TextView) findViewCached(ViewIds.tv_pro);
        filterName.setText(getResources().getStringArray(R.array.spinner_filter)[category]);

        if (searchListFragment != null) {
            searchListFragment.setFilterMode(category);
        }
    }

    /**
     * Raw map from boxed view id to the view found, created lazily by findViewCached.
     */
    private HashMap viewCache;

    /**
     * Looks each id up once with findViewById and then serves it from the map; a null result is
     * stored too, but since get then returns null the lookup is simply tried again on the next
     * call.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }


    public void checkDeactivation() {
        // The request is asynchronous; the result arrives in the callback after onResume has
        // already returned.
        ApiClient.INSTANCE.getService().getAppStatuses().enqueue(new Callback<List<AppStatus>>() {
            @Override
            public void onResponse(@NotNull Call<List<AppStatus>> call, @Nullable Response<List<AppStatus>> response) {
                Object body = response.body();
                // error responses carry no body
                if (body == null) {
                    return;
                }
                // Scans entries in order until it finds one whose id and version match this build
                // and whose status is "deactive"; then it shows the update dialog, stores the
                // old-version flag as true and stops.
                List list = (List) body;
                String apk_id = String.valueOf(225);
                int i = 0;
                int lastIndex = list.size() - 1;
                // An empty list skips the loop, so the stored flag stays as it was.
                if (i <= lastIndex) {
                    String id;
                    String version;
                    while (true) {
                        id = ((AppStatus) list.get(i)).getAppId();
                        version = ((AppStatus) list.get(i)).getVersion();
                        if (id.equals(apk_id) && version
                                .equals("0.2.101")) {
                            if (((AppStatus) list.get(i)).getStatus().equals("deactive")) {
                                UpdateDialogKt.showUpdateDialog(MainActivity.this);
                                (new AppPreferences2(MainActivity.this)).setOldVersion(true);
                                break;
                            }
                        } else (new AppPreferences2(MainActivity.this)).setOldVersion(false);

                        if (i == lastIndex) {
                            break;
                        }
                        ++i;
                    }
                }
            }

            @Override
            public void onFailure(@NotNull Call<List<AppStatus>> call, @Nullable Throwable t) {
            }
        });
    }

    public Bundle getTab2Args() {
        return this.tab2Args;
    }

    /**
     * Replaces the bundle that the next newInstance call for the search tab will receive.
     */
    public void setTab2Args(@NotNull Bundle tab2Args) {
        this.tab2Args = tab2Args;
    }

    public Bundle getTab3Args() {
        return this.tab3Args;
    }

    public void setTab3Args(@NotNull Bundle tab3Args) {
        this.tab3Args = tab3Args;
    }

    public Bundle getTab4Args() {
        return this.tab4Args;
    }

    public void setTab4Args(@NotNull Bundle tab4Args) {
        this.tab4Args = tab4Args;
    }


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens a connection to the install referrer service; the details are read when setup
        // finishes and are not kept.
        referrerClient = InstallReferrerClient.newBuilder(this).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerServiceDisconnected() {
            }

            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                // The connection is ended on every path.
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        ReferrerDetails response = referrerClient.getInstallReferrer();
                        response.getInstallReferrer();
                        response.getReferrerClickTimestampSeconds();
                        response.getInstallBeginTimestampSeconds();
                    } catch (RemoteException remoteException) {
                        remoteException.printStackTrace();
                    }
                }
                referrerClient.endConnection();
            }
        });
        // Notes in the old "db_note" database are copied once into NotesStore and the old file is
        // then deleted, so later launches skip this block.
        String[] databases = databaseList();
        if (ArraysKt.contains(databases, "db_note")) {
            NotesStore newDB = new NotesStore(this);
            String[] elementSummaries = getResources().getStringArray(R.array.element_summary);
            NoteDatabase oldDB = new NoteDatabase(this);
            Cursor oldDBCursor = oldDB.queryAllNotes();
            // an empty old database has no rows to copy
            if (oldDBCursor.moveToFirst()) {
                do {
                    String value =
                            oldDBCursor.
                                    getString(oldDBCursor.getColumnIndex("number"));
                    // Old notes are keyed by zero-based element number and also index
                    // element_summary; the new store uses one-based numbers, so old number 0
                    // becomes 1.
                    int noteNumber = Integer.parseInt(value);
                    value = oldDBCursor.getString(oldDBCursor.getColumnIndex("text"));
                    // A note whose text still equals the stock summary for its element is not
                    // copied, since it was never edited by the user.
                    if (!Objects.equals(value, elementSummaries[noteNumber])) {
                        newDB.insertNote(noteNumber + 1, value);
                    }
                } while (oldDBCursor.moveToNext());
            }
            oldDBCursor.close();
            oldDB.close();
            newDB.close();
            deleteDatabase("db_note");
        }
        // Runs before setContentView so the layout is inflated after the stored locale is applied.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_main_bottom_navigation);
        prefs = new AppPreferences2(this);
        // prefs is assigned here, before the first tab click below, because showPage reads the
        // stored form from it.
        prefs.incrementLaunchCount();

        Toolbar toolBar = (Toolbar) findViewCached(ViewIds.mainActivityToolbar);
        toolBar.inflateMenu(R.menu.menu_main);
        // Kept in a field because showPage toggles and re-icons this item on each tab switch.
        menuItemCategory = toolBar.getMenu().findItem(R.id.menu_category);
        toolBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem item) {
                boolean handled;
                switch (item.getItemId()) {
                    case R.id.menu_category:
                        BottomNavigationView navView = (BottomNavigationView) findViewCached(ViewIds.nav_view);
                        // The dialog is given the selected tab id so it can show either the table
                        // categories or the search filters; its choice comes back through
                        // onCategoryPicked or onFilterPicked.
                        ElementDialogs.showCategoryDialog(MainActivity.this, navView.getSelectedItemId());
                        handled = false;
                        break;
                    default:
                        handled = MainActivity.super.onOptionsItemSelected(item);
                }
                return handled;
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewCached(ViewIds.fab);
        fab.hide();

        // The button clears the table's category by picking 11, which the table reports back
        // through onCategoryChanged, and confirms with a toast.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCategoryPicked(11);
                String text = getResources().getString(R.string.filter_clean);
                Toast.makeText(MainActivity.this, text, Toast.LENGTH_SHORT).show();
            }
        });


        // The light theme uses a thicker line of 3 dp under the toolbar.
        if (prefs.isLightTheme()) {
            View toolbarLine = findViewCached(ViewIds.toolbarLine);
            ViewGroup.LayoutParams lp = toolbarLine.getLayoutParams();
            lp.height = DimensionsKt.dip(this, 3);
            toolbarLine.setLayoutParams(lp);
        }


        TextView proName = (TextView) findViewCached(ViewIds.tv_pro);
        proName.setVisibility(View.VISIBLE);
        BottomNavigationView navView = (BottomNavigationView) findViewCached(ViewIds.nav_view);
        navView.setOnNavigationItemSelectedListener(tabSelectedListener);
        int tabId;
        // Restores the tab saved in onSaveInstanceState, and starts on the table tab on first
        // launch.
        if (savedInstanceState != null) {
            tabId = savedInstanceState.getInt("currentFragmentId");
        } else {
            tabId = R.id.tab1;
        }
        View tabView = findViewById(tabId);
        // Clicking the tab's view drives the navigation listener, so the first page goes through
        // the same showPage path as a user tap.
        tabView.performClick();
        String[] databasesAfter = databaseList();
        // Removes the legacy "db_el" database whenever it is present.
        if (ArraysKt.contains(databasesAfter, "db_el")) {
            deleteDatabase("db_el");
        }
    }

    /**
     * The first back press shows a toast and starts a two-second window; a second press inside it
     * finishes. With a press at 10000 ms, a press at 11500 finishes, while one at 12500 shows the
     * toast again.
     */
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (lastBackPressTime + 2000L > System.currentTimeMillis()) {
                    finish();
                } else {
                    String text = getResources().getString(R.string.press_exit);
                    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                }
                return true;
            default:
                return false;
        }
    }


    protected void onResume() {
        super.onResume();
        // Reads the flag saved by an earlier check before the new request returns, so when offline
        // the dialog depends only on that earlier result.
        final boolean isOldVersion = new AppPreferences2(this).isOldVersion();
        final boolean isNetworkAvailable = NetworkUtilsKt.isNetworkAvailable(this);
        checkDeactivation();
        // When online, the callback of checkDeactivation decides whether the dialog appears.
        if (isOldVersion && !isNetworkAvailable) {
            UpdateDialogKt.showUpdateDialog(this);
        }
    }

    protected void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        BottomNavigationView navView = (BottomNavigationView) findViewCached(ViewIds.nav_view);
        // Saves the selected tab so onCreate can click it again after recreation.
        outState.putInt("currentFragmentId", navView.getSelectedItemId());
    }
}
