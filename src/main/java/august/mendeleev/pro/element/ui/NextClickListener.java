/*
 * Click handler for ElementChange's next button: only action is kept, and every click invokes it
 * with true.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class NextClickListener implements View.OnClickListener {
    final Function1 action;

    NextClickListener(int colorId, int elementIndex, Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(true);
    }
}
