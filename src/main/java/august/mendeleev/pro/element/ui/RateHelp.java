/*
 * Builds and wires a two-step rating prompt in a RecyclerView row. The holder factory, by default
 * RateHolderFactory.instance, creates the row. setClickListeners gives the "no" button a listener
 * that switches the row to the mail texts, and the "yes" button one that switches it to the market
 * texts. After that switch, each button reports a fixed code to the caller's action. Equality and
 * hashing rest on the factory alone.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RateHelp {

    static {
        new Companion(null);
    }

    /**
     * Mail step texts by index: 0 is the prompt, 1 is the "no" button and 2 is the "yes" button,
     * which is how RateMailClickListener reads them.
     */
    private final Integer[] mailOptions = {
            R.string.table_like_mail,
            R.string.table_like_mail_no,
            R.string.table_like_mail_yes};

    /**
     * Market step texts with the same index layout, read by RateMarketClickListener.
     */
    private final Integer[] marketOptions = {
            R.string.table_like_market,
            R.string.table_like_no,
            R.string.table_like_market_yes
    };

    public final kotlin.jvm.functions.Function2<ViewGroup, Boolean, RateViewHolder> getHolderFactory() {
        return holderFactory;
    }

    /**
     * Takes a parent ViewGroup and a collapse flag and returns the row holder; it is fixed at
     * construction.
     */
    private final kotlin.jvm.functions.Function2<ViewGroup, Boolean, RateHelp.RateViewHolder> holderFactory;

    /**
     * The holder must be a RateViewHolder because the cast is unchecked; calling this again
     * replaces both first-tap listeners.
     */
    public final void setClickListeners(RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function1<? super Integer, kotlin.Unit> action) {
        RateViewHolder vh = (RateViewHolder) holder;
        vh.getRateNoButton().setOnClickListener(new RateMailClickListener(
                vh,
                this,
                action
        ));
        vh.getRateYesButton().setOnClickListener(new RateMarketClickListener(
                vh,
                this,
                action
        ));
    }

    public RateHelp(kotlin.jvm.functions.Function2<? super ViewGroup, ? super Boolean, RateViewHolder> factory) {
        holderFactory = (kotlin.jvm.functions.Function2<ViewGroup, Boolean, RateViewHolder>) factory;
    }

    // Bit 0 of the mask selects the default holder factory.
    public RateHelp(kotlin.jvm.functions.Function2 factory, int mask, DefaultConstructorMarker marker) {
        // With mask 0 the given factory is kept as passed, null included.
        this((mask & 1) != 0 ? RateHolderFactory.instance : factory);
    }

    /**
     * Mask 1 always picks RateHolderFactory.instance, so the null factory is never stored.
     */
    public RateHelp() {
        this(null, 1, null);
    }

    /**
     * Static accessor that lets the listener classes in this package read the private array.
     */
    public static final Integer[] getMailOptions(RateHelp rateHelp) {
        return rateHelp.mailOptions;
    }

    public static final Integer[] getMarketOptions(RateHelp rateHelp) {
        return rateHelp.marketOptions;
    }

    public String toString() {
        return "RateHelp(holder=" + this.holderFactory + ")";
    }

    public int hashCode() {
        kotlin.jvm.functions.Function2 factory = this.holderFactory;
        return factory != null ? factory.hashCode() : 0;
    }

    /**
     * Intrinsics.areEqual treats two null factories as equal, and the text arrays take no part in
     * the comparison.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RateHelp) {
                RateHelp other = (RateHelp) o;
                if (Intrinsics.areEqual(this.holderFactory, other.holderFactory)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Holds the prompt text and the two buttons, each found once by id when the holder is built.
     */
    public static final class RateViewHolder extends RecyclerView.ViewHolder {
        private final TextView rateNoButton;
        private final TextView rateYesButton;
        private final TextView rateText;

        public final TextView getRateNoButton() {
            return this.rateNoButton;
        }

        public final TextView getRateYesButton() {
            return this.rateYesButton;
        }

        public final TextView getRateText() {
            return this.rateText;
        }

        public RateViewHolder(View v) {
            super(v);
            this.rateNoButton = v.findViewById(R.id.rateBtnNo);
            this.rateYesButton = v.findViewById(R.id.rateBtnYes);
            this.rateText = v.findViewById(R.id.rateText);
        }
    }
}
