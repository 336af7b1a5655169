/*
 * Holds a view-holder factory, which defaults to IsotopesFactory, and binds an isotopes button
 * row. Both the factory and bind use the position as an index into SearchListFragment's isotope
 * count array. The factory collapses rows whose count is zero, and bind writes the label with the
 * count and attaches the click action. That position must therefore be within that array's bounds
 * for both calls.
 */
package august.mendeleev.pro.element.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;


import java.util.Arrays;

import august.mendeleev.pro.pro.isotope.SearchListFragment;

public final class Isotopes {
    /**
     * The factory receives the parent and the adapter position, not a flag as in GameAd.
     */
    private final kotlin.jvm.functions.Function2<ViewGroup, Integer, IsotopesHolder> viewHolderFactory;

    public Isotopes(kotlin.jvm.functions.Function2<? super ViewGroup, ? super Integer, IsotopesHolder> factory) {
        this.viewHolderFactory = (kotlin.jvm.functions.Function2<ViewGroup, Integer, IsotopesHolder>) factory;
    }

    /**
     * Bit 0 of mask set selects IsotopesFactory.INSTANCE instead of the given factory.
     */
    public Isotopes(kotlin.jvm.functions.Function2 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? IsotopesFactory.INSTANCE : factory);
    }

    public Isotopes() {
        this(null, 1, null);
    }

    public final kotlin.jvm.functions.Function2<ViewGroup, Integer, IsotopesHolder> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    public final void bind(RecyclerView.ViewHolder holder, int position, kotlin.jvm.functions.Function0<kotlin.Unit> action) {
        IsotopesHolder isotopesHolder = (IsotopesHolder) holder;
        // Throws ArrayIndexOutOfBoundsException if position lies outside the count array.
        int count = SearchListFragment.Companion.getIsotopeCounts()[position];
        TextView isotopesText = isotopesHolder.getIsotopesText();
        View view = holder.itemView;
        // Builds "label (count)"; for example, a resolved string "Isotopes" with count 3 gives
        // "Isotopes (3)". The format uses the default locale.
        isotopesText.setText(String.format("%s (%s)", Arrays.copyOf(new Object[]{view.getContext().getString(R.string.dm_left8), Integer.valueOf(count)}, 2)));
        // Replacing the listener on every bind stops a recycled holder from keeping an earlier
        // row's action.
        isotopesHolder.getIsotopesButton().setOnClickListener(new IsotopesClickListener(position, holder, action));
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Equality depends only on the factory, so default instances compare equal.
            return (o instanceof Isotopes) && Intrinsics.areEqual(this.viewHolderFactory, ((Isotopes) o).viewHolderFactory);
        }
        return true;
    }

    @Override
    public int hashCode() {
        kotlin.jvm.functions.Function2<ViewGroup, Integer, IsotopesHolder> factory = this.viewHolderFactory;
        if (factory != null) {
            return factory.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Isotopes(holder=" + this.viewHolderFactory + ")";
    }

    public static final class IsotopesHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout isotopesButton;
        private final TextView isotopesText;

        /**
         * Both views are found once per holder and reused across binds.
         */
        public IsotopesHolder(View itemView) {
            super(itemView);
            this.isotopesButton = itemView.findViewById(R.id.isotopesBtn);
            this.isotopesText = itemView.findViewById(R.id.isotopesTv);
        }

        public final RelativeLayout getIsotopesButton() {
            return this.isotopesButton;
        }

        public final TextView getIsotopesText() {
            return this.isotopesText;
        }
    }
}
