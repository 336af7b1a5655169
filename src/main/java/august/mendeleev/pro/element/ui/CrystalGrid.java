/*
 * Binds a three-line item with an optional icon. bind splits a "^^"-separated string across three
 * text views, dims lines that contain "----", and returns the same string with blank lines in
 * place of the separators. The icon is hidden for a negative id and shown as is in the dark theme.
 * In the light theme it goes through paintNeighbors, which turns white pixels and their buffer
 * neighbours black on a copy. A factory, by default CrystalViewHolderFactory, turns an item view
 * into the CrystalViewHolder that bind expects, and equality and hashing depend only on that
 * factory.
 */
package august.mendeleev.pro.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.components.AppPreferences2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CrystalGrid {
    /**
     * bind casts any holder it gets to CrystalViewHolder, so holders must come from a factory that
     * produces that class, or the cast throws.
     */
    private final Function1<View, CrystalViewHolder> factory;

    /**
     * Looks up the icon and the three text views of the item layout once; a missing id fails here
     * rather than during bind.
     */
    public static final class CrystalViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView line1;
        private final TextView line2;
        private final TextView line3;

        public CrystalViewHolder(View v) {
            super(v);
            Intrinsics.checkNotNullParameter(v, "v");
            View iconItem = v.findViewById(R.id.krIv);
            Intrinsics.checkNotNullExpressionValue(iconItem, "findViewById(id)");
            this.icon = (ImageView)iconItem;

            View line1Item = v.findViewById(R.id.tvKr1);
            Intrinsics.checkNotNullExpressionValue(line1Item, "findViewById(id)");
            this.line1 = (TextView)line1Item;

            View line2Item = v.findViewById(R.id.tvKr2);
            Intrinsics.checkNotNullExpressionValue(line2Item, "findViewById(id)");
            this.line2 = (TextView)line2Item;

            View line3Item = v.findViewById(R.id.tvKr3);
            Intrinsics.checkNotNullExpressionValue(line3Item, "findViewById(id)");
            this.line3 = (TextView)line3Item;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getLine1() {
            return this.line1;
        }

        public final TextView getLine2() {
            return this.line2;
        }

        public final TextView getLine3() {
            return this.line3;
        }
    }

    public CrystalGrid() {
        this(null, 1, null);
    }

    public CrystalGrid(Function1<? super View, CrystalViewHolder> factory) {
        Intrinsics.checkNotNullParameter(factory, "holder");
        this.factory = (Function1<View, CrystalViewHolder>) factory;
    }

    /**
     * Default-argument bridge: bit 1 of mask selects CrystalViewHolderFactory.INSTANCE and ignores
     * factory; the no-argument constructor passes mask 1 and null.
     */
    public CrystalGrid(Function1 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? CrystalViewHolderFactory.INSTANCE : factory);
    }

    public final Function1<View, CrystalViewHolder> getFactory() {
        return this.factory;
    }

    @SuppressLint({"SetTextI18n"})
    public final String bind(RecyclerView.ViewHolder holder, int iconRes, String text, float textSize) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(text, "txt");

        CrystalViewHolder crystalHolder = (CrystalViewHolder)holder;
        // text must have at least three "^^"-separated parts, since parts 0 to 2 are read
        // unconditionally; fewer parts throw IndexOutOfBoundsException, and parts after the third
        // are not shown.
        List<String> lines = StringsKt.split(text, new String[]{"^^"}, false, 0);

        int i = 0;
        for (TextView textView : new TextView[]{crystalHolder.getLine1(), crystalHolder.getLine2(), crystalHolder.getLine3()}) {
            int next = i + 1;
            textView.setTextSize(textSize);

            textView.setText(lines.get(i));

            View view = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // Each line is colored on its own: "a^^----^^c" shows the middle line in
            // read_text_color_dark and the other two in white.
            textView.setTextColor(ContextCompat.getColor(view.getContext(), StringsKt.contains(lines.get(i), "----", false) ? R.color.read_text_color_dark : R.color.white));
            i = next;
        }

        // Any negative id hides the icon.
        if (iconRes < 0) {
            crystalHolder.getIcon().setVisibility(View.GONE);
        } else {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Context context = itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");

            // In the light theme, opaque white pixels and their neighbours are repainted opaque
            // black. The dark theme shows the drawable unchanged.
            if (new AppPreferences2(context).isLightTheme()) {
                View iconItemView = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(iconItemView, "holder.itemView");
                Drawable icon = ContextCompat.getDrawable(iconItemView.getContext(), iconRes);
                // toBitmap uses the drawable's intrinsic size and default config. A missing
                // drawable passes null through, which clears the image.
                crystalHolder.getIcon().setImageBitmap(paintNeighbors(icon != null ? DrawableKt.toBitmap(icon, icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), null) : null, Color.WHITE, Color.BLACK));
            } else {
                crystalHolder.getIcon().setImageResource(iconRes);
            }
        }

        // Example: "a^^b^^c" returns "a\n\nb\n\nc", and any parts beyond the third are kept.
        return StringsKt.replace(text, "^^", "\n\n", false);
    }

    // Returns a copy in which every pixel of color "from" and its neighbours in the pixel buffer get color "to".
    private final Bitmap paintNeighbors(Bitmap bm, int from, int to) {
        if (bm == null) {
            return null;
        }
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] buf = new int[width * height];
        bm.getPixels(buf, 0, width, 0, 0, width, height);

        int len = buf.length;
        // Matches are looked up in this untouched copy, so a repainted neighbour still counts.
        int[] src = buf.clone();

        for (int i = 0; i < len; i++) {
            // Matching is exact, so only pixels equal to from change and near-white ones do not.
            // Neighbours are flat-buffer indices and wrap across rows: with width 4, a match at
            // index 3 (end of row 0) also paints index 4 (start of row 1).
            if (src[i] == from) {
                int prev = i - 1;
                if (prev >= 0) {
                    buf[prev] = to;
                }

                buf[i] = to;
                int next = i + 1;
                if (next < len) {
                    buf[next] = to;
                }
            }
        }

        // The result is a new bitmap with the source's size and config; bm itself is left
        // unchanged.
        Bitmap bitmap = Bitmap.createBitmap(width, height, bm.getConfig());
        bitmap.setPixels(buf, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Two grids are equal when their factories are equal, so any two grids built with the default
     * constructor compare equal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof CrystalGrid) && Intrinsics.areEqual(this.factory, ((CrystalGrid) obj).factory);
        }
        return true;
    }

    public int hashCode() {
        Function1<View, CrystalViewHolder> factory = this.factory;
        if (factory != null) {
            return factory.hashCode();
        }
        return 0;
    }

    public String toString() {
        return "CrystalGrid(holder=" + this.factory + ")";
    }
}
