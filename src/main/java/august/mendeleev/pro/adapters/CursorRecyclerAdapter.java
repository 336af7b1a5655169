/*
 * Adapts a database Cursor to a RecyclerView, taking row count, stable ids and row binding from
 * whichever cursor was last passed to swapCursor. Subclasses fill each row through bindItem, with
 * the cursor already moved to that row. An inner DataSetObserver sits on the current cursor, so
 * any change or invalidation of its data triggers a full notifyDataSetChanged. The adapter starts
 * with no cursor and reports zero items until swapCursor supplies one. swapCursor moves the
 * observer from the old cursor to the new one and caches the index of the "_id" column used for
 * item ids.
 */
package august.mendeleev.pro.adapters;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context context;
    private Cursor cursor;

    /**
     * Index of the "_id" column in the current cursor, or -1 while there is no cursor; it is set
     * only in swapCursor.
     */
    private int idColumnIndex;

    private final DataSetObserver changeObserver;

    public CursorRecyclerAdapter(Context context) {
        this.context = context;
        changeObserver = new CursorChangeObserver();
        Cursor cursor = this.cursor;
        if (cursor != null) {
            cursor.registerDataSetObserver(this.changeObserver);
        }
    }

    /**
     * Called from onBindViewHolder after the cursor has been moved to position, so implementations
     * read the current row without moving it.
     */
    public abstract void bindItem(VH holder, Cursor cursor, int position, Context context);

    @Override
    public int getItemCount() {
        Cursor cursor = this.cursor;
        if (cursor != null) {
            return cursor.getCount();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        Cursor cursor = this.cursor;
        if (cursor != null) {
            // A position the cursor cannot reach yields id 0, the same as having no cursor.
            if (cursor.moveToPosition(position)) {
                return cursor.getLong(this.idColumnIndex);
            }
        }
        return 0L;
    }

    // Stable ids are always enabled, whatever the caller asks for.
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        Cursor cursor = this.cursor;
        // Only reached while getItemCount is non-zero, so the cursor is non-null here; a row that
        // vanished after the count was taken fails loudly instead of binding the wrong data.
        if (!cursor.moveToPosition(position)) {
            throw new IllegalStateException("couldn't move cursor to position " + position);
        }
        bindItem(holder, cursor, position, this.context);
    }

    public final void swapCursor(Cursor newCursor) {
        int idColumn;
        Cursor cursor = this.cursor;
        // Passing the current cursor again does nothing and triggers no refresh.
        if (newCursor == cursor) {
            return;
        }
        if (cursor != null) {
            DataSetObserver observer = this.changeObserver;
            if (observer != null) {
                cursor.unregisterDataSetObserver(observer);
            }
        }
        // The old cursor is unregistered but not closed here, so closing it is left to the caller.
        this.cursor = newCursor;
        if (newCursor != null) {
            DataSetObserver observer = this.changeObserver;
            if (observer != null) {
                newCursor.registerDataSetObserver(observer);
            }
            // Throws IllegalArgumentException when the new cursor has no "_id" column.
            idColumn = this.cursor.getColumnIndexOrThrow("_id");
        } else {
            idColumn = -1;
        }
        this.idColumnIndex = idColumn;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks redraw the whole list, since the cursor reports no row-level detail.
     */
    private final class CursorChangeObserver extends DataSetObserver {
        public CursorChangeObserver() {
        }

        @Override
        public void onChanged() {
            super.onChanged();
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            CursorRecyclerAdapter.this.notifyDataSetChanged();
        }
    }
}
