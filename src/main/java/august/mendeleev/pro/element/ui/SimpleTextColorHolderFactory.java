package august.mendeleev.pro.element.ui;

import android.view.View;

import f.p.c.l;
import f.p.d.j_2;

/**
 * Only wraps an inflated view. Collapsing for the "null" colour happens in bindColor instead.
 */
final class SimpleTextColorHolderFactory extends j_2 implements l<View, SimpleTextColor.SimpleTextColorViewHolder> {
    public static final SimpleTextColorHolderFactory instance;

    @Override
    public final SimpleTextColor.SimpleTextColorViewHolder a(View it) {
        return new SimpleTextColor.SimpleTextColorViewHolder(it);
    }

    static {
        SimpleTextColorHolderFactory factory = new SimpleTextColorHolderFactory();
        instance = factory;
    }

    SimpleTextColorHolderFactory() {
        super(1);
    }
}
