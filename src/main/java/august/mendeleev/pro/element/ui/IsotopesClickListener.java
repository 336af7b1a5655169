/*
 * A click listener that runs the stored no-argument action once for each click and ignores which
 * view was clicked.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

final class IsotopesClickListener implements View.OnClickListener {
    final kotlin.jvm.functions.Function0 action;

    IsotopesClickListener(int position, RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke();
    }
}
