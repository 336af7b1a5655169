/*
 * Renders a row with a title and a spectrum image chosen by element symbol, and makes a tap on the
 * row open a dialog with that image. The factory, SpectrumFactory by default, builds a
 * SpectrumViewHolder that finds the title, back and image views once. bindSpectrum casts its
 * holder to that type, looks up the drawable by name, sets it on the image view and attaches a
 * SpectrumClickListener carrying the same id. Equality depends only on the factory.
 */
package august.mendeleev.pro.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate rendering a spectrum item in a list.
 */
public final class SpectrumDelegate {

    /**
     * Builds the holder from an inflated item view; the only state, so it alone decides equality.
     */
    private final Function1<View, SpectrumViewHolder> factory;

    public SpectrumDelegate() {
        // Mask 1 makes the masked constructor use SpectrumFactory.INSTANCE.
        this(null, 1, null);
    }

    public SpectrumDelegate(Function1<? super View, SpectrumViewHolder> factory) {
        // Rejects a null factory, reported under the name "holder".
        Intrinsics.checkParameterIsNotNull(factory, "holder");
        this.factory = (Function1<View, SpectrumViewHolder>) factory;
    }

    // Overloaded constructor with default parameter
    public SpectrumDelegate(Function1 factory, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of mask is set, the factory argument is ignored, even if non-null, and the
        // shared default is used.
        this((mask & 1) != 0 ? (Function1<? super View, SpectrumViewHolder>) SpectrumFactory.INSTANCE : factory);
    }

    public final Function1<View, SpectrumViewHolder> getFactory() {
        return factory;
    }

    @SuppressLint ("SetTextI18n")
    public final String bindSpectrum(RecyclerView.ViewHolder holder, int titleId, String symbol, float textSize) {
        // titleId must name a real string resource; 0 or an unknown id makes getString throw
        // Resources.NotFoundException.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // symbol is the element symbol used to build the drawable name; the null check reports it
        // as "res".
        Intrinsics.checkParameterIsNotNull(symbol, "res");

        View view = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "holder.itemView");
        Context c = view.getContext();

        SpectrumViewHolder viewHolder = (SpectrumViewHolder) holder;
        viewHolder.getTextView().setTextSize(textSize);
        viewHolder.getTextView().setText(holder.itemView.getContext().getString(titleId));
        // Both views are made visible on every bind, so neither stays hidden from an earlier use
        // of the recycled view.
        viewHolder.getBackView().setVisibility(View.VISIBLE);
        viewHolder.getImageView().setVisibility(View.VISIBLE);

        Intrinsics.checkExpressionValueIsNotNull(c, "c");
        Resources res = c.getResources();
        // Lowercasing ignores the device locale, so the drawable name is the same everywhere; "Fe"
        // becomes "element_spec_fe".
        String lowerSymbol = symbol.toLowerCase(Locale.ROOT);
        // getIdentifier returns 0 when no such drawable exists; setBackgroundResource(0) then
        // clears the image, and the listener still receives 0.
        int spectrumResId = res.getIdentifier("drawable/element_spec_" + lowerSymbol,
                "drawable", c.getPackageName());
        viewHolder.getImageView().setBackgroundResource(spectrumResId);

        // A new listener replaces the old one on each bind, so a recycled row opens the spectrum
        // of its current symbol.
        viewHolder.itemView.setOnClickListener(new SpectrumClickListener
                (spectrumResId, textSize, holder, titleId, c, symbol));
        // Always returns an empty string, unlike SimpleTextDelegate.bindState, which returns the
        // shown text.
        return "";
    }

    public static final class SpectrumViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final View backView;
        private final View imageView;

        /**
         * Finds the title, back and image views once; the layout must contain all three ids or
         * construction fails. The title uses the same simpleTextTv id as SimpleTextViewHolder.
         */
        public SpectrumViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View textItem = v.findViewById(R.id.simpleTextTv);
            Intrinsics.checkExpressionValueIsNotNull(textItem, "findViewById(id)");
            this.textView = (TextView) textItem;
            View backItem = v.findViewById(R.id.spectrBack);
            Intrinsics.checkExpressionValueIsNotNull(backItem, "findViewById(id)");
            this.backView = backItem;
            View imageItem = v.findViewById(R.id.spectrImage);
            Intrinsics.checkExpressionValueIsNotNull(imageItem, "findViewById(id)");
            this.imageView = imageItem;
        }

        public final View getBackView() {
            return this.backView;
        }

        public final View getImageView() {
            return this.imageView;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Default-built delegates share SpectrumFactory.INSTANCE and so compare equal.
        return this == o
                || (o instanceof SpectrumDelegate
                && Intrinsics.areEqual(this.factory, ((SpectrumDelegate) o).factory));
    }

    @Override
    public int hashCode() {
        Function1<View, SpectrumViewHolder> factory = this.factory;
        return factory != null ? factory.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SimpleTextSpectr(holder=" + this.factory + ")";
    }
}
