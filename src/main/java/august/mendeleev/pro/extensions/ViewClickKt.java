package august.mendeleev.pro.extensions;

import android.view.View;

import f.m;
import f.p.d.i_2;

public final class ViewClickKt {
    /**
     * Replaces any click listener already on the view; each click runs action, whichever view was
     * clicked.
     */
    public static final void setOnClickAction(final View view, final f.p.c.a_2<m> action) {
        i_2.b(view, "$this$onClick");
        i_2.b(action, "action");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                action.a();
            }
        });
    }
}
