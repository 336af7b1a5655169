/*
 * Binds a row that shows a title and a colour swatch, or collapses the row when there is no
 * colour. bindColor checks colorNum: the text "null" sets the row height to 0. Any other value
 * restores wrap-content height, sets the title and size, and looks up a drawable named "sm_color"
 * plus colorNum as the image background. It always returns an empty string.
 */
package august.mendeleev.pro.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleTextColor {

    /**
     * Turns an inflated row view into a SimpleTextColorViewHolder; it is fixed at construction.
     */
    private final kotlin.jvm.functions.Function1<View, SimpleTextColorViewHolder> holderFactory;

    public final kotlin.jvm.functions.Function1<View, SimpleTextColorViewHolder> getHolderFactory() {
        return this.holderFactory;
    }

    @SuppressLint({"SetTextI18n"})
    public final String bindColor(RecyclerView.ViewHolder holder, int titleRes, String colorNum, float textSize) {
        SimpleTextColorViewHolder vh = (SimpleTextColorViewHolder)holder;
        // The literal text "null" is passed here, not a null reference. In that branch no text,
        // size or image is set. The other branch gives a recycled, collapsed row its height back.
        if (Intrinsics.areEqual(colorNum, "null")) {
            // No colour: collapse the row
            View itemView = holder.itemView;
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.height = 0;
            itemView.setLayoutParams(params);
        } else {
            View itemView = holder.itemView;
            ViewGroup.LayoutParams params = itemView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            itemView.setLayoutParams(params);
            Context c = itemView.getContext();
            // TextView.setTextSize(float) takes scaled pixels.
            vh.getSimpleText().setTextSize(textSize);
            vh.getSimpleText().setText(c.getString(titleRes));
            // The drawable is resolved by name at run time, so colorNum "3" looks up sm_color3.
            // getIdentifier returns 0 when no such drawable exists, and a 0 id clears the image's
            // background.
            int id = c.getResources().getIdentifier("sm_color" + colorNum, "drawable", c.getPackageName());
            // The image is made visible only in this branch.
            vh.getColorImage().setVisibility(View.VISIBLE);
            vh.getColorImage().setBackgroundResource(id);
        }

        return "";
    }

    public SimpleTextColor(kotlin.jvm.functions.Function1<? super View, SimpleTextColorViewHolder> factory) {
        super();
        this.holderFactory = (kotlin.jvm.functions.Function1<View, SimpleTextColorViewHolder>) factory;
    }

    // Bit 0 of the mask selects the default holder factory.
    public SimpleTextColor(kotlin.jvm.functions.Function1 factory, int mask, DefaultConstructorMarker marker) {
        // With mask 0 the given factory is kept as passed, null included.
        this((mask & 1) != 0 ? SimpleTextColorHolderFactory.instance : factory);
    }

    /**
     * Mask 1 makes the delegate pick SimpleTextColorHolderFactory.instance in place of the null
     * factory.
     */
    public SimpleTextColor() {
        this(null, 1, null);
    }

    public String toString() {
        return "SimpleTextColor(holder=" + this.holderFactory + ")";
    }

    public int hashCode() {
        kotlin.jvm.functions.Function1 factory = this.holderFactory;
        return factory != null ? factory.hashCode() : 0;
    }

    /**
     * Intrinsics.areEqual treats two null factories as equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SimpleTextColor) {
                SimpleTextColor other = (SimpleTextColor)o;
                if (Intrinsics.areEqual(this.holderFactory, other.holderFactory)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Holds the title text view and the colour image view, each found once by id.
     */
    public static final class SimpleTextColorViewHolder extends RecyclerView.ViewHolder {
        private final TextView simpleText;
        private final ImageView colorImage;

        public final TextView getSimpleText() {
            return this.simpleText;
        }

        public final ImageView getColorImage() {
            return this.colorImage;
        }

        public SimpleTextColorViewHolder(View v) {
            super(v);
            this.simpleText = v.findViewById(R.id.simpleTextTv);
            this.colorImage = v.findViewById(R.id.elColorIv);
        }
    }
}
