package august.mendeleev.pro.tables;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.adapters.IonReactionAdapter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * Reaction list filtered live by a search field, with a placeholder shown when nothing matches.
 */
public final class ReactionKationAnionActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;

    /**
     * Each id is looked up once and kept. A null result is stored but looked up again on the next
     * call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before setContentView, so inflation happens after the stored locale is applied.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_reaction_kation_anion);
        // The listener only reaches views through the activity cache when invoked, so it can be
        // built before the recycler is set up.
        final IonReactionAdapter adapter = new IonReactionAdapter(this, new EmptyStateListener(this));
        ((Toolbar) _$_findCachedViewById(ViewIds.ionToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReactionKationAnionActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.ionRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText searchField = (EditText) _$_findCachedViewById(ViewIds.ionSearchField);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every change refilters the full list with the current text, including a change
                // to empty.
                String text = String.valueOf(editable);
                adapter.filter(text);
                ImageButton imageButton = (ImageButton) ReactionKationAnionActivity.this._$_findCachedViewById(ViewIds.clearFieldBtn);
                // 0 is VISIBLE and 4 is INVISIBLE. INVISIBLE keeps the button's space in the
                // layout while it is hidden.
                imageButton.setVisibility(text.length() > 0 ? 0 : 4);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }
        });
        ((ImageButton) _$_findCachedViewById(ViewIds.clearFieldBtn)).setOnClickListener(new View.OnClickListener() {
            // Setting empty text fires afterTextChanged, which resets the filter and hides this
            // button.
            @Override
            public final void onClick(View view) {
                ((EditText) ReactionKationAnionActivity.this._$_findCachedViewById(ViewIds.ionSearchField)).setText("");
            }
        });
    }
}

/** Shows the empty-list placeholder, or hides it and scrolls the list back to the top. */
final class EmptyStateListener implements Function1<Boolean, Unit> {

    private final ReactionKationAnionActivity activity;

    EmptyStateListener(ReactionKationAnionActivity activity) {
        this.activity = activity;
    }

    /**
     * True reveals the placeholder. False hides it as INVISIBLE and jumps the list to its first
     * row, so new filter results are not viewed from an old scroll offset.
     */
    public final void updateEmptyState(boolean showEmpty) {
        LinearLayout linearLayout = (LinearLayout) this.activity._$_findCachedViewById(ViewIds.searchListEmpty);
        int visibility = 0;
        if (!showEmpty) {
            ((RecyclerView) this.activity._$_findCachedViewById(ViewIds.ionRecycler)).scrollToPosition(0);
            visibility = 4;
        }
        linearLayout.setVisibility(visibility);
    }

    @Override
    public Unit invoke(Boolean showEmpty) {
        updateEmptyState(showEmpty.booleanValue());
        return Unit.INSTANCE;
    }
}
