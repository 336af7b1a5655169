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

/**
 * Lists the per-element notes and opens CurrentNoteActivity for one of them. An edited note comes
 * back through onActivityResult under request code 25, the code the click listener uses.
 */
public final class ElementNotesListActivity extends AppCompatActivity {
    private HashMap _$_findViewCache;
    private ElementNotesAdapter adapter;

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only a result for request 25 is handled, and only with RESULT_OK (-1) and a non-null
        // Intent. A cancelled edit or any other result leaves the stored notes unchanged.
        if (i != 25 || i2 != -1 || intent == null) {
            return;
        }
        int intExtra = intent.getIntExtra("elNumber", -1);
        // A result with no "elNumber" extra reads as -1 and is dropped, so nothing is saved
        // without an element index.
        if (intExtra < 0) {
            return;
        }
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            String stringExtra = intent.getStringExtra("newText");
            Intrinsics.checkExpressionValueIsNotNull((Object) stringExtra, "data.getStringExtra(\"newText\")");
            // The note is saved under the index carried back in the result, not under the list
            // position that was tapped.
            notesAdapter.saveNote(intExtra, stringExtra);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LocaleHelper.instance.applyStoredLocale(this);
        // The stored locale is applied before the layout is inflated, so the views pick up the
        // chosen language. The layout must be set before the view lookups below.
        setContentView(R.layout.activity_notes_list);
        ((Toolbar) _$_findCachedViewById(ViewIds.notesListToolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ElementNotesListActivity.this.finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ViewIds.notesListRecycler);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "notesListRecycler");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) _$_findCachedViewById(ViewIds.notesListRecycler)).addItemDecoration(new DividerItemDecoration(this, 1));
        this.adapter = new ElementNotesAdapter(this, new ElementNotesAdapter.OnNoteClickListener() {
            @Override
            public void onNoteClick(int i, String str) {
                Intrinsics.checkParameterIsNotNull(str, "text");
                Intent intent = new Intent(ElementNotesListActivity.this, CurrentNoteActivity.class);
                // The index and current text go out under "ElementIndex" and "recText". The reply
                // is read back under different keys, "elNumber" and "newText".
                intent.putExtra("ElementIndex", i);
                intent.putExtra("recText", str);
                ElementNotesListActivity.this.startActivityForResult(intent, 25);
            }
        });
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ViewIds.notesListRecycler);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "notesListRecycler");
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            recyclerView2.setAdapter(notesAdapter);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    protected void onDestroy() {
        ElementNotesAdapter notesAdapter = this.adapter;
        if (notesAdapter != null) {
            // onCreate always assigns the adapter, so this is the normal path. The notes are
            // cleared before super.onDestroy runs.
            notesAdapter.clearNotes();
            super.onDestroy();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Caches findViewById results by id. A lookup that found nothing is stored as null and treated
     * as a miss again on the next call.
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
}
