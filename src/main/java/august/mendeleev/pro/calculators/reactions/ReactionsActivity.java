/*
 * Screen for searching reactions. The input field, the keypad buttons and a three-entry filter
 * spinner feed a text watcher, which searches in the background and fills a RecyclerView adapter.
 * onCreate inflates the layout, seeds the observable filter index from preferences, attaches the
 * input filter and the watcher, wires the buttons and sets up the spinner last. The brackets
 * button and the watcher share scopeState to decide whether the next bracket opens or closes. The
 * filter index is held both in the observable delegate, which the search and result code read, and
 * in preferences; spinner changes update both.
 */
package august.mendeleev.pro.calculators.reactions;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.adapters.ReactionAdapter;
import august.mendeleev.pro.components.AppPreferences2;
import august.mendeleev.pro.extensions.ViewClickKt;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Класс отображающий реакциии веществ.  {@link ReactionsData}
 * Class for displaying reactions of substances.  {@link ReactionsData}
 */
public final class ReactionsActivity extends AppCompatActivity {

    /**
     * Created on first use through requirePreferences, which is after the activity exists, since
     * the preferences object is given this activity.
     */
    private final Lazy preferences = LazyKt.lazy(new PreferencesProvider());

    private final class PreferencesProvider extends Lambda<AppPreferences2> implements Function0<AppPreferences2> {
        @Override
        public final AppPreferences2 invoke() {
            return new AppPreferences2(ReactionsActivity.this);
        }

        PreferencesProvider() {
            super(0);
        }
    }

    /**
     * Clear button action: it empties the input, hides the clear button and resets the bracket
     * state. Emptying the text also fires the watcher, which searches on empty text and so shows
     * no results.
     */
    private final class ClearAction extends Lambda<Unit> implements Function0<Unit> {
        ClearAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            clearInput();
            return Unit.INSTANCE;
        }

        /**
         * Resets scopeState to 0 so the next brackets press appends "[" rather than "]".
         */
        public final void clearInput() {
            ImageButton clearBtn = (ImageButton) findCachedView(ViewIds.clearBtn);
            Intrinsics.checkExpressionValueIsNotNull(clearBtn, "clearBtn");
            clearBtn.setVisibility(View.GONE);
            ((EditText) findCachedView(ViewIds.inputEd)).setText("");
            scopeState = 0;
        }
    }

    /**
     * Appends '=' at the end of the text rather than at the cursor. The appended text passes
     * through the field's input filter like typed text.
     */
    private final class EqualsAction extends Lambda<Unit> implements Function0<Unit> {
        EqualsAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            appendEquals();
            return Unit.INSTANCE;
        }

        public final void appendEquals() {
            ((EditText) findCachedView(ViewIds.inputEd)).append("=");
        }
    }

    /**
     * Appends '+' at the end of the text rather than at the cursor. Because a '+' is now last,
     * digits typed next stay plain coefficients instead of subscripts.
     */
    private final class PlusAction extends Lambda<Unit> implements Function0<Unit> {
        PlusAction() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            appendPlus();
            return Unit.INSTANCE;
        }

        public final void appendPlus() {
            ((EditText) findCachedView(ViewIds.inputEd)).append("+");
        }
    }

    /**
     * Bracket state: 0 means the next brackets press opens with '[', and 1 means it closes with
     * ']'. It is set by the brackets button, by the clear action, and by the watcher when the text
     * ends in a bracket.
     */
    int scopeState;

    /**
     * Spinner icons, one per filter entry in order. The reaction_spinner_filter array may not have
     * more entries than this, or setupFilterSpinner indexes past the end.
     */
    private final int[] categoryIcons = {
            R.drawable.reaction_cat1,
            R.drawable.reaction_cat2,
            R.drawable.reaction_cat3
    };

    /**
     * Result background colours indexed by the filter index, so that index must stay in 0..2.
     */
    final int[] categoryColors = {
            R.color.reaction_cat1,
            R.color.reaction_cat2,
            R.color.reaction_cat3
    };

    /**
     * Starts at 0 and is overwritten in onCreate with the stored value. Each write runs
     * ObservableFilterIndex.afterChange, which re-posts the input text.
     */
    private final ReadWriteProperty filterIndexDelegate = new ObservableFilterIndex(0, 0, this);
    /**
     * Property reference handed to the delegate on every getValue and setValue call.
     */
    static final KProperty[] filterProperties = {new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReactionsActivity.class), "filterIndex", "getFilterIndex()I")};

    /**
     * Анимация вращения кнопки скобок {@link SearchTextWatcher}
     * Rotation animation of the brackets button  {@link SearchTextWatcher}
     */
    final void animateRotation(View view, int degrees) {
        // rotation sets an absolute angle, so 180 and -180 are two fixed end positions. Repeating
        // the same angle does not turn the button further.
        view.animate().rotation((float) degrees).setDuration(500);
    }

    private void applyInputFilter(EditText editText) {
        // Replaces any filters already on the field with the single subscript filter.
        editText.setFilters(new InputFilter[]{new SubscriptInputFilter(editText)});
    }

    private void storeFilterIndex(int index) {
        this.filterIndexDelegate.setValue(this, filterProperties[0], Integer.valueOf(index));
    }

    final int loadFilterIndex() {
        return ((Number) this.filterIndexDelegate.getValue(this, filterProperties[0])).intValue();
    }

    private final AppPreferences2 requirePreferences() {
        return (AppPreferences2) this.preferences.getValue();
    }

    private final void setupFilterSpinner() {
        String[] spinnerFrom = getResources().getStringArray(R.array.reaction_spinner_filter);
        Intrinsics.checkExpressionValueIsNotNull(spinnerFrom, "resources.getStringArray\u2026.reaction_spinner_filter)");
        ArrayList data = new ArrayList();
        for (int i = 0; i < spinnerFrom.length; i++) {
            Map map = new HashMap();
            String label = spinnerFrom[i];
            Intrinsics.checkExpressionValueIsNotNull(label, "spinnerFrom[i]");
            map.put("spinner_from", label);
            // SimpleAdapter treats a string bound to an ImageView as a resource id when it parses
            // as an integer, so the drawable id is stored as its decimal string.
            map.put("spinner_color", String.valueOf(this.categoryIcons[i]));
            data.add(map);
        }
        String[] from = {"spinner_from", "spinner_color"};
        int[] to = {R.id.tv_name, R.id.iv_back};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.item_spinner_element_list_main, from, to);
        simpleAdapter.setDropDownViewResource(R.layout.item_spinner_element_list);
        Spinner spinnerFilter = (Spinner) findCachedView(ViewIds.spinnerFilter);
        Intrinsics.checkExpressionValueIsNotNull(spinnerFilter, "spinnerFilter");
        spinnerFilter.setAdapter(simpleAdapter);
        // Restores the saved position before the listener is attached.
        spinnerFilter.setSelection(requirePreferences().getFilterIndex());
        // The first onItemSelected call is skipped, since with the position already set above it
        // only reports the restored selection. Each later call stores the new index.
        Ref.BooleanRef selectionReady = new Ref.BooleanRef();
        selectionReady.element = false;
        spinnerFilter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Intrinsics.checkParameterIsNotNull(parent, "parent");
                if (selectionReady.element) {
                    // Writing the delegate re-posts the input text, so the search reruns with the
                    // new filter; preferences keep the index for the next launch.
                    storeFilterIndex(position);
                    requirePreferences().setFilterIndex(position);
                }
                selectionReady.element = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Intrinsics.checkParameterIsNotNull(parent, "parent");
            }
        });
    }

    private HashMap viewCache;

    public View findCachedView(int id) {
        // The map is made on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing view is stored as null, and a null entry is looked up again on the next call,
        // so only views that were found stay cached.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the layout is inflated.
        LocaleHelper.instance.applyStoredLocale(this);
        setContentView(R.layout.activity_calc_reactions);
        // Must follow setContentView, because the delegate's afterChange looks up the input field.
        // The watcher is not attached yet, so this seeding starts no search.
        storeFilterIndex(requirePreferences().getFilterIndex());
        ArrayList<String> items = new ArrayList<>();
        // The adapter starts empty; the watcher's background search supplies its data.
        ReactionAdapter adapter = new ReactionAdapter(items);
        Toolbar reactionToolbar = (Toolbar) findCachedView(ViewIds.reactionToolbar);
        reactionToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReactionsActivity.this.finish();
            }
        });
        EditText inputEd = (EditText) findCachedView(ViewIds.inputEd);
        Intrinsics.checkExpressionValueIsNotNull(inputEd, "inputEd");
        // The filter goes on before the watcher, and later keypad appends also pass through it.
        applyInputFilter(inputEd);
        inputEd.addTextChangedListener(new SearchTextWatcher(this, adapter));
        ImageButton clearBtn = (ImageButton) findCachedView(ViewIds.clearBtn);
        Intrinsics.checkExpressionValueIsNotNull(clearBtn, "clearBtn");
        ViewClickKt.setOnClickAction(clearBtn, new ClearAction());
        Button equallyBtn = (Button) findCachedView(ViewIds.equallyBtn);
        Intrinsics.checkExpressionValueIsNotNull(equallyBtn, "equallyBtn");
        ViewClickKt.setOnClickAction(equallyBtn, new EqualsAction());
        Button plusBtn = (Button) findCachedView(ViewIds.plusBtn);
        Intrinsics.checkExpressionValueIsNotNull(plusBtn, "plusBtn");
        ViewClickKt.setOnClickAction(plusBtn, new PlusAction());
        ((ImageButton) findCachedView(ViewIds.scopesBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Each press moves through a cycle: 0 becomes 1 and appends '[', then 1 becomes 2,
                // appends ']' and returns to 0. For example, two presses from 0 give '[' then ']',
                // and the watcher then syncs the same state from the last character.
                scopeState = scopeState + 1;
                int state = scopeState;
                if (state == 1) {
                    ((EditText) findCachedView(ViewIds.inputEd)).append("[");
                } else if (state == 2) {
                    ((EditText) findCachedView(ViewIds.inputEd)).append("]");
                    scopeState = 0;
                }
            }
        });
        RecyclerView recycler = (RecyclerView) findCachedView(ViewIds.recycler);
        Intrinsics.checkExpressionValueIsNotNull(recycler, "this");
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        recycler.setAdapter(adapter);
        // Vertical dividers, matching the vertical LinearLayoutManager.
        recycler.addItemDecoration(new DividerItemDecoration(recycler.getContext(), DividerItemDecoration.VERTICAL));
        // Runs last, after the adapter and recycler are in place, because a spinner change
        // re-posts the text and so starts a search that updates them.
        setupFilterSpinner();
    }
}
