package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Reports a step back by passing false to action.
 */
final class PreviousClickListener implements View.OnClickListener {
    final Function1 action;

    PreviousClickListener(int colorId, int curId, Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        this.action.invoke(false);
    }
}
