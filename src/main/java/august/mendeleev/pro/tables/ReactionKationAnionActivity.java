/*
 * Shows a searchable list of ion reactions backed by IonReactionAdapter, which receives an
 * EmptyStateListener as its callback when it is built. Every edit of the search field passes the
 * whole text to adapter.filter and shows or hides a clear button. The listener reaches back into
 * the activity to toggle a placeholder and reset the scroll position. onCreate builds the adapter
 * first, then wires the toolbar, the list, the text watcher and the clear button, reaching each
 * view through findCachedView, which memoises findViewById by id.
 */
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

public final class ReactionKationAnionActivity extends AppCompatActivity {
    /**
     * Map from id to view, created on the first findCachedView call; its entries stay for the
     * activity's lifetime.
     */
    private HashMap viewCache;

    public View findCachedView(int id) {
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_reaction_kation_anion);
        // Declared final so the anonymous watcher below can capture it. The listener keeps a
        // reference to this activity so it can reach the placeholder and the list later.
        final IonReactionAdapter adapter = new IonReactionAdapter(this, new EmptyStateListener(this));
        ((Toolbar) findCachedView(ViewIds.ionToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReactionKationAnionActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.ionRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        EditText searchField = (EditText) findCachedView(ViewIds.ionSearchField);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Converts the Editable to a String, so the filter and the length check both see
                // one snapshot of the current text.
                String text = String.valueOf(s);
                adapter.filter(text);
                ImageButton clearButton = (ImageButton) ReactionKationAnionActivity.this.findCachedView(ViewIds.clearFieldBtn);
                // INVISIBLE keeps the button's space in the layout while it is hidden.
                clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        ((ImageButton) findCachedView(ViewIds.clearFieldBtn)).setOnClickListener(new View.OnClickListener() {
            // Setting empty text fires afterTextChanged, which filters with an empty string and
            // hides this button, so this handler needs no other reset.
            @Override
            public final void onClick(View view) {
                ((EditText) ReactionKationAnionActivity.this.findCachedView(ViewIds.ionSearchField)).setText("");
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
     * true shows the placeholder. false hides it and first scrolls the list to position 0, so the
     * filtered results are shown from the top.
     */
    public final void updateEmptyState(boolean showEmpty) {
        LinearLayout emptyView = (LinearLayout) this.activity.findCachedView(ViewIds.searchListEmpty);
        int visibility = View.VISIBLE;
        if (!showEmpty) {
            ((RecyclerView) this.activity.findCachedView(ViewIds.ionRecycler)).scrollToPosition(0);
            visibility = View.INVISIBLE;
        }
        emptyView.setVisibility(visibility);
    }

    @Override
    public Unit invoke(Boolean showEmpty) {
        // Unboxing means a null argument throws NullPointerException; returning Unit.INSTANCE
        // satisfies the Kotlin function type.
        updateEmptyState(showEmpty.booleanValue());
        return Unit.INSTANCE;
    }
}
