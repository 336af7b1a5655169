package august.mendeleev.pro.element.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.j_2;

final class TextTouchListener implements View.OnTouchListener {
    final j_2 touchHelper;
    final RecyclerView.ViewHolder holder;

    /**
     * On ACTION_DOWN (0) the holder is handed to touchHelper.b. Returning false leaves the event
     * unconsumed, so normal touch handling continues.
     */
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == 0) {
            this.touchHelper.b(this.holder);
        }

        return false;
    }

    TextTouchListener(j_2 touchHelper, RecyclerView.ViewHolder boundHolder, RecyclerView.ViewHolder holder, float textSize, String data, int titleRes) {
        this.touchHelper = touchHelper;
        this.holder = holder;
    }
}
