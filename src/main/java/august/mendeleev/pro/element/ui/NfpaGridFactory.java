/*
 * The default holder factory for NfpaGrid: it wraps an inflated view in an NfpaGridHolder and does
 * no inflation or sizing.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

final class NfpaGridFactory implements kotlin.jvm.functions.Function1<View, NfpaGrid.NfpaGridHolder> {
    public static final NfpaGridFactory INSTANCE = new NfpaGridFactory();

    NfpaGridFactory() {
    }

    @Override
    public final NfpaGrid.NfpaGridHolder invoke(View view) {
        return new NfpaGrid.NfpaGridHolder(view);
    }
}
