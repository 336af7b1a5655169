/*
 * Adds a click helper for Android views. setOnClickAction installs a listener that ignores the
 * clicked view and runs the given Kotlin function on each click.
 */
package august.mendeleev.pro.extensions;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickKt {
    public static final void setOnClickAction(final View view, final Function0<Unit> action) {
        Intrinsics.checkParameterIsNotNull(view, "$this$onClick");
        Intrinsics.checkParameterIsNotNull(action, "action");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                action.invoke();
            }
        });
    }
}
