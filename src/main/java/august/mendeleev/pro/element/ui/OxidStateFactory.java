/*
 * The default holder factory for OxidState: it wraps an inflated view in an OxidStateHolder
 * without inflating or resizing anything.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

final class OxidStateFactory implements kotlin.jvm.functions.Function1<View, OxidState.OxidStateHolder> {
    public static final OxidStateFactory INSTANCE = new OxidStateFactory();

    OxidStateFactory() {
    }

    @Override
    public final OxidState.OxidStateHolder invoke(View view) {
        return new OxidState.OxidStateHolder(view);
    }
}
