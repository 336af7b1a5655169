package august.mendeleev.pro.element.ui;

import android.view.View;

/**
 * Shared default factory that wraps the given view in an NfpaGridHolder.
 */
final class NfpaGridFactory extends f.p.d.j_2 implements f.p.c.l<View, NfpaGrid.NfpaGridHolder> {
    public static final NfpaGridFactory INSTANCE = new NfpaGridFactory();

    NfpaGridFactory() {
        super(1);
    }

    @Override
    public final NfpaGrid.NfpaGridHolder a(View it) {
        return new NfpaGrid.NfpaGridHolder(it);
    }
}
