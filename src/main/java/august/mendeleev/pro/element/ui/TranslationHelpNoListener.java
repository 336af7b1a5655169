package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * On click, reports false to the action, exactly like TranslationGoodNoListener.
 */
final class TranslationHelpNoListener implements View.OnClickListener {
    final Function1 action;

    TranslationHelpNoListener(Function1 action) {
        this.action = action;
    }

    @Override
    // Second no button is clicked
    public final void onClick(View view) {
        action.invoke(false);
    }
}
