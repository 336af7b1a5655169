/*
 * Default factory for SpectrumDelegate: one shared, stateless instance that wraps an inflated item
 * view in a SpectrumViewHolder and rejects a null view.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SpectrumFactory implements Function1<View, SpectrumDelegate.SpectrumViewHolder> {
    public static final SpectrumFactory INSTANCE = new SpectrumFactory();

    SpectrumFactory() {
    }

    @Override
    public final SpectrumDelegate.SpectrumViewHolder invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new SpectrumDelegate.SpectrumViewHolder(view);
    }
}
