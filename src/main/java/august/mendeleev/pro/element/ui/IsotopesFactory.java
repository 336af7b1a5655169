/*
 * Inflates the isotopes button row for a position, without attaching it. It collapses the row to
 * zero height when the isotope count at that position is zero.
 */
package august.mendeleev.pro.element.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baas.tg343.R;

import august.mendeleev.pro.pro.isotope.SearchListFragment;

final class IsotopesFactory implements kotlin.jvm.functions.Function2<ViewGroup, Integer, Isotopes.IsotopesHolder> {
    public static final IsotopesFactory INSTANCE = new IsotopesFactory();

    IsotopesFactory() {
    }

    public final Isotopes.IsotopesHolder create(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_isotopes_button, parent, false);
        // Hide the row when the element has no isotopes
        if (SearchListFragment.Companion.getIsotopeCounts()[position] == 0) {
            // Layout params come from the parent during inflation; they must be set back for the
            // zero height to take effect.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = 0;
            view.setLayoutParams(lp);
        }
        return new Isotopes.IsotopesHolder(view);
    }

    @Override
    public Isotopes.IsotopesHolder invoke(ViewGroup parent, Integer position) {
        // Unboxes the position; a null Integer throws NullPointerException.
        return create(parent, position.intValue());
    }
}
