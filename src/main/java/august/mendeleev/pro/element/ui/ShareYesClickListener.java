package august.mendeleev.pro.element.ui;

import android.view.View;

import f.p.c.l;

final class ShareYesClickListener implements View.OnClickListener {
    final l action;

    public final void onClick(View it) {
        // The Yes button reports true to action on every click.
        this.action.a(true);
    }

    ShareYesClickListener(l action) {
        this.action = action;
    }
}
