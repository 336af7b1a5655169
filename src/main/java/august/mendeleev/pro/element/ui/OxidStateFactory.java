package august.mendeleev.pro.element.ui;

import android.view.View;

/**
 * Shared default factory. It builds a holder by looking up all sixteen views in the given item
 * view.
 */
final class OxidStateFactory extends f.p.d.j_2 implements f.p.c.l<View, OxidState.OxidStateHolder> {
    public static final OxidStateFactory INSTANCE = new OxidStateFactory();

    OxidStateFactory() {
        super(1);
    }

    @Override
    public final OxidState.OxidStateHolder a(View it) {
        return new OxidState.OxidStateHolder(it);
    }
}
