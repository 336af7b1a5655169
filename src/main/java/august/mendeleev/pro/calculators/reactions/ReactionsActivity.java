package august.mendeleev.pro.calculators.reactions;

import android.content.Context;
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

import f.d_2;
import f.m;
import f.p.d.i_2;
import f.p.d.j_2;
import f.p.d.l;
import f.p.d.o;
import f.p.d.r;
import f.u.g_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Класс отображающий реакциии веществ.  {@link ReactionsData}
 * Class for displaying reactions of substances.  {@link ReactionsData}
 */
public final class ReactionsActivity extends AppCompatActivity {

    /**
     * Supplies the AppPreferences2 that holds the persisted filter index.
     */
    private final f.c_2 component = d_2.a(new ComponentProvider());

    private final class ComponentProvider extends j_2 implements f.p.c.a_2<AppPreferences2> {
        @Override
        public final AppPreferences2 a() {
            return new AppPreferences2(ReactionsActivity.this);
        }

        ComponentProvider() {
            super(0);
        }
    }

    private final class ClearAction extends j_2 implements f.p.c.a_2<m> {
        ClearAction() {
            super(0);
        }

        @Override
        public final m a() {
            clearInput();
            return m.a;
        }

        /**
         * Resets scopeState to 0 so the next brackets press appends "[" rather than "]"; 8 is
         * View.GONE.
         */
        public final void clearInput() {
            ImageButton clearBtn = (ImageButton) findCachedView(ViewIds.clearBtn);
            i_2.a(clearBtn, "clearBtn");
            clearBtn.setVisibility(8);
            ((EditText) findCachedView(ViewIds.inputEd)).setText("");
            scopeState = 0;
        }
    }

    private final class EqualsAction extends j_2 implements f.p.c.a_2<m> {
        EqualsAction() {
            super(0);
        }

        @Override
        public final m a() {
            appendEquals();
            return m.a;
        }

        public final void appendEquals() {
            ((EditText) findCachedView(ViewIds.inputEd)).append("=");
        }
    }

    private final class PlusAction extends j_2 implements f.p.c.a_2<m> {
        PlusAction() {
            super(0);
        }

        @Override
        public final m a() {
            appendPlus();
            return m.a;
        }

        public final void appendPlus() {
            ((EditText) findCachedView(ViewIds.inputEd)).append("+");
        }
    }

    /**
     * Bracket cycle state: 0 means the next brackets press appends "[", 1 means it appends "]".
     * The brackets click handler, ClearAction and SearchTextWatcher all write it, and it only
     * rests at 0 or 1.
     */
    int scopeState;

    /**
     * Indexed by spinner position, so the reaction_spinner_filter array must have no more than
     * three entries.
     */
    private final int[] categoryIcons = {
            R.drawable.reaction_cat1,
            R.drawable.reaction_cat2,
            R.drawable.reaction_cat3
    };

    /**
     * Indexed by the filter index in ShowResults, so that index must stay within 0..2.
     */
    final int[] categoryColors = {
            R.color.reaction_cat1,
            R.color.reaction_cat2,
            R.color.reaction_cat3
    };

    private final f.r.c_2 filterIndexDelegate = new ObservableFilterIndex(0, 0, this);
    /**
     * Property handle passed to the filter index delegate on every read and write.
     */
    static final g_2[] filterProperties = {new l(r.a(ReactionsActivity.class), "filterIndex", "getFilterIndex()I")};

    /**
     * Анимация вращения кнопки скобок {@link SearchTextWatcher}
     * Rotation animation of the brackets button  {@link SearchTextWatcher}
     */
    final void animateRotation(View view, int deg) {
        // rotation() animates to an absolute angle over 500 ms, so going from 180 to -180 turns
        // the button a full circle.
        view.animate().rotation((float) deg).setDuration(500);
    }

    private void applyInputFilter(EditText et) {
        // setFilters replaces any filters already on the field, so every typed piece passes
        // through SubscriptInputFilter alone.
        et.setFilters(new InputFilter[]{new SubscriptInputFilter(et)});
    }

    private void storeFilterIndex(int i) {
        this.filterIndexDelegate.a(this, filterProperties[0], Integer.valueOf(i));
    }

    final int loadFilterIndex() {
        // Current filter index as SearchTask applies it: 0 is the whole equation, 1 the left side
        // and 2 the right side.
        return ((Number) this.filterIndexDelegate.a(this, filterProperties[0])).intValue();
    }

    private final AppPreferences2 requireComponent() {
        return (AppPreferences2) this.component.getValue();
    }

    private final void setupFilterSpinner() {
        String[] spinnerFrom = getResources().getStringArray(R.array.reaction_spinner_filter);
        i_2.a(spinnerFrom, "resources.getStringArray\u2026.reaction_spinner_filter)");
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < spinnerFrom.length; i++) {
            Map map = new HashMap();
            String str = spinnerFrom[i];
            i_2.a(str, "spinnerFrom[i]");
            map.put("spinner_from", str);
            // SimpleAdapter treats a numeric string bound to an ImageView as a drawable resource
            // id.
            map.put("spinner_color", String.valueOf(this.categoryIcons[i]));
            arrayList.add(map);
        }
        String[] strArr = {"spinner_from", "spinner_color"};
        int[] iArr = {R.id.tv_name, R.id.iv_back};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, arrayList, R.layout.item_spinner_element_list_main, strArr, iArr);
        simpleAdapter.setDropDownViewResource(R.layout.item_spinner_element_list);
        Spinner spinnerFilter = (Spinner) findCachedView(ViewIds.spinnerFilter);
        i_2.a(spinnerFilter, "spinnerFilter");
        spinnerFilter.setAdapter(simpleAdapter);
        ((Spinner) findCachedView(ViewIds.spinnerFilter)).setSelection(requireComponent().getFilterIndex());
        o selectionReady = new o();
        // The Spinner reports its initial selection once it is laid out. This flag swallows that
        // first callback, so only choices the user makes are stored.
        selectionReady.b = false;
        Spinner spinnerFilter2 = (Spinner) findCachedView(ViewIds.spinnerFilter);
        i_2.a(spinnerFilter2, "spinnerFilter");
        spinnerFilter2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                i_2.b(parent, "parent");
                i_2.b(view, "view");
                if (selectionReady.b) {
                    // Updates the in-memory index first, then persists the same position.
                    storeFilterIndex(position);
                    requireComponent().saveFilterIndex(position);
                }
                selectionReady.b = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                i_2.b(parent, "parent");
            }
        });
    }

    private HashMap viewCache;

    /**
     * Caches views by id for the activity's lifetime. A null lookup is stored too, but get()
     * returns null again on the next call, so the lookup is retried.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        HashMap hashMap = this.viewCache;
        View view = (View) hashMap.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            hashMap.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.Companion.applyStoredLocale(this);
        setContentView(R.layout.activity_calc_reactions);
        // Copies the persisted filter index into the in-memory delegate. This comes after
        // setContentView because ObservableFilterIndex reads inputEd.
        storeFilterIndex(requireComponent().getFilterIndex());
        ArrayList<String> items = new ArrayList<>();
        // items starts empty; SearchTask hands results to the adapter through setData.
        ReactionAdapter adapter = new ReactionAdapter(items);
        Toolbar reactionToolbar = (Toolbar) findCachedView(ViewIds.reactionToolbar);
        reactionToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReactionsActivity.this.finish();
            }
        });
        EditText inputEd = (EditText) findCachedView(ViewIds.inputEd);
        i_2.a(inputEd, "inputEd");
        applyInputFilter(inputEd);
        EditText inputEd2 = (EditText) findCachedView(ViewIds.inputEd);
        i_2.a(inputEd2, "inputEd");
        inputEd2.addTextChangedListener(new SearchTextWatcher(this, adapter));
        ImageButton clearBtn = (ImageButton) findCachedView(ViewIds.clearBtn);
        i_2.a(clearBtn, "clearBtn");
        ViewClickKt.setOnClickAction(clearBtn, new ClearAction());
        Button equallyBtn = (Button) findCachedView(ViewIds.equallyBtn);
        i_2.a(equallyBtn, "equallyBtn");
        ViewClickKt.setOnClickAction(equallyBtn, new EqualsAction());
        Button plusBtn = (Button) findCachedView(ViewIds.plusBtn);
        i_2.a(plusBtn, "plusBtn");
        ViewClickKt.setOnClickAction(plusBtn, new PlusAction());
        ((ImageButton) findCachedView(ViewIds.scopesBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ReactionsActivity reactionsActivity = ReactionsActivity.this;
                // Each press advances the cycle: 0 to 1 appends "[", and 1 to 2 appends "]" and
                // wraps back to 0.
                reactionsActivity.scopeState = reactionsActivity.scopeState + 1;
                int i = reactionsActivity.scopeState;
                if (i == 1) {
                    ((EditText) findCachedView(ViewIds.inputEd)).append("[");
                } else if (i == 2) {
                    ((EditText) findCachedView(ViewIds.inputEd)).append("]");
                    scopeState = 0;
                }
            }
        });
        RecyclerView recycler = (RecyclerView) findCachedView(ViewIds.recycler);
        i_2.a(recycler, "this");
        Context context2 = recycler.getContext();
        recycler.setLayoutManager(new LinearLayoutManager(context2));
        recycler.setAdapter(adapter);
        Context context = recycler.getContext();
        // 1 is DividerItemDecoration.VERTICAL, matching the vertical LinearLayoutManager.
        recycler.addItemDecoration(new DividerItemDecoration(context, 1));
        setupFilterSpinner();
    }
}
