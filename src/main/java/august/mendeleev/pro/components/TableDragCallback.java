/*
 * Lets the rows of TablesAdapter be dragged up and down through ItemTouchHelper. Long-press drag
 * and swipe are disabled, so a drag starts only from the sort handle, which calls startDrag. Each
 * step passes the old and target adapter positions to moveItem, which saves the new order.
 */
package august.mendeleev.pro.components;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.adapters.TablesAdapter;

public final class TableDragCallback extends ItemTouchHelper.Callback {
    private final TablesAdapter adapter;

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Swiping is never triggered, because the swipe flags are 0 and swipe is disabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder oldHolder,
            RecyclerView.ViewHolder target
    ) {
        adapter.moveItem(oldHolder.getAdapterPosition(), target.getAdapterPosition());

        // Returning true tells ItemTouchHelper that the move was applied, so it keeps tracking the
        // dragged row at its new place.
        return true;
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder
    ) {
        // drag up and down, no swipe
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    public TableDragCallback(TablesAdapter adapter) {
        super();

        this.adapter = adapter;
    }
}
