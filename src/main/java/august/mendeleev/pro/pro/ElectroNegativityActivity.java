/*
 * Lists 94 elements in one column, each with its symbol, localized name, electronegativity and a
 * coloured line picked by a category number. onCreate applies the stored locale, inflates the
 * layout, lets the toolbar's navigation button finish the activity and attaches an
 * ElectroNegativityAdapter that is given this activity as its Context. The adapter keeps four
 * parallel hard-coded arrays and reads the element names from a string-array resource once, in its
 * constructor. Binding a row joins the name to the other columns through the atomic number stored
 * at that index.
 */
package august.mendeleev.pro.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import java.util.HashMap;

public final class ElectroNegativityActivity extends AppCompatActivity {
    /**
     * Lazily created map from id to view. An entry is added on each miss, and nothing here removes
     * entries.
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
        // Placed before setContentView so that whatever it sets on this activity applies when the
        // layout is inflated and when the adapter later reads its string resources.
        LocaleHelper.instance.applyStoredLocale(this);
        this.setContentView(R.layout.activity_electronegativity);
        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.negativityToolbar);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ElectroNegativityActivity.this.finish();
            }
        };
        toolbar.setNavigationOnClickListener(backListener);
        RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.negativityRecycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // VERTICAL draws a divider line below each row.
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycler.setHasFixedSize(true);
        // The adapter keeps this activity as its Context and uses it for both the name array and
        // the drawable lookups.
        recycler.setAdapter(new ElectroNegativityActivity.ElectroNegativityAdapter(this));
    }

    public static final class ElectroNegativityAdapter extends RecyclerView.Adapter<ElectroNegativityActivity.ElectroNegativityAdapter.ElectroNegativityViewHolder> {
        /**
         * Used for the string resources read in the constructor and again for resolving drawable
         * names during every bind.
         */
        private final Context context;
        /**
         * Indexed by atomic number minus one. It must therefore hold at least 102 entries, because
         * 102 is the largest value in atomicNumbers.
         */
        private final String[] elementNames;
        private String[] symbols;
        private String[] electronegativities;
        /**
         * Drives getItemCount, so symbols, electronegativities and categories must be at least as
         * long; all four hold 94 entries.
         */
        private int[] atomicNumbers;
        private int[] categories;

        public static final class ElectroNegativityViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private TextView symbolView;
            private TextView valueView;
            private ImageView lineView;

            public ElectroNegativityViewHolder(View v) {
                super(v);
                this.nameView = v.findViewById(R.id.tv_name);
                this.symbolView = v.findViewById(R.id.tv_symbol);
                this.valueView = v.findViewById(R.id.tv_velichina);
                this.lineView = v.findViewById(R.id.iv_line);
            }

            public final ImageView getLineView() {
                return this.lineView;
            }

            public final TextView getNameView() {
                return this.nameView;
            }

            public final TextView getSymbolView() {
                return this.symbolView;
            }

            public final TextView getValueView() {
                return this.valueView;
            }
        }

        @Override
        public int getItemCount() {
            return this.atomicNumbers.length;
        }

        @Override
        public void onBindViewHolder(ElectroNegativityActivity.ElectroNegativityAdapter.ElectroNegativityViewHolder holder, int index) {
            // The position selects an entry in each parallel array directly, but the name goes
            // through the atomic number. At index 16 the symbol is H, atomicNumbers gives 1, and
            // the name comes from elementNames[0].
            holder.getSymbolView().setText(this.symbols[index]);
            // Element names are ordered by atomic number, starting at 1.
            holder.getNameView().setText(this.elementNames[this.atomicNumbers[index] - 1]);
            holder.getValueView().setText(this.electronegativities[index]);
            // Fluorine at index 0 has category 4, which gives drawable/filter_back_cat4.
            // getIdentifier returns 0 when no such drawable exists.
            String drawableName = "drawable/filter_back_cat" + this.categories[index];
            holder.getLineView().setBackgroundResource(this.context.getResources().getIdentifier(drawableName, "drawable", this.context.getPackageName()));
        }

        @Override
        public ElectroNegativityActivity.ElectroNegativityAdapter.ElectroNegativityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the row itself. The parent
            // is passed so that the row's layout params resolve against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_electrootric, parent, false);
            return new ElectroNegativityActivity.ElectroNegativityAdapter.ElectroNegativityViewHolder(view);
        }

        public ElectroNegativityAdapter(Context context) {
            super();
            this.context = context;
            this.elementNames = this.context.getResources().getStringArray(R.array.element_name);
            this.symbols = new String[]{"F", "O", "Cl", "N", "Kr", "Br", "I", "Xe", "S", "C", "Se", "Au", "W", "Pb", "Rh", "Pt",
                    "H", "Ru", "Pd", "Os", "Ir", "At", "P", "As", "Mo", "Te", "Sb", "B", "Bi", "Ge", "Hg", "Po", "Sn",
                    "Ag", "Ni", "Si", "Cu", "Tc", "Re", "Co", "Fe", "Ga", "In", "Cd", "Cr", "Zn", "V", "Tl", "Al", "Nb",
                    "Be", "Mn", "Ti", "Ta", "Pa", "U", "Sc", "Np", "Zr", "Mg", "Hf", "Th", "Am", "Cm", "Bk", "Cf", "Es",
                    "Fm", "Md", "No", "Pu", "Lu", "Tm", "Er", "Ho", "Y", "Dy", "Gd", "Sm", "Nd", "Pr", "Ce", "La", "Ac",
                    "Ca", "Li", "Sr", "Na", "Ra", "Ba", "K", "Rb", "Cs", "Fr"};
            // Values are kept as strings and shown exactly as written. They are sorted from
            // highest to lowest, 3.98 down to 0.7.
            this.electronegativities = new String[]{"3.98", "3.44", "3.16", "3.04", "3", "2.96", "2.66", "2.6", "2.58", "2.55", "2.55", "2.54",
                    "2.36", "2.33", "2.28", "2.28", "2.2", "2.2", "2.2", "2.2", "2.2", "2.2", "2.19", "2.18", "2.16",
                    "2.1", "2.05", "2.04", "2.02", "2.01", "2", "2", "1.96", "1.93", "1.91", "1.9", "1.9", "1.9", "1.9",
                    "1.88", "1.83", "1.81", "1.78", "1.69", "1.66", "1.65", "1.63", "1.62", "1.61", "1.6", "1.57",
                    "1.55", "1.54", "1.5", "1.5", "1.38", "1.36", "1.36", "1.33", "1.31", "1.3", "1.3", "1.3", "1.3",
                    "1.3", "1.3", "1.3", "1.3", "1.3", "1.3", "1.28", "1.27", "1.25", "1.24", "1.23", "1.22", "1.22",
                    "1.2", "1.17", "1.14", "1.13", "1.12", "1.1", "1.1", "1", "0.98", "0.95", "0.93", "0.9", "0.89",
                    "0.82", "0.82", "0.79", "0.7"};
            // Each value is an element's atomic number, not a position in this list, and is used
            // only to fetch the element's name.
            this.atomicNumbers = new int[]{9, 8, 17, 7, 36, 35, 53, 54, 16, 6, 34, 79, 74, 82, 45, 78, 1, 44, 46, 76, 77, 85, 15, 33,
                    42, 52, 51, 5, 83, 32, 80, 84, 50, 47, 28, 14, 29, 43, 75, 27, 26, 31, 49, 48, 24, 30, 23, 81, 13,
                    41, 4, 25, 22, 73, 91, 92, 21, 93, 40, 12, 72, 90, 95, 96, 97, 98, 99, 100, 101, 102, 94, 71, 69,
                    68, 67, 39, 66, 64, 62, 60, 59, 58, 57, 89, 20, 3, 38, 11, 88, 56, 19, 37, 55, 87};
            // Each value becomes the suffix of the filter_back_cat drawable name for the row's
            // line. The values range from 1 to 10.
            this.categories = new int[]{4, 2, 4, 2, 6, 4, 4, 6, 2, 2, 2, 5, 5, 7, 5, 5, 2, 5, 5, 5, 5, 4, 2, 9, 5, 9, 9, 9, 7, 9, 5,
                    9, 7, 5, 5, 9, 5, 5, 5, 5, 5, 7, 7, 5, 5, 5, 5, 7, 7, 5, 1, 5, 5, 5, 10, 10, 5, 10, 5, 1, 5, 10, 10,
                    10, 10, 10, 10, 10, 10, 10, 10, 8, 8, 8, 8, 5, 8, 8, 8, 8, 8, 8, 8, 10, 1, 3, 1, 3, 1, 1, 3, 3, 3,
                    3};
        }


    }
}
