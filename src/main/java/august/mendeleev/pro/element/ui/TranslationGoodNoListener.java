package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * On click, reports false to the action, exactly like TranslationHelpNoListener.
 */
final class TranslationGoodNoListener implements View.OnClickListener {
    final Function1 action;

    TranslationGoodNoListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(false);
    }
}
