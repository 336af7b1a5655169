package august.mendeleev.pro.element.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class TextTouchListener implements View.OnTouchListener {
    final androidx.recyclerview.widget.ItemTouchHelper touchHelper;
    final RecyclerView.ViewHolder holder;

    /**
     * On ACTION_DOWN the holder is handed to touchHelper.startDrag. Returning false leaves the event
     * unconsumed, so normal touch handling continues.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.touchHelper.startDrag(this.holder);
        }

        return false;
    }

    TextTouchListener(androidx.recyclerview.widget.ItemTouchHelper touchHelper, RecyclerView.ViewHolder boundHolder, RecyclerView.ViewHolder holder, float textSize, String data, int titleRes) {
        this.touchHelper = touchHelper;
        this.holder = holder;
    }
}
