/*
 * Hosts SettingsFragment under a toolbar and reports back whether the language was changed.
 * onLangChanged, reached through SettingsFragment.OnLangChange, sets resultOk and recreates the
 * activity so the new locale takes effect. The flag survives that recreation through
 * onSaveInstanceState and onCreate. Leaving by the back key or the toolbar's up button sets
 * RESULT_OK only when the flag is set, then finishes.
 */
package august.mendeleev.pro.prefs;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import august.mendeleev.pro.ViewIds;

import com.baas.tg343.R;

import java.util.HashMap;

public final class AppPreferences extends AppCompatActivity implements SettingsFragment.OnLangChange {
    private HashMap viewCache;
    /**
     * True once the language has changed while this screen was open, and decides whether the
     * caller receives RESULT_OK.
     */
    private boolean resultOk;

    @Override
    public void onLangChanged() {
        this.resultOk = true;
        // recreate runs onCreate again, where applyStoredLocale picks up the newly stored
        // language.
        recreate();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (resultOk) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.pref_with_actionbar);
        // Restores the flag after recreate; without this, a language change would not be reported
        // when the screen closes.
        if (savedInstanceState != null) {
            this.resultOk = savedInstanceState.getBoolean("isResultOk");
        }
        setSupportActionBar((Toolbar) findCachedViewById(ViewIds.prefToolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace also runs after recreation, so a new SettingsFragment takes the place of any
        // restored one in content_frame.
        transaction.replace(R.id.content_frame, new SettingsFragment());
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            if (this.resultOk) {
                setResult(RESULT_OK);
            }
            finish();
        }
        // Returns false even for the home item, so the selection is not reported as consumed.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
                super.onSaveInstanceState(outState);
        outState.putBoolean("isResultOk", this.resultOk);
    }
}
