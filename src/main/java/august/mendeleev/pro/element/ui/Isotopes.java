package august.mendeleev.pro.element.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import f.p.c.p;
import f.p.d.t;

import java.util.Arrays;

import august.mendeleev.pro.pro.isotope.SearchListFragment;

/**
 * Row model for the isotopes button. equals, hashCode and toString depend only on the holder
 * factory.
 */
public final class Isotopes {
    private final p<ViewGroup, Integer, IsotopesHolder> viewHolderFactory;

    public Isotopes(p<? super ViewGroup, ? super Integer, IsotopesHolder> holder) {
        this.viewHolderFactory = (p<ViewGroup, Integer, IsotopesHolder>) holder;
    }

    /**
     * When bit 0 of mask is set, the shared IsotopesFactory instance replaces the passed factory.
     */
    public Isotopes(p factory, int mask, f.p.d.g_2 marker) {
        this((mask & 1) != 0 ? IsotopesFactory.INSTANCE : factory);
    }

    public Isotopes() {
        this(null, 1, null);
    }

    public final p<ViewGroup, Integer, IsotopesHolder> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    public final void bind(RecyclerView.ViewHolder holder, int position, f.p.c.a_2<f.m> action) {
        IsotopesHolder isotopesHolder = (IsotopesHolder) holder;
        // position indexes the isotope count array directly, so it must lie inside that array or
        // the read throws.
        int count = SearchListFragment.Companion.getIsotopeCounts()[position];
        TextView isotopesText = isotopesHolder.getIsotopesText();
        t stringCompanion = t.a;
        View view = holder.itemView;
        // Shows the label string followed by the count in parentheses, so a count of 3 renders as
        // "label (3)".
        String format = String.format("%s (%s)", Arrays.copyOf(new Object[]{view.getContext().getString(R.string.dm_left8), Integer.valueOf(count)}, 2));
        isotopesText.setText(format);
        // A fresh listener replaces any earlier one, so a reused holder runs only the latest
        // action.
        isotopesHolder.getIsotopesButton().setOnClickListener(new IsotopesClickListener(position, holder, action));
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            return (o instanceof Isotopes) && f.p.d.i_2.a(this.viewHolderFactory, ((Isotopes) o).viewHolderFactory);
        }
        return true;
    }

    @Override
    public int hashCode() {
        p<ViewGroup, Integer, IsotopesHolder> factory = this.viewHolderFactory;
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

        public IsotopesHolder(View itemView) {
            super(itemView);
            View buttonView = itemView.findViewById(R.id.isotopesBtn);
            this.isotopesButton = (RelativeLayout) buttonView;
            View textView = itemView.findViewById(R.id.isotopesTv);
            this.isotopesText = (TextView) textView;
        }

        public final RelativeLayout getIsotopesButton() {
            return this.isotopesButton;
        }

        public final TextView getIsotopesText() {
            return this.isotopesText;
        }
    }
}
