/*
 * Captures the listener, 0-based row and text when a note row is bound, and on each click passes
 * exactly those captured values to onNoteClick.
 */
package august.mendeleev.pro.adapters;

import android.view.View;

final class ViewHolderClickListener implements View.OnClickListener {
    final ElementNotesAdapter.OnNoteClickListener listener;
    final int position;
    final String text;

    ViewHolderClickListener(ElementNotesAdapter.OnNoteClickListener listener, int position, String text) {
        this.listener = listener;
        this.position = position;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onNoteClick(this.position, this.text);
    }
}
