/*
 * Click handler for the second panel's yes button; it reports true to the action given to
 * TranslateHelpDelegate.bindActions.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

final class TranslationHelpYesListener implements View.OnClickListener {
    final Function1 action;

    TranslationHelpYesListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(true);
    }
}
