/*
 * Binds one text line of a RecyclerView row and can make the row draggable. bindText picks one of
 * two formats: data containing "^^" is split into a name and a value shown as a percentage line,
 * and any other data is joined to the title. Both formats pass through HtmlFormatter, and the text
 * colour dims when the value is "----". The holder factory, by default
 * SimpleTextHolderFactory.instance, wraps an already inflated view.
 */
package august.mendeleev.pro.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import august.mendeleev.pro.components.HtmlFormatter;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SimpleText {

    /**
     * Turns an inflated row view into a SimpleTextViewHolder; it is fixed at construction.
     */
    private final kotlin.jvm.functions.Function1<View, SimpleTextViewHolder> holderFactory;

    public final kotlin.jvm.functions.Function1<View, SimpleTextViewHolder> getHolderFactory() {
        return this.holderFactory;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public final String bindText(RecyclerView.ViewHolder holder, int titleRes, String data, float textSize, androidx.recyclerview.widget.ItemTouchHelper touchHelper) {
        SimpleTextViewHolder vh = (SimpleTextViewHolder)holder;
        // Without a touch helper, the view's touch listener is left unchanged.
        if (touchHelper != null) {
            holder.itemView.setOnTouchListener(new TextTouchListener(touchHelper, holder, holder, textSize, data, titleRes));
        }

        View itemView = holder.itemView;
        Context c = itemView.getContext();
        // TextView.setTextSize(float) takes scaled pixels.
        vh.getSimpleText().setTextSize(textSize);
        // "^^" separates a name from its value
        boolean hasSeparator = kotlin.text.StringsKt.contains(data, "^^", false);
        if (hasSeparator) {
            // Only parts 0 and 1 are used. For data "A^^12", the name is "A" and the value is
            // "12", shown as the title, the quoted name and the na text, then "12 %" on the next
            // line; any further "^^" pieces are ignored.
            List parts = kotlin.text.StringsKt.split(data, new String[]{"^^"}, false, 0);
            String name = (String)parts.get(0);
            TextView textView = vh.getSimpleText();
            HtmlFormatter formatter = HtmlFormatter.instance;
            String title = c.getString(titleRes);
            String naText = holder.itemView.getContext().getString(R.string.na);
            textView.setText(formatter.fromHtml(title + " \"" + name + "\" " + naText + ":<br>" + ((String)parts.get(1)) + " %"));
            // read_text_color_dark is used when the value is "----", and white otherwise. The other branch applies the same rule to the whole of data.
            vh.getSimpleText().setTextColor(androidx.core.content.ContextCompat.getColor(c, !Intrinsics.areEqual(parts.get(1), "----") ? R.color.white : R.color.read_text_color_dark));
        } else {
            TextView textView = vh.getSimpleText();
            HtmlFormatter formatter = HtmlFormatter.instance;
            // A titleRes below 1 means no title, so 0 shows data alone. Otherwise, empty data
            // shows only the title, and non-empty data goes on the line after it.
            String text = titleRes < 1 ? data
                    : c.getString(titleRes) + (data.length() > 0 ? "<br>" + data : "");
            textView.setText(formatter.fromHtml(text));
            vh.getSimpleText().setTextColor(androidx.core.content.ContextCompat.getColor(c, !Intrinsics.areEqual(data, "----") ? R.color.white : R.color.read_text_color_dark));
        }

        return vh.getSimpleText().getText().toString();
    }

    // Bit 4 of the mask drops the touch helper.
    public static String bindText$default(SimpleText simpleText, RecyclerView.ViewHolder holder, int titleRes, String data, float textSize, androidx.recyclerview.widget.ItemTouchHelper touchHelper, int mask, Object marker) {
        // Other bits leave the arguments as passed, and the marker is not read.
        if ((mask & 16) != 0) {
            touchHelper = null;
        }

        return simpleText.bindText(holder, titleRes, data, textSize, touchHelper);
    }

    public SimpleText(kotlin.jvm.functions.Function1<? super View, SimpleTextViewHolder> factory) {
        super();
        this.holderFactory = (kotlin.jvm.functions.Function1<View, SimpleTextViewHolder>) factory;
    }

    // Bit 0 of the mask selects the default holder factory.
    public SimpleText(kotlin.jvm.functions.Function1 factory, int mask, DefaultConstructorMarker marker) {
        // With mask 0 the given factory is kept as passed, null included.
        this((mask & 1) != 0 ? SimpleTextHolderFactory.instance : factory);
    }

    /**
     * Mask 1 makes the delegate pick SimpleTextHolderFactory.instance in place of the null
     * factory.
     */
    public SimpleText() {
        this(null, 1, null);
    }

    public String toString() {
        return "SimpleText(holder=" + this.holderFactory + ")";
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
            if (o instanceof SimpleText) {
                SimpleText other = (SimpleText)o;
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
     * Holds the single text view, found once by id.
     */
    public static final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        private final TextView simpleText;

        public final TextView getSimpleText() {
            return this.simpleText;
        }

        public SimpleTextViewHolder(View v) {
            super(v);
            this.simpleText = v.findViewById(R.id.simpleTextTv);
        }
    }
}
