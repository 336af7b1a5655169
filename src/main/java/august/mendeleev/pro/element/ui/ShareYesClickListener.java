/*
 * Reports a tap on the sharing row's "yes" button by invoking action with true; it keeps no other
 * state.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;


final class ShareYesClickListener implements View.OnClickListener {
    final kotlin.jvm.functions.Function1 action;

    public final void onClick(View view) {
        this.action.invoke(true);
    }

    ShareYesClickListener(kotlin.jvm.functions.Function1 action) {
        this.action = action;
    }
}
