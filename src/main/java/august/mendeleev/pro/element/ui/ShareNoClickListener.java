/*
 * Reports a tap on the sharing row's "no" button by invoking action with false; it keeps no other
 * state.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;


final class ShareNoClickListener implements View.OnClickListener {
    final kotlin.jvm.functions.Function1 action;

    public final void onClick(View view) {
        this.action.invoke(false);
    }

    ShareNoClickListener(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }
}
