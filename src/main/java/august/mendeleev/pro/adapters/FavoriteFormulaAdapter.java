/*
 * Lists saved formulas from a cursor over the mass database, building on the cursor adapter base.
 * Each row shows the formula as formatted HTML, its molar mass as stored text, and a coloured line
 * image chosen from the row's color column. Each view holder looks up its three views once and
 * registers itself as the row's context-menu listener. That menu offers three actions, and their
 * group id is the row's adapter position.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.calculators.masses.MassDatabase;
import august.mendeleev.pro.components.HtmlFormatter;

public final class FavoriteFormulaAdapter extends CursorRecyclerAdapter<FavoriteFormulaAdapter.FormulaViewHolder> {

    public FavoriteFormulaAdapter(Context context) {
        super(context);
    }

    @Override
    public void bindItem(FormulaViewHolder holder, Cursor cursor, int position, Context context) {
        // The formula column holds HTML markup, so it is rendered through HtmlFormatter rather than
        // set as plain text.
        String formula = cursor.getString(cursor.getColumnIndex(MassDatabase.columns.getFormulaColumn()));
        holder.getFormula().setText(HtmlFormatter.instance.fromHtml(formula));
        // The mass is shown exactly as stored, with no number formatting applied.
        String molMass = cursor.getString(cursor.getColumnIndex(MassDatabase.columns.getMassColumn()));
        holder.getMolarMass().setText(molMass);
        // The color value is appended to a fixed prefix, so a stored value of 3 gives
        // "drawable/filter_back_cat3".
        String drawableName = "drawable/filter_back_cat" + cursor.getString(cursor.getColumnIndex(MassDatabase.columns.getColorColumn()));
        // getIdentifier returns 0 when no drawable by that name exists in this package.
        int drawableId = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        holder.getLine().setImageResource(drawableId);
    }

    @Override
    public FormulaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calculator, parent, false);
        return new FavoriteFormulaAdapter.FormulaViewHolder(view);
    }

    public final class FormulaViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        private TextView formulaView;
        private TextView molarMassView;
        private ImageView lineView;

        public FormulaViewHolder(View itemView) {
            super(itemView);

            formulaView = itemView.findViewById(R.id.calcTvFavoriteItemFormula);

            molarMassView = itemView.findViewById(R.id.calcTvFavoriteItemMolarMass);

            lineView = itemView.findViewById(R.id.calcIvFavoriteItemLine);

            itemView.setOnCreateContextMenuListener(this);
        }

        public final TextView getFormula() {
            return this.formulaView;
        }

        public final ImageView getLine() {
            return this.lineView;
        }

        public final TextView getMolarMass() {
            return this.molarMassView;
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
            // The adapter position goes in as the group id and 1, 2, 3 as item ids, so whoever
            // handles the selected MenuItem can tell both the row and the action from it.
            menu.add(getAdapterPosition(), 1, 0, R.string.calc_copy_formula_item);
            menu.add(getAdapterPosition(), 2, 0, R.string.calc_copy_all_item);
            menu.add(getAdapterPosition(), 3, 0, R.string.calc_delete_item);
        }
    }
}
