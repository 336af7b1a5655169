package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * On click, reports false to the action, exactly like NoButton2Listener.
 */
final class NoButton1Listener implements View.OnClickListener {
    final Function1 action;

    NoButton1Listener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        action.invoke(false);
    }
}
