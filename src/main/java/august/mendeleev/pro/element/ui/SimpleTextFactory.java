/*
 * Default factory for SimpleTextDelegate: a single shared, stateless instance that wraps an
 * inflated item view in a SimpleTextViewHolder and rejects a null view.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SimpleTextFactory implements Function1<View, SimpleTextDelegate.SimpleTextViewHolder> {
    public static final SimpleTextFactory INSTANCE = new SimpleTextFactory();

    SimpleTextFactory() {
    }

    @Override
    public final SimpleTextDelegate.SimpleTextViewHolder invoke(View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        return new SimpleTextDelegate.SimpleTextViewHolder(view);
    }
}
