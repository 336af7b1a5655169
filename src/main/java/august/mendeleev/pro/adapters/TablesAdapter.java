/*
 * Shows twelve reference tables in a RecyclerView. Each row's name, description and three icons
 * come from parallel arrays that the constructor fills in a fixed table order. The positions array
 * maps each display slot to an index into those arrays, and binding parses positions[slot] to pick
 * that index in every array. Outside sort mode, a tap reports the table index to the
 * OnItemClickListener. In sort mode, each row's handle starts a drag through touchHelper, and a
 * callback such as TableDragCallback passes each step to moveItem, which updates both the saved
 * TablesOrder and positions.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import java.util.ArrayList;

import august.mendeleev.pro.components.AppPreferences2;
import august.mendeleev.pro.components.HtmlFormatter;

import kotlin.text.StringsKt;

public final class TablesAdapter extends RecyclerView.Adapter<TablesAdapter.TableViewHolder> {
    private final Context context;
    /**
     * Each entry must be a decimal string that parses to 0–11, the index of a table in the
     * per-table arrays. Binding throws NumberFormatException or ArrayIndexOutOfBoundsException
     * otherwise.
     */
    private final String[] positions;
    private final boolean sortEnabled;
    private final OnItemClickListener listener;
    /**
     * Index i of names, descriptions and the three icon arrays always describes the same table.
     * Each array holds twelve entries.
     */
    private String[] names;
    private String[] descriptions;
    private int[] previewIcons;
    private int[] lineIcons;
    private int[] circleIcons;
    /**
     * This is null until it is set from outside. In sort mode it must be set before any handle is
     * pressed, because the touch listener calls startDrag on it directly.
     */
    public ItemTouchHelper touchHelper;

    @Override
    public int getItemCount() {
        // The count is fixed at names.length, which is 12, and does not depend on positions.
        // Binding therefore reads positions[0..11], so positions needs at least twelve entries.
        return this.names.length;
    }

    public final ItemTouchHelper getTouchHelper() {
        return this.touchHelper;
    }

    public final void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    @Override
    public void onBindViewHolder(final TableViewHolder holder, final int position) {
        if (!this.sortEnabled) {
            // The listener gets the parsed table index, not the adapter position. A tap therefore
            // identifies the table wherever it sits in the list.
            holder.setClickListener(this.listener, Integer.parseInt(this.positions[position]));
        }

        // Example: with positions starting {"3","0",...}, slot 0 shows names[3], descriptions[3]
        // and the icons at index 3, and slot 1 shows table 0. Names and descriptions pass through
        // HtmlFormatter, so the string resources may contain HTML markup.
        holder.getNameView().setText(HtmlFormatter.instance.fromHtml(this.names[Integer.parseInt(this.positions[position])]));
        holder.getDescrView().setText(HtmlFormatter.instance.fromHtml(this.descriptions[Integer.parseInt(this.positions[position])]));
        holder.getPrewView().setImageResource(this.previewIcons[Integer.parseInt(this.positions[position])]);
        holder.getLineColorView().setImageResource(this.lineIcons[Integer.parseInt(this.positions[position])]);
        holder.getCircleView().setImageResource(this.circleIcons[Integer.parseInt(this.positions[position])]);
        // The handle is shown only in sort mode. Otherwise its visibility is whatever the layout
        // sets.
        if (this.sortEnabled) {
            ImageView sortButton = holder.getSortButton();
            sortButton.setVisibility(View.VISIBLE);
            sortButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent event) {
                    // start dragging as soon as the sort handle is pressed
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        // The drag starts on first contact. Returning false lets the touch go on to
                        // other handlers.
                        TablesAdapter.this.getTouchHelper().startDrag(holder);
                    }

                    return false;
                }
            });
        }
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_tables, parent, false));
    }

    /**
     * Reorders the saved TablesOrder string and positions alike. Example: "0,1,2" with
     * oldPos 0 and newPos 2 gives "1,2,0". The saved order needs more entries than either
     * position. An empty one splits to a single "" entry.
     */
    public final void moveItem(int oldPos, int newPos) {
        // The order is read fresh from preferences on every move rather than from positions. Both
        // must hold the same sequence, or this move will overwrite positions with the saved one.
        AppPreferences2 prefs = new AppPreferences2(this.context);
        ArrayList<String> curListOrder = new ArrayList<>();
        curListOrder.addAll(StringsKt.split(prefs.getTablesOrder(), new String[]{","}, false, 0));
        String item = curListOrder.get(oldPos);
        // remove(int) removes by index, not by value, because oldPos is an int.
        curListOrder.remove(oldPos);
        curListOrder.add(newPos, item);
        prefs.setTablesOrder(TextUtils.join(",", curListOrder));
        // The copy goes into the existing array only when the saved order has exactly as many
        // entries as positions. With fewer entries, the slot after the last one becomes null. With
        // more, a new array is returned and dropped, so positions stays as it was.
        curListOrder.toArray(this.positions);
        // notifyItemMoved lets RecyclerView move the dragged row without rebinding it, so the drag
        // can continue smoothly.
        notifyItemMoved(oldPos, newPos);
    }

    /**
     * positions decides display order; moveItem reorders it in place.
     */
    public TablesAdapter(Context context, String[] positions, boolean sortEnabled, OnItemClickListener listener) {
        super();

        this.positions = positions;
        this.sortEnabled = sortEnabled;
        this.listener = listener;
        this.context = context;
        // The array is filled in table-index order. Adding a table means adding an entry at the
        // same index in names, descriptions and all three icon arrays.
        String[] texts = new String[12];
        String text = this.context.getResources().getString(R.string.table_table_rastvor);
        texts[0] = text;
        text = this.context.getResources().getString(R.string.el_config);
        // Every colon is removed before these reused strings serve as row titles. The same is done
        // for read_spectr below.
        text = text.replace(":", "");
        texts[1] = text;
        texts[2] = this.context.getResources().getString(R.string.table_kation_anion_name);
        texts[3] = this.context.getResources().getString(R.string.table_poly_uglerod_name);
        texts[4] = this.context.getResources().getString(R.string.table_svva_alkanov_name);
        texts[5] = this.context.getResources().getString(R.string.table_electrohim_me_name);
        texts[6] = this.context.getResources().getString(R.string.table_ph_rastvor_name);
        texts[7] = this.context.getResources().getString(R.string.table_neitron_secheniya);
        texts[8] = this.context.getResources().getString(R.string.table_electrootric);
        texts[9] = this.context.getResources().getString(R.string.table_obshie_konstanty);
        texts[10] = this.context.getResources().getString(R.string.table_dipol_momenty);
        text = this.context.getResources().getString(R.string.read_spectr);
        text = text.replace(":", "");
        texts[11] = text;
        this.names = texts;
        texts = new String[12];
        texts[0] = this.context.getResources().getString(R.string.table_table_rastvor_descr);
        texts[1] = this.context.getResources().getString(R.string.table_el_config_descr);
        texts[2] = this.context.getResources().getString(R.string.table_kation_anion_descr);
        texts[3] = this.context.getResources().getString(R.string.table_poly_uglerod_descr);
        texts[4] = this.context.getResources().getString(R.string.table_svva_alkanov_descr);
        texts[5] = this.context.getResources().getString(R.string.table_electrohim_me_descr);
        texts[6] = this.context.getResources().getString(R.string.ph_rastvor_name1_descr);
        texts[7] = this.context.getResources().getString(R.string.table_neitron_secheniya_descr);
        texts[8] = this.context.getResources().getString(R.string.table_electrootric_descr);
        texts[9] = this.context.getResources().getString(R.string.table_obshie_konstanty_descr);
        texts[10] = this.context.getResources().getString(R.string.table_dipol_momenty_descr);
        texts[11] = this.context.getResources().getString(R.string.table_spectr_descr);
        this.descriptions = texts;
        // These are index-matched to names. Some drawables are shared between tables:
        // filter_back_cat5 appears at indexes 2, 5 and 11 of lineIcons, and circle_cat10 at
        // indexes 10 and 11 of circleIcons.
        this.previewIcons = new int[]{R.drawable.prew2, R.drawable.prew1, R.drawable.prew15, R.drawable.prew3, R.drawable.prew4, R.drawable.prew5, R.drawable.prew6, R.drawable.prew8, R.drawable.prew9, R.drawable.prew10, R.drawable.prew11, R.drawable.prew14};
        this.lineIcons = new int[]{R.drawable.line_poly1, R.drawable.filter_back_cat2, R.drawable.filter_back_cat5, R.drawable.filter_back_cat3, R.drawable.filter_back_cat4, R.drawable.filter_back_cat5, R.drawable.filter_back_cat6, R.drawable.filter_back_cat7, R.drawable.filter_back_cat8, R.drawable.filter_back_cat9, R.drawable.filter_back_cat10, R.drawable.filter_back_cat5};
        this.circleIcons = new int[]{R.drawable.circle_cat7, R.drawable.circle_cat2, R.drawable.circle_cat5, R.drawable.circle_cat3, R.drawable.circle_cat4, R.drawable.circle_cat5, R.drawable.circle_cat6, R.drawable.circle_cat7, R.drawable.circle_cat8, R.drawable.circle_cat9, R.drawable.circle_cat10, R.drawable.circle_cat10};
    }

    /**
     * The six row views are looked up once per holder, so binding never searches the layout again.
     */
    public final class TableViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView descrView;
        private ImageView prewView;
        private ImageView lineColorView;
        private ImageView circleView;
        private final ImageView sortButton;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getDescrView() {
            return this.descrView;
        }

        public final ImageView getPrewView() {
            return this.prewView;
        }

        public final ImageView getLineColorView() {
            return this.lineColorView;
        }

        public final ImageView getCircleView() {
            return this.circleView;
        }

        public final ImageView getSortButton() {
            return this.sortButton;
        }

        /**
         * The table index is captured when the row is bound. Rebinding a recycled row replaces the
         * listener, so the row then reports its new table.
         */
        public final void setClickListener(final OnItemClickListener listener, final int position) {
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    listener.onItemClick(position);
                }
            });
        }

        public TableViewHolder(View v) {
            super(v);
            this.nameView = v.findViewById(R.id.tv_name);
            this.descrView = v.findViewById(R.id.tv_descr);
            this.prewView = v.findViewById(R.id.iv_prew);
            this.lineColorView = v.findViewById(R.id.line_color);
            this.circleView = v.findViewById(R.id.iv_circle);
            this.sortButton = v.findViewById(R.id.sortButton);
        }
    }

    /**
     * position is the table index from positions, in the range 0–11, not the row's place on
     * screen.
     */
    public interface OnItemClickListener {

        void onItemClick(int position);
    }
}
