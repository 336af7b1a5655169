/*
 * Shows a one-column table of 30 complex ions, each paired with a numeric constant written as a
 * mantissa times a power of ten. onCreate applies the stored locale, inflates the layout, makes
 * the toolbar's navigation button finish the activity and attaches a GeneralConstantsAdapter to a
 * vertical RecyclerView. The adapter holds two parallel string arrays whose entries already carry
 * their own subscript, superscript and small tags. Each bound row passes both strings through
 * HtmlFormatter.fromHtml into its two text columns.
 */
package august.mendeleev.pro.pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import java.util.HashMap;

public final class GeneralConstantsActivity extends AppCompatActivity {
    /**
     * Lazily created map from id to view, filled on each miss. Nothing here removes entries, so it
     * serves the one layout set in onCreate.
     */
    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A stored null is not trusted: the id is looked up again, so a lookup made before
        // setContentView does not stick.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that whatever it sets on this activity is in place when
        // the layout inflates.
        LocaleHelper.instance.applyStoredLocale(this);
        this.setContentView(R.layout.activity_general_constants);
        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.generalConstantsToolbar);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                GeneralConstantsActivity.this.finish();
            }
        };
        toolbar.setNavigationOnClickListener(backListener);
        RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.generalConstantsRecycler);
        // Uses the default vertical orientation, with one row per formula.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // VERTICAL draws a line between consecutive rows.
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // Nothing modifies the adapter's arrays after it is attached, so item changes need not
        // make the RecyclerView re-measure its own size.
        recycler.setHasFixedSize(true);
        recycler.setAdapter(new GeneralConstantsActivity.GeneralConstantsAdapter());
    }

    /**
     * Unlike DipoleAdapter, this adapter does no string rewriting at bind time, because the markup
     * is already stored in both arrays.
     */
    public static final class GeneralConstantsAdapter extends RecyclerView.Adapter<GeneralConstantsActivity.GeneralConstantsAdapter.GeneralConstantsViewHolder> {
        /**
         * Ion formulas are ordered by the symbol of the central atom, Ag through Zn. getItemCount
         * uses the length of this array.
         */
        private String[] formulas;
        /**
         * Parallel to formulas: index i here is the constant for formula i. Both arrays must stay
         * the same length, currently 30, and in the same order.
         */
        private String[] constants;

        public static final class GeneralConstantsViewHolder extends RecyclerView.ViewHolder {
            private TextView formulaView;
            private TextView valueView;

            public GeneralConstantsViewHolder(View v) {
                super(v);
                this.formulaView = v.findViewById(R.id.column1);
                this.valueView = v.findViewById(R.id.column2);
            }

            public final TextView getFormulaView() {
                return this.formulaView;
            }

            public final TextView getValueView() {
                return this.valueView;
            }
        }

        @Override
        public int getItemCount() {
            return this.formulas.length;
        }

        @Override
        public void onBindViewHolder(GeneralConstantsActivity.GeneralConstantsAdapter.GeneralConstantsViewHolder holder, int index) {
            // Both columns go through the same formatter. At position 0, the formula for the
            // Ag(CN)2 ion with a minus charge is paired with 7.1 times 10 to the 19.
            holder.getFormulaView().setText(HtmlFormatter.instance.fromHtml(this.formulas[index]));
            holder.getValueView().setText(HtmlFormatter.instance.fromHtml(this.constants[index]));
        }

        @Override
        public GeneralConstantsActivity.GeneralConstantsAdapter.GeneralConstantsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself. The parent
            // is passed only so that the row's layout params resolve.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_obshie_konstanty, parent, false);
            return new GeneralConstantsActivity.GeneralConstantsAdapter.GeneralConstantsViewHolder(view);
        }

        /**
         * Both arrays are built once per adapter instance. onCreate creates a new adapter each
         * time it runs, so a recreated activity rebuilds them.
         */
        public GeneralConstantsAdapter() {
            this.formulas = new String[]{"[Ag(CN)<sub><small>2</small></sub>]<sup><small>-</small></sup>",
                    "[Ag(NH<sub><small>3</small></sub>)<sub><small>2</small></sub>]<sup><small>+</small></sup>",
                    "[Ag(SO<sub><small>3</small></sub>S)<sub><small>2</small></sub>]<sup><small>3-</small></sup>",
                    "[Al(H<sub><small>2</small></sub>O)<sub><small>2</small></sub>(OH)<sub><small>4</small></sub>]<sup><small>-</small></sup>",
                    "[Be(OH)<sub><small>4</small></sub>]<sup><small>2-</small></sup>",
                    "[Cd(H<sub><small>2</small></sub>O)<sub><small>2</small></sub>(OH)<sub><small>4</small></sub>]<sup><small>2-</small></sup>",
                    "[Cd(NH<sub><small>3</small></sub>)<sub><small>6</small></sub>]<sup><small>2+</small></sup>",
                    "[Co(CN)<sub><small>6</small></sub>]<sup><small>3-</small></sup>",
                    "[Co(NH<sub><small>3</small></sub>)<sub><small>6</small></sub>]<sup><small>2+</small></sup>",
                    "[Co(NH<sub><small>3</small></sub>)<sub><small>6</small></sub>]<sup><small>3+</small></sup>",
                    "[Cr(OH)<sub><small>6</small></sub>]<sup><small>3-</small></sup>",
                    "[Cu(CN)<sub><small>2</small></sub>]<sup><small>-</small></sup>",
                    "[CuCl<sub><small>2</small></sub>]<sup><small>-</small></sup>",
                    "[Cu(NH<sub><small>3</small></sub>)<sub><small>2</small></sub>]<sup><small>+</small></sup>",
                    "[Cu(NH<sub><small>3</small></sub>)<sub><small>4</small></sub>]<sup><small>2+</small></sup>",
                    "[Cu(SO<sub><small>3</small></sub>S)<sub><small>2</small></sub>]<sup><small>3-</small></sup>",
                    "[Fe(CN)<sub><small>6</small></sub>]<sup><small>4-</small></sup>",
                    "[Fe(CN)<sub><small>6</small></sub>]<sup><small>3-</small></sup>",
                    "[FeF<sub><small>4</small></sub>]<sup><small>-</small></sup>",
                    "[Fe(H<sub><small>2</small></sub>O)<sub><small>3</small></sub>(NCS)<sub><small>3</small></sub>]",
                    "[Fe(H<sub><small>2</small></sub>O)<sub><small>4</small></sub>(HPO<sub><small>4</small></sub>)]<sup><small>+</small></sup>",
                    "[Fe(H<sub><small>2</small></sub>PO<sub><small>4</small></sub>)<sub><small>4</small></sub>]<sup><small>-</small></sup>",
                    "[Fe(NCS)<sub><small>6</small></sub>]<sup><small>3-</small></sup>",
                    "[HgI<sub><small>4</small></sub>]<sup><small>2-</small></sup>",
                    "[Ni(NH<sub><small>3</small></sub>)<sub><small>6</small></sub>]<sup><small>2+</small></sup>",
                    "[Pb(OH)<sub><small>3</small></sub>]<sup><small>-</small></sup>",
                    "[Sn(OH)<sub><small>3</small></sub>]<sup><small>-</small></sup>",
                    "[Sn(OH)<sub><small>6</small></sub>]<sup><small>2-</small></sup>",
                    "[Zn(NH<sub><small>3</small></sub>)<sub><small>4</small></sub>]<sup><small>2+</small></sup>",
                    "[Zn(OH)<sub><small>4</small></sub>]<sup><small>2-</small></sup>"};
            // Each entry is a mantissa, a dot operator, then 10 with the exponent as a
            // superscript. For example, the tenth entry, for the Co(NH3)6 ion with a 3+ charge, is
            // 1.6 times 10 to the 35, while the ninth, the 2+ form, is 2.5 times 10 to the 4.
            this.constants = new String[]{"7.1 ⋅ 10<sup><small>19</small></sup>", "1.6 ⋅ 10<sup><small>7</small></sup>",
                    "2.9 ⋅ 10<sup><small>13</small></sup>", "3.2 ⋅ 10<sup><small>32</small></sup>",
                    "2.6 ⋅ 10<sup><small>18</small></sup>", "1.8 ⋅ 10<sup><small>9</small></sup>",
                    "1.4 ⋅ 10<sup><small>5</small></sup>", "1.0 ⋅ 10<sup><small>64</small></sup>",
                    "2.5 ⋅ 10<sup><small>4</small></sup>", "1.6 ⋅ 10<sup><small>35</small></sup>",
                    "2.6 ⋅ 10<sup><small>14</small></sup>", "1.0 ⋅ 10<sup><small>24</small></sup>",
                    "3.5 ⋅ 10<sup><small>5</small></sup>", "7.2 ⋅ 10<sup><small>10</small></sup>",
                    "7.9 ⋅ 10<sup><small>12</small></sup>", "1.7 ⋅ 10<sup><small>12</small></sup>",
                    "7.9 ⋅ 10<sup><small>36</small></sup>", "7.9 ⋅ 10<sup><small>43</small></sup>",
                    "5.5 ⋅ 10<sup><small>15</small></sup>", "4.3 ⋅ 10<sup><small>4</small></sup>",
                    "7.8 ⋅ 10<sup><small>10</small></sup>", "1.4 ⋅ 10<sup><small>9</small></sup>",
                    "1.7 ⋅ 10<sup><small>3</small></sup>", "6.8 ⋅ 10<sup><small>29</small></sup>",
                    "2.0 ⋅ 10<sup><small>8</small></sup>", "8.3 ⋅ 10<sup><small>13</small></sup>",
                    "8.5 ⋅ 10<sup><small>11</small></sup>", "1.0 ⋅ 10<sup><small>63</small></sup>",
                    "4.2 ⋅ 10<sup><small>8</small></sup>", "4.3 ⋅ 10<sup><small>16</small></sup>"};
        }


    }
}
