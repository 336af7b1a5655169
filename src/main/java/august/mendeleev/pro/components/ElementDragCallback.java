/*
 * Connects ItemTouchHelper to a ReadSortingAdapter for vertical drag-to-reorder. Long-press drag
 * and swipe are both off, so a drag starts only when code calls startDrag. Each time the dragged
 * row passes another row, both adapter positions go to the adapter's moveItem.
 */
package august.mendeleev.pro.components;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.adapters.ReadSortingAdapter;

public final class ElementDragCallback extends ItemTouchHelper.Callback {
    private final ReadSortingAdapter adapter;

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

    public ElementDragCallback(ReadSortingAdapter adapter) {
        super();

        this.adapter = adapter;
    }
}
