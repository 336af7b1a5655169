/*
 * Drives a header item with previous and next buttons for stepping through elements. bind paints
 * the triangle with the given color and fills each button with the neighbouring element's 1-based
 * number and its name from element_name. It hides the previous button at the first index and the
 * next one at index 126, and wires each button to action with a direction flag. The holder comes
 * from a factory, by default ElementChangeViewHolderFactory, which inflates read_part0 from the
 * parent; equality and hashing depend only on that factory.
 */
package august.mendeleev.pro.element.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds the previous and next navigation buttons. elementIndex is a 0-based index into element_name,
 * while the shown numbers are 1-based.
 */
public final class ElementChange {
    /**
     * Unlike CrystalGrid's factory, this one takes the parent ViewGroup and inflates the item
     * itself. bind casts holders to ElementChangeViewHolder, so they must come from here.
     */
    private final Function1<ViewGroup, ElementChangeViewHolder> factory;

    /**
     * Finds the triangle, two number views, two name views and two button layouts once per holder;
     * a missing id fails at construction.
     */
    public static final class ElementChangeViewHolder extends RecyclerView.ViewHolder {
        private final ImageView triangle;

        private final TextView nextNumber;

        private final TextView prevNumber;

        private final TextView nextName;

        private final TextView prevName;
        private final LinearLayout nextButton;
        private final LinearLayout prevButton;

        public ElementChangeViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");

            View triangleItem = v.findViewById(R.id.iv_back0_triangle);
            Intrinsics.checkNotNullExpressionValue(triangleItem, "findViewById(id)");
            this.triangle = (ImageView)triangleItem;

            View prevNumberItem = v.findViewById(R.id.tv_number_prew);
            Intrinsics.checkNotNullExpressionValue(prevNumberItem, "findViewById(id)");
            this.prevNumber = (TextView)prevNumberItem;

            View nextNumberItem = v.findViewById(R.id.tv_number_next);
            Intrinsics.checkNotNullExpressionValue(nextNumberItem, "findViewById(id)");
            this.nextNumber = (TextView)nextNumberItem;

            View prevNameItem = v.findViewById(R.id.tv_name_prew);
            Intrinsics.checkNotNullExpressionValue(prevNameItem, "findViewById(id)");
            this.prevName = (TextView) prevNameItem;

            View nextNameItem = v.findViewById(R.id.tv_name_next);
            Intrinsics.checkNotNullExpressionValue(nextNameItem, "findViewById(id)");
            this.nextName = (TextView)nextNameItem;

            View prevButtonItem = v.findViewById(R.id.rl_btn_prew);
            Intrinsics.checkNotNullExpressionValue(prevButtonItem, "findViewById(id)");
            this.prevButton = (LinearLayout)prevButtonItem;

            View nextButtonItem = v.findViewById(R.id.rl_btn_next);
            Intrinsics.checkNotNullExpressionValue(nextButtonItem, "findViewById(id)");
            this.nextButton = (LinearLayout)nextButtonItem;
        }

        public final TextView getNextName() {
            return this.nextName;
        }

        public final TextView getPrevName() {
            return this.prevName;
        }

        public final TextView getNextNumber() {
            return this.nextNumber;
        }

        public final TextView getPrevNumber() {
            return this.prevNumber;
        }

        public final LinearLayout getNextButton() {
            return this.nextButton;
        }

        public final LinearLayout getPrevButton() {
            return this.prevButton;
        }

        public final ImageView getTriangle() {
            return this.triangle;
        }
    }

    public ElementChange() {
        this(null, 1, null);
    }

    public ElementChange(Function1<? super ViewGroup, ElementChangeViewHolder> factory) {
        Intrinsics.checkNotNullParameter(factory, "holder");
        this.factory = (Function1<ViewGroup, ElementChangeViewHolder>) factory;
    }

    /**
     * Default-argument bridge: bit 1 of mask picks ElementChangeViewHolderFactory.INSTANCE, which
     * the no-argument constructor uses by passing mask 1.
     */
    public ElementChange(Function1 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? ElementChangeViewHolderFactory.INSTANCE : factory);
    }

    public final Function1<ViewGroup, ElementChangeViewHolder> getFactory() {
        return this.factory;
    }

    /**
     * Example: elementIndex 5 shows "5" with names[4] on the previous button and "7" with names[6] on the
     * next one. action receives false for previous and true for next.
     */
    public final void bind(RecyclerView.ViewHolder holder, int elementIndex, int colorId, Function1<? super Boolean, Unit> action) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(action, "action");

        ElementChangeViewHolder vHolder = (ElementChangeViewHolder)holder;

        View view = vHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        Context c = view.getContext();

        // colorId must be a color resource id; ContextCompat.getColor resolves it with the item's
        // context and throws Resources.NotFoundException for an unknown id.
        vHolder.getTriangle().setBackgroundColor(ContextCompat.getColor(c, colorId));
        Intrinsics.checkNotNullExpressionValue(c, "c");
        // The name array is loaded again on every bind rather than cached.
        String[] names = c.getResources().getStringArray(R.array.element_name);
        Intrinsics.checkNotNullExpressionValue(names, "c.resources.getStringArray(R.array.element_name)");

        // For elementIndex 0, the previous button keeps text and listener from an earlier bind but is
        // hidden.
        if (elementIndex != 0) {
            // The previous button shows elementIndex itself as its 1-based number, because the
            // 0-based previous index is elementIndex - 1.
            vHolder.getPrevNumber().setText(String.valueOf(elementIndex));
            vHolder.getPrevName().setText(names[elementIndex - 1]);
            // Each listener keeps only action, so a click passes nothing but a direction flag to
            // it.
            vHolder.getPrevButton().setOnClickListener(new PreviousClickListener(colorId, elementIndex, action));
        }
            // INVISIBLE, so the hidden button keeps its space.
            vHolder.getPrevButton().setVisibility(elementIndex == 0 ? View.INVISIBLE : View.VISIBLE);

            // elementIndex 126 is treated as the last row. For any other elementIndex, names must contain index
            // elementIndex + 1.
            if (elementIndex != 126) {
                // Example: elementIndex 125 shows "127" with names[126], so names needs at least
                // 127 entries for the last next button that is shown.
                vHolder.getNextNumber().setText(String.valueOf(elementIndex + 2));
                vHolder.getNextName().setText(names[elementIndex + 1]);
                vHolder.getNextButton().setOnClickListener(new NextClickListener(colorId, elementIndex, action));
            }
            // The hidden next button keeps its last text and listener; invisible views do not
            // receive clicks, so that listener does not fire.
            vHolder.getNextButton().setVisibility(elementIndex == 126 ? View.INVISIBLE : View.VISIBLE);
        }

    /**
     * Equal when the factories are equal, so any two instances built with the default constructor
     * compare equal and share a hash.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ElementChange) && Intrinsics.areEqual(this.factory, ((ElementChange) obj).factory);
        }
        return true;
    }

    public int hashCode() {
        Function1<ViewGroup, ElementChangeViewHolder> factory = this.factory;
        return factory != null ? factory.hashCode() : 0;
    }

    public String toString() {
        return "ElementChange(holder=" + this.factory + ")";
    }
}
