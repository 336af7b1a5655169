/*
 * Wires a yes/no sharing prompt in a RecyclerView row. The holder factory, by default
 * ShareHolderFactory.instance, creates the row. setClickListeners reports a tap on the "yes"
 * button as true and a tap on the "no" button as false through the caller's action. The buttons
 * are not re-bound after a tap, so every tap reports again. Equality and hashing rest on the
 * factory alone.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShareHelp {

    /**
     * Takes a parent ViewGroup and a collapse flag and returns the row holder; it is fixed at
     * construction.
     */
    private final kotlin.jvm.functions.Function2<ViewGroup, Boolean, ShareViewHolder> holderFactory;

    public final kotlin.jvm.functions.Function2<ViewGroup, Boolean, ShareViewHolder> getHolderFactory() {
        return this.holderFactory;
    }

    /**
     * The holder must be a ShareViewHolder because the cast is unchecked; calling this again
     * replaces both listeners.
     */
    public final void setClickListeners(RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> action) {
        ShareViewHolder vh = (ShareViewHolder)holder;
        vh.getShareNoButton().setOnClickListener(new ShareNoClickListener(action));
        vh.getShareYesButton().setOnClickListener(new ShareYesClickListener(action));
    }

    public ShareHelp(kotlin.jvm.functions.Function2<? super ViewGroup, ? super Boolean, ShareViewHolder> factory) {
        super();
        this.holderFactory = (kotlin.jvm.functions.Function2<ViewGroup, Boolean, ShareViewHolder>) factory;
    }

    // Bit 0 of the mask selects the default holder factory.
    public ShareHelp(kotlin.jvm.functions.Function2 factory, int mask, DefaultConstructorMarker marker) {
        // With mask 0 the given factory is kept as passed, null included.
        this((mask & 1) != 0 ? ShareHolderFactory.instance : factory);
    }

    /**
     * Mask 1 always picks ShareHolderFactory.instance, so the null factory is never stored.
     */
    public ShareHelp() {
        this(null, 1, null);
    }

    public String toString() {
        return "ShareHelp(holder=" + this.holderFactory + ")";
    }

    public int hashCode() {
        kotlin.jvm.functions.Function2 factory = this.holderFactory;
        return factory != null ? factory.hashCode() : 0;
    }

    /**
     * Intrinsics.areEqual treats two null factories as equal.
     */
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShareHelp) {
                ShareHelp other = (ShareHelp)o;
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
     * Holds the two buttons of the sharing row, found once by id.
     */
    public static final class ShareViewHolder extends RecyclerView.ViewHolder {
        private final TextView shareNoButton;
        private final TextView shareYesButton;

        public final TextView getShareNoButton() {
            return this.shareNoButton;
        }

        public final TextView getShareYesButton() {
            return this.shareYesButton;
        }

        public ShareViewHolder(View v) {
            super(v);
            this.shareNoButton = v.findViewById(R.id.shareBtnNo);
            this.shareYesButton = v.findViewById(R.id.shareBtnYes);
        }
    }
}
