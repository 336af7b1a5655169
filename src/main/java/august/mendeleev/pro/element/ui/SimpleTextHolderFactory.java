package august.mendeleev.pro.element.ui;

import android.view.View;

import f.p.c.l;
import f.p.d.j_2;

/**
 * Wraps an already inflated view. Unlike the rate and share factories, it does no inflating and
 * cannot collapse the row.
 */
final class SimpleTextHolderFactory extends j_2 implements l<View, SimpleText.SimpleTextViewHolder> {
    public static final SimpleTextHolderFactory instance;

    @Override
    public final SimpleText.SimpleTextViewHolder a(View it) {
        return new SimpleText.SimpleTextViewHolder(it);
    }

    static {
        SimpleTextHolderFactory factory = new SimpleTextHolderFactory();
        instance = factory;
    }

    SimpleTextHolderFactory() {
        super(1);
    }
}
