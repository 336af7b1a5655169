/*
 * Lists rows that can be dragged into a new order and binds them through a SimpleText binder.
 * titles, data and viewTypes are parallel arrays indexed by row, and sortedItems holds the order
 * read from AppPreferences2. moveItem shifts the same entry in all four so they stay aligned while
 * the ItemTouchHelper drags a row.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.element.ui.SimpleText;
import august.mendeleev.pro.components.AppPreferences2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.functions.Function1;

public final class ReadSortingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Integer[] titles;
    private final String[] data;
    private final Integer[] viewTypes;
    private final float textSize;
    private SimpleText binder;

    public final void setTouchHelper(ItemTouchHelper helper) {
        this.touchHelper = helper;
    }

    public ItemTouchHelper touchHelper;

    private ArrayList<String> sortedItems;

    @Override
    public int getItemCount() {
        // The row count comes from data alone, so titles, viewTypes and the stored order must each
        // be at least this long.
        return data.length;
    }

    public final ArrayList<String> getSortedItems() {
        return this.sortedItems;
    }

    public ReadSortingAdapter(Context c, Integer[] titles, String[] data, Integer[] viewTypes, float textSize) {
        super();
        this.titles = titles;
        this.data = data;
        this.viewTypes = viewTypes;
        this.textSize = textSize;
        this.binder = new SimpleText(null, 1, null);
        // The order is loaded once per adapter; moveItem edits this list in memory, and nothing
        // here writes it back.
        sortedItems = new AppPreferences2(c).getElInfoDataOrder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Function1<View, SimpleText.SimpleTextViewHolder> holderFactory = this.binder.getHolderFactory();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_read_sorting, parent, false);
        return holderFactory.invoke(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 0 shows the row's data text; 1, 2, 3 and 6 show only the title; 7 and 8 use fixed
        // labels in place of the row's title. Any other type binds nothing, leaving a recycled
        // holder's old content on screen.
        switch (this.viewTypes[position]) {
            case 0:
                this.binder.bindText(holder, this.titles[position], this.data[position], this.textSize, this.touchHelper);
                break;

            case 1:
                this.binder.bindText(holder, this.titles[position], "", this.textSize, this.touchHelper);
                break;

            case 2:
                this.binder.bindText(holder, this.titles[position], "", this.textSize, this.touchHelper);
                break;
            case 3:
                this.binder.bindText(holder, this.titles[position], "", this.textSize, this.touchHelper);
                break;
            case 8:
                this.binder.bindText(holder, 0, "NFPA", this.textSize, this.touchHelper);
                break;
            case 7:
                this.binder.bindText(holder, R.string.kr0, "", this.textSize, this.touchHelper);
                break;
            case 6:
                this.binder.bindText(holder, this.titles[position], "", this.textSize, this.touchHelper);
                break;
        }

    }

    public final void moveItem(int oldPos, int newPos) {
        String item = this.sortedItems.get(oldPos);
        this.sortedItems.remove(oldPos);
        this.sortedItems.add(newPos, item);
        // The rows' own arrays follow the move, so a row bound after the drag shows its new item.
        for (Object[] column : new Object[][]{this.titles, this.data, this.viewTypes}) {
            // Rotating the span between both positions moves one element: with oldPos 1 and newPos
            // 3, the entries [a, b, c] at 1..3 become [b, c, a]. Arrays.asList is backed by the
            // array, so the rotation lands in the array itself.
            Collections.rotate(Arrays.asList(column).subList(Math.min(oldPos, newPos), Math.max(oldPos, newPos) + 1),
                    oldPos < newPos ? -1 : 1);
        }
        // Only the moved row is reported, and the rows in between shift position without a rebind.
        notifyItemMoved(oldPos, newPos);
    }
}
