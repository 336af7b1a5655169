/*
 * Click handler that swaps the help row's panels by hiding layout1 and showing layout2 on the
 * holder it was built with, without notifying any caller.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

final class ShowHelpListener implements View.OnClickListener {
    final TranslateHelpDelegate.TranslateHelpViewHolder viewHolder;

    ShowHelpListener(TranslateHelpDelegate.TranslateHelpViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Yes button is clicked
        viewHolder.getLayout1().setVisibility(View.GONE);
        viewHolder.getLayout2().setVisibility(View.VISIBLE);
    }
}
