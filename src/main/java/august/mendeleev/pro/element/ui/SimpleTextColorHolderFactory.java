/*
 * Default holder factory for SimpleTextColor: it wraps an already inflated view in a
 * SimpleTextColorViewHolder, and the static block makes the one shared instance.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;


final class SimpleTextColorHolderFactory implements kotlin.jvm.functions.Function1<View, SimpleTextColor.SimpleTextColorViewHolder> {
    public static final SimpleTextColorHolderFactory instance;

    @Override
    public final SimpleTextColor.SimpleTextColorViewHolder invoke(View view) {
        return new SimpleTextColor.SimpleTextColorViewHolder(view);
    }

    static {
        instance = new SimpleTextColorHolderFactory();
    }

    SimpleTextColorHolderFactory() {
    }
}
