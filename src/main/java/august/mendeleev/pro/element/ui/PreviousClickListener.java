/*
 * Click handler for ElementChange's previous button: only action is kept, and every click invokes
 * it with false.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class PreviousClickListener implements View.OnClickListener {
    final Function1 action;

    PreviousClickListener(int colorId, int elementIndex, Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(false);
    }
}
