/*
 * Renders one list row from a comma-separated string: the second field picks a state icon and the
 * first field gives the text, either alone or below a title taken from a string resource. The
 * factory function, SimpleTextFactory by default, builds a SimpleTextViewHolder that finds the
 * text and icon views once. bindState casts the RecyclerView holder it gets to that type, so it
 * must only receive holders that factory produced. equals and hashCode look only at the factory.
 */
package august.mendeleev.pro.element.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Delegate rendering a simple text item with a state icon in a list.
 */
public final class SimpleTextDelegate {

    /**
     * Creates a holder from an inflated item view; it is the delegate's only state, so it alone
     * decides equality.
     */
    private final Function1<View, SimpleTextViewHolder> factory;

    public SimpleTextDelegate() {
        // Passes mask 1 so the three-argument constructor swaps the null factory for
        // SimpleTextFactory.INSTANCE.
        this(null, 1, null);
    }

    public SimpleTextDelegate(Function1<? super View, SimpleTextViewHolder> factory) {
        // Rejects a null factory and reports it under the name "holder".
        Intrinsics.checkParameterIsNotNull(factory, "holder");
        this.factory = (Function1<View, SimpleTextViewHolder>) factory;
    }

    // Overloaded constructor with default parameter
    public SimpleTextDelegate(Function1 factory, int mask, DefaultConstructorMarker marker) {
        // Bit 0 of mask selects the shared default and ignores the passed factory; without it the
        // argument goes to the checked constructor, so a null still fails there.
        this((mask & 1) != 0 ? (Function1<? super View, SimpleTextViewHolder>) SimpleTextFactory.INSTANCE : factory);
    }

    public final Function1<View, SimpleTextViewHolder> getFactory() {
        return this.factory;
    }

    public static final class SimpleTextViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView stateImage;

        /**
         * Looks up the text and icon views once per holder so each bind avoids searching the view
         * tree; the item layout must contain both ids or construction fails.
         */
        public SimpleTextViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View view = v.findViewById(R.id.simpleTextTv);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.textView = (TextView) view;
            view = v.findViewById(R.id.simpleTextState);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.stateImage = (ImageView) view;
        }

        public final ImageView getStateImage() {
            return this.stateImage;
        }

        public final TextView getTextView() {
            return this.textView;
        }
    }

    // Populate the SimpleTextViewHolder
    @SuppressLint("SetTextI18n")
    public final String bindState(RecyclerView.ViewHolder holder, int titleRes, String data, float textSize) {
        // data must hold at least two comma-separated fields, text then state, since parts.get(1)
        // is read unconditionally; the method returns the text left on the view.
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(data, "data");
        SimpleTextViewHolder viewHolder = (SimpleTextViewHolder) holder;
        // Made visible first so a holder last bound to a "null" row shows its icon again.
        viewHolder.getStateImage().setVisibility(View.VISIBLE);
        // Kotlin split with limit 0 keeps every field, so "7.87,1" gives ["7.87", "1"] and ",null"
        // gives ["", "null"].
        List parts = StringsKt.split(data, new String[]{","}, false, 0);
        // A literal "null" state hides the icon and skips parsing.
        if (Intrinsics.areEqual(parts.get(1), "null")) {
            viewHolder.getStateImage().setVisibility(View.GONE);
        } else {
            ImageView stateImage = viewHolder.getStateImage();
            // Any state other than "null" must be an integer, or parseInt throws
            // NumberFormatException here.
            int state = Integer.parseInt((String) parts.get(1));
            int stateRes;
            // Only 0 and 1 get their own drawables; every other number, negatives included, falls
            // to ts3.
            switch(state) {
                case 0:
                    stateRes = R.drawable.ts2;
                    break;
                case 1:
                    stateRes = R.drawable.ts1;
                    break;
                default:
                    stateRes = R.drawable.ts3;
            }
            stateImage.setImageResource(stateRes);
        }
        // The one-argument setTextSize treats the value as sp.
        viewHolder.getTextView().setTextSize(textSize);
        TextView textView = viewHolder.getTextView();
        StringBuilder builder = new StringBuilder();
        String title;
        // titleRes 0 means no resource, so the first field serves as the title itself.
        if (titleRes == 0) {
            title = (String) parts.get(0);
        } else {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            title = itemView.getContext().getString(titleRes);
            Intrinsics.checkExpressionValueIsNotNull(title, "holder.itemView.context.getString(titleRes)");
        }
        StringBuilder withTitle = builder.append(title);
        CharSequence firstPart = (CharSequence) parts.get(0);
        int hasFirstPart;
        // An empty first field, as in ",1", leaves only the title with no trailing line break.
        if (firstPart.length() > 0) {
            hasFirstPart = 1;
        } else {
            hasFirstPart = 0;
        }
        String suffix;
        if (hasFirstPart != 0 && titleRes != 0) {
            // With a title "T", data "7.87,1" shows "T\n7.87", while an empty first field shows
            // only "T". When titleRes is 0, the first field is the title and is shown once.
            suffix = "\n" + parts.get(0);
        } else {
            suffix = "";
        }

        String text = withTitle.append(suffix).toString();
        textView.setText(text);
        // A "----" placeholder is dimmed; any other value gets the layout's white back, so a
        // recycled holder does not keep the dimmed color.
        if (Intrinsics.areEqual(parts.get(0), "----")) {
            TextView coloredView = viewHolder.getTextView();
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "holder.itemView");
            Context context = itemView.getContext();
            coloredView.setTextColor(ContextCompat.getColor(context, R.color.read_text_color_dark));
        } else {
            viewHolder.getTextView().setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.white));
        }

        // Returns the view's current text, such as "T\n7.87" for title "T" and data "7.87,1".
        CharSequence shownText = viewHolder.getTextView().getText();
        return shownText.toString();
    }


    @Override
    public boolean equals(Object o) {
        // Delegates built with the default constructor share SimpleTextFactory.INSTANCE, so any
        // two of them compare equal.
        return this == o || (o instanceof SimpleTextDelegate && Intrinsics.areEqual(this.factory, ((SimpleTextDelegate) o).factory));
    }

    @Override
    public int hashCode() {
        Function1<View, SimpleTextViewHolder> factory = this.factory;
        return factory != null ? factory.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "SimpleTextState(holder=" + this.factory + ")";
    }
}
