package august.mendeleev.pro.element.ui;

import android.view.View;

import f.p.c.l;

final class ShareNoClickListener implements View.OnClickListener {
    final l action;

    public final void onClick(View it) {
        // The No button reports false to action on every click.
        this.action.a(false);
    }

    ShareNoClickListener(l action) {
        this.action = action;
    }
}
