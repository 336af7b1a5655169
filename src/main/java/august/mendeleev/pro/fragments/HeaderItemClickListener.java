/*
 * Click listener that sends a fixed position to an OnMenuItemClickListener as its action code.
 * HeaderMenuAdapter creates one each time it binds a row.
 */
package august.mendeleev.pro.fragments;

import android.view.View;

final class HeaderItemClickListener implements View.OnClickListener {
    final OnMenuItemClickListener listener;
    final int position;

    HeaderItemClickListener(OnMenuItemClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position);
    }
}
