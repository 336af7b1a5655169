/*
 * Shows a fixed two-column list of molecules, each with a formula, a dipole moment value and a
 * coloured line picked by a group number. onCreate applies the stored locale, inflates the layout,
 * makes the toolbar's navigation button close the screen and hands a DipoleAdapter to the
 * RecyclerView. The adapter holds three parallel string arrays built in its constructor. A row
 * index selects the same position in each array, and the view holder keeps the three child views
 * that a row fills.
 */
package august.mendeleev.pro.pro;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ViewIds;
import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.prefs.LocaleHelper;

import com.baas.tg343.R;

import java.util.HashMap;

public final class DipoleMomentsActivity extends AppCompatActivity {
    /**
     * Maps boxed view ids to views. It is created lazily on the first findCachedView call and only
     * ever grows, so it suits ids from the single layout set in onCreate.
     */
    private HashMap viewCache;

    // Looks a view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        // A miss goes back to findViewById, and so does an id whose earlier lookup stored null. A
        // lookup made before setContentView is therefore retried on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that whatever it sets on this activity is already in place
        // when the layout is inflated.
        LocaleHelper.instance.applyStoredLocale(this);
        this.setContentView(R.layout.activity_dipole_moments);
        Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.dipoleToolbar);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DipoleMomentsActivity.this.finish();
            }
        };
        toolbar.setNavigationOnClickListener(backListener);
        RecyclerView recycler = (RecyclerView) this.findCachedView(ViewIds.dipoleRecycler);
        // Items fill the two columns row by row: indexes 0 and 1 share the first row, 2 and 3 the
        // second, and so on.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        // HORIZONTAL draws dividers between items placed side by side rather than between rows.
        recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(new DipoleMomentsActivity.DipoleAdapter());
    }

    /**
     * Builds its data without a Context and takes one from each bound row's view instead.
     */
    public static final class DipoleAdapter extends RecyclerView.Adapter<DipoleMomentsActivity.DipoleAdapter.DipoleViewHolder> {

        private String[] formulas;
        private String[] dipoleMoments;
        private String[] groups;

        /**
         * Looks up the row's three child views once at creation, so binding only sets their
         * contents.
         */
        public static final class DipoleViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private TextView numberView;
            private ImageView lineView;

            public DipoleViewHolder(View v) {
                super(v);
                this.nameView = v.findViewById(R.id.tv_name);
                this.numberView = v.findViewById(R.id.tv_num);
                this.lineView = v.findViewById(R.id.iv_line);
            }

            public final ImageView getLineView() {
                return this.lineView;
            }

            public final TextView getNameView() {
                return this.nameView;
            }

            public final TextView getNumberView() {
                return this.numberView;
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from formulas alone, so dipoleMoments and groups must be at
            // least as long; all three hold 54 entries.
            return this.formulas.length;
        }

        @Override
        public void onBindViewHolder(DipoleMomentsActivity.DipoleAdapter.DipoleViewHolder holder, int index) {
            Context context = holder.itemView.getContext();
            Resources resources = context.getResources();
            // Digits in the formula are shown as subscripts.
            String formula = formulas[index].replace("2", "<sub><small>2</small></sub>").replace("3", "<sub><small>3</small></sub>").replace("4", "<sub><small>4</small></sub>").replace("5", "<sub><small>5</small></sub>").replace("6", "<sub><small>6</small></sub>");
            // The replacements above leave the digit 1 and any digit above 6 as plain text. Each
            // inserted tag contains only its own digit, so the chained replacements never rewrite
            // one another's markup. For example, PCl2F3 gets a subscripted 2 after Cl and a
            // subscripted 3 after F.
            holder.getNameView().setText(HtmlFormatter.instance.fromHtml(formula));
            holder.getNumberView().setText(dipoleMoments[index]);
            // The group string is appended to a fixed drawable name, so group 11 looks up
            // filter_back_cat11. getIdentifier returns 0 when no drawable of that name exists in
            // the app package.
            holder.getLineView().setBackgroundResource(resources.getIdentifier("drawable/filter_back_cat" + groups[index], "drawable", context.getPackageName()));
        }

        @Override
        public DipoleMomentsActivity.DipoleAdapter.DipoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dipol_momenty, parent, false);
            return new DipoleViewHolder(view);
        }

        public DipoleAdapter() {
            // Rows run from the largest moment down to zero. Index i of formulas, dipoleMoments
            // and groups describes the same molecule, so SbCl3 pairs with 3.98 and group 6.
            this.formulas = new String[]{"SbCl3", "SbBr3", "AsF3", "IF5", "H2O2", "AsCl3", "H2O", "SeF4", "POF3", "Cl2O", "SO2", "BrF5", "NH3", "PSCl3", "PSCl3", "BrF3", "CCl2O", "SF2", "PF3", "COF2", "ClO2", "PCl3", "PCl2F3", "PH3", "O3", "SF4", "NO2", "OF2", "CSCl2", "NF3", "PCl4F", "N2O", "CO", "NOF2", "AlF3", "AsF5", "BBr3", "BCl3", "BF3", "BeCl2", "BeF2", "CCl4", "CF4", "CO2", "SO3", "SbBr5", "GaF3", "O2", "PCl5", "SF6", "PF5", "SbCl5", "SiCl4", "SiF4"};
            this.dipoleMoments = new String[]{"3.98", "3.28", "2.82", "2.28", "2.26", "1.97", "1.86", "1.78", "1.77", "1.69", "1.67",
                    "1.51", "1.46", "1.41", "1.41", "1.19", "1.18", "1.05", "1.03", "0.95", "0.78", "0.78", "0.68", "0.58",
                    "0.53", "0.53", "0.32", "0.30", "0.28", "0.24", "0.21", "0.17", "0.11", "0.04", "0", "0", "0", "0", "0",
                    "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0"};
            this.groups = new String[]{"6", "4", "2", "11", "10", "3", "9", "2", "9", "2", "11", "1", "10", "10", "4", "4", "3",
                    "11", "3", "7", "9", "5", "6", "5", "3", "3", "11", "1", "8", "3", "8", "4", "5", "4", "1", "6", "8",
                    "5", "3", "7", "8", "2", "4", "6", "3", "7", "1", "2", "7", "9", "7", "5", "1", "9"};
        }


    }
}
