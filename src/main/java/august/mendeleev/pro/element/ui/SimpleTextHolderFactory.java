/*
 * Default holder factory for SimpleText: it wraps an already inflated view in a
 * SimpleTextViewHolder, and the static block makes the one shared instance.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;


final class SimpleTextHolderFactory implements kotlin.jvm.functions.Function1<View, SimpleText.SimpleTextViewHolder> {
    public static final SimpleTextHolderFactory instance;

    @Override
    public final SimpleText.SimpleTextViewHolder invoke(View view) {
        return new SimpleText.SimpleTextViewHolder(view);
    }

    static {
        instance = new SimpleTextHolderFactory();
    }

    SimpleTextHolderFactory() {
    }
}
