/*
 * Click handler for a spectrum row: it keeps the spectrum drawable id and the context and, on each
 * tap, passes both to ElementDialogs.showSpectrumImageDialog.
 */
package august.mendeleev.pro.element.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.ElementDialogs;

final class SpectrumClickListener implements View.OnClickListener {
    /**
     * As built by SpectrumDelegate, this is the result of Resources.getIdentifier, 0 when no
     * drawable matched.
     */
    final int identifier;
    final Context context;

    SpectrumClickListener(int identifier, float textSize, RecyclerView.ViewHolder holder, int titleId, Context context, String res) {
        this.identifier = identifier;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ElementDialogs.showSpectrumImageDialog(context, identifier);
    }
}
