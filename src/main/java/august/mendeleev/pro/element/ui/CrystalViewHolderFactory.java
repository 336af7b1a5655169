/*
 * Default CrystalGrid factory: one shared, stateless instance that wraps an already inflated view
 * in a CrystalViewHolder and inflates nothing itself.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class CrystalViewHolderFactory implements Function1<View, CrystalGrid.CrystalViewHolder> {
    public static final CrystalViewHolderFactory INSTANCE = new CrystalViewHolderFactory();

    CrystalViewHolderFactory() {
    }

    @Override
    public final CrystalGrid.CrystalViewHolder invoke(View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        return new CrystalGrid.CrystalViewHolder(view);
    }
}
