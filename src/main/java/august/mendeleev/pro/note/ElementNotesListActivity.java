/*
 * Shows the per-element notes in a vertical list and lets the user edit one on a separate screen.
 * onCreate applies the saved locale, wires the toolbar's back action, and builds an
 * ElementNotesAdapter. Its click listener starts CurrentNoteActivity for a result with request
 * code 25, passing the row position and its text. When that screen returns RESULT_OK,
 * onActivityResult reads the element number and new text from the returned Intent and hands them
 * to the adapter's saveNote. onDestroy calls the adapter's clearNotes before the superclass
 * teardown, and both callbacks depend on onCreate having set the adapter first.
 */
package august.mendeleev.pro.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.adapters.ElementNotesAdapter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ElementNotesListActivity extends AppCompatActivity {
    /**
     * Lazily created map from a view id to the View found for it, filled only by
     * findCachedViewById.
     */
    private HashMap viewCache;
    /**
     * Set once in onCreate; every later read checks it and throws if it is still null.
     */
    private ElementNotesAdapter adapter;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 25 that carry RESULT_OK and a non-null Intent are handled,
        // so a cancelled edit leaves the notes unchanged.
        if (requestCode != 25 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // -1 is the default when "elNumber" is absent, so the negative check below drops results
        // that carry no element number.
        int elementNumber = data.getIntExtra("elNumber", -1);
        if (elementNumber < 0) {
            return;
        }
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            String newText = data.getStringExtra("newText");
            // If the "newText" extra is missing, this check throws rather than passing null on to
            // saveNote.
            Intrinsics.checkExpressionValueIsNotNull(newText, "data.getStringExtra(\"newText\")");
            notesAdapter.saveNote(elementNumber, newText);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the inflated layout resolves its strings with the stored
        // language.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_notes_list);
        ((Toolbar) findCachedViewById(ViewIds.notesListToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ElementNotesListActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findCachedViewById(ViewIds.notesListRecycler);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "notesListRecycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findCachedViewById(ViewIds.notesListRecycler)).addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        this.adapter = new ElementNotesAdapter(this, new ElementNotesAdapter.OnNoteClickListener() {
            @Override
            public void onNoteClick(int position, String text) {
                Intrinsics.checkParameterIsNotNull(text, "text");
                Intent intent = new Intent(ElementNotesListActivity.this, CurrentNoteActivity.class);
                // The position goes out under "ElementIndex" and the text under "recText", while
                // onActivityResult reads "elNumber" and "newText" back, so the two directions use
                // different key names.
                intent.putExtra("ElementIndex", position);
                intent.putExtra("recText", text);
                // Request code 25 must match the check at the top of onActivityResult, or the
                // edited text is ignored.
                ElementNotesListActivity.this.startActivityForResult(intent, 25);
            }
        });
        RecyclerView notesRecycler = (RecyclerView) findCachedViewById(ViewIds.notesListRecycler);
        Intrinsics.checkExpressionValueIsNotNull(notesRecycler, "notesListRecycler");
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            notesRecycler.setAdapter(notesAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            // Adapter cleanup runs before super.onDestroy; without an adapter the method throws
            // and super.onDestroy is not reached.
            notesAdapter.clearNotes();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Finds a view once with findViewById and then serves it from viewCache. A null result is
     * stored too, but because a null lookup counts as a miss, it is searched for again on the next
     * call.
     */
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
}
