/*
 * Holds a holder factory, which defaults to NfpaGridFactory and only wraps an already inflated
 * view, and fills a grid of eight text views. bind splits its data at "###" into a label half and
 * a code half, each holding "^^"-separated entries. The first four labels go to the n views, with
 * a text colour chosen per label. The first four codes pass through HtmlFormatter into the fpa
 * views. bind returns the label half as plain text for the caller.
 */
package august.mendeleev.pro.element.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import java.util.List;

import august.mendeleev.pro.components.HtmlFormatter;

public final class NfpaGrid {
    /**
     * Unlike the GameAd and Isotopes factories, this one takes an inflated view, so the caller
     * does the inflation.
     */
    private final kotlin.jvm.functions.Function1<View, NfpaGridHolder> viewHolderFactory;

    public NfpaGrid(kotlin.jvm.functions.Function1<? super View, NfpaGridHolder> factory) {
        this.viewHolderFactory = (kotlin.jvm.functions.Function1<View, NfpaGridHolder>) factory;
    }

    public NfpaGrid(kotlin.jvm.functions.Function1 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? NfpaGridFactory.INSTANCE : factory);
    }

    public NfpaGrid() {
        this(null, 1, null);
    }

    public final kotlin.jvm.functions.Function1<View, NfpaGridHolder> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    @SuppressLint("SetTextI18n")
    public final String bind(RecyclerView.ViewHolder holder, String data, float textSize) {
        NfpaGridHolder nfpaItemViewHolder = (NfpaGridHolder) holder;
        // Limit 0 means no limit on the number of parts; matching is case-sensitive.
        List<String> halves = kotlin.text.StringsKt.split(data, new String[]{"###"}, false, 0);
        List<String> labels = kotlin.text.StringsKt.split(halves.get(0), new String[]{"^^"}, false, 0);
        int nfpaIndex = 0;
        int index = 0;
        // The array order fixes the mapping: label i goes to the n view numbered i + 1.
        for (TextView thisView : new TextView[]{nfpaItemViewHolder.getN1Text(), nfpaItemViewHolder.getN2Text(), nfpaItemViewHolder.getN3Text(), nfpaItemViewHolder.getN4Text()}) {
            int next = index + 1;
            // TextView.setTextSize(float) treats the value as scaled pixels.
            thisView.setTextSize(textSize);
            thisView.setText(labels.get(index));
            View view = holder.itemView;
            // Placeholder values are drawn in the dark text color
            thisView.setTextColor(androidx.core.content.ContextCompat.getColor(view.getContext(), kotlin.text.StringsKt.contains(labels.get(index), "----", false) ? R.color.read_text_color_dark : R.color.white));
            index = next;
        }
        // Only the part after the first "###" is used; any further "###" sections are ignored.
        List<String> codes = kotlin.text.StringsKt.split(halves.get(1), new String[]{"^^"}, false, 0);
        for (TextView textView : new TextView[]{nfpaItemViewHolder.getFpa1Text(), nfpaItemViewHolder.getFpa2Text(), nfpaItemViewHolder.getFpa3Text(), nfpaItemViewHolder.getFpa4Text()}) {
            // Codes are set as the result of HtmlFormatter.fromHtml rather than as raw strings, so
            // any markup in the data is converted first.
            textView.setText(HtmlFormatter.instance.fromHtml(codes.get(nfpaIndex)));
            nfpaIndex++;
        }
        // Returns every label in the first half, including any beyond four, joined by blank lines;
        // the codes are not included.
        return kotlin.text.StringsKt.replace(halves.get(0), "^^", "\n\n", false);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Equality depends only on the factory.
            return (o instanceof NfpaGrid) && Intrinsics.areEqual(this.viewHolderFactory, ((NfpaGrid) o).viewHolderFactory);
        }
        return true;
    }

    @Override
    public int hashCode() {
        kotlin.jvm.functions.Function1<View, NfpaGridHolder> factory = this.viewHolderFactory;
        if (factory != null) {
            return factory.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "NFPAGrid(holder=" + this.viewHolderFactory + ")";
    }

    /**
     * The n views show the labels and the fpa views show the codes, paired by number.
     */
    public static final class NfpaGridHolder extends RecyclerView.ViewHolder {
        private final TextView fpa1Text;
        private final TextView fpa2Text;
        private final TextView fpa3Text;
        private final TextView fpa4Text;
        private final TextView n1Text;
        private final TextView n2Text;
        private final TextView n3Text;
        private final TextView n4Text;

        public NfpaGridHolder(View itemView) {
            super(itemView);
            this.n1Text = itemView.findViewById(R.id.tvN1);
            this.n2Text = itemView.findViewById(R.id.tvN2);
            this.n3Text = itemView.findViewById(R.id.tvN3);
            this.n4Text = itemView.findViewById(R.id.tvN4);
            this.fpa1Text = itemView.findViewById(R.id.tvNfpa1);
            this.fpa2Text = itemView.findViewById(R.id.tvNfpa2);
            this.fpa3Text = itemView.findViewById(R.id.tvNfpa3);
            this.fpa4Text = itemView.findViewById(R.id.tvNfpa4);
        }

        public final TextView getN1Text() {
            return this.n1Text;
        }

        public final TextView getN2Text() {
            return this.n2Text;
        }

        public final TextView getN3Text() {
            return this.n3Text;
        }

        public final TextView getN4Text() {
            return this.n4Text;
        }

        public final TextView getFpa1Text() {
            return this.fpa1Text;
        }

        public final TextView getFpa2Text() {
            return this.fpa2Text;
        }

        public final TextView getFpa3Text() {
            return this.fpa3Text;
        }

        public final TextView getFpa4Text() {
            return this.fpa4Text;
        }
    }
}
