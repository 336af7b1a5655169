package august.mendeleev.pro.element.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import f.m;
import f.p.c.l;
import f.p.c.p;
import f.p.d.g_2;
import f.p.d.i_2;

/**
 * Builds a one-step share row. Unlike RateHelp, its listeners stay in place for every click.
 */
public final class ShareHelp {

    private final p<ViewGroup, Boolean, ShareViewHolder> holderFactory;

    public final p<ViewGroup, Boolean, ShareViewHolder> getHolderFactory() {
        return this.holderFactory;
    }

    /**
     * holder must be a ShareViewHolder or the cast throws. No passes false and Yes passes true to
     * action, on each click.
     */
    public final void setClickListeners(RecyclerView.ViewHolder holder, l<? super Boolean, m> action) {
        ShareViewHolder vh = (ShareViewHolder)holder;
        vh.getShareNoButton().setOnClickListener(new ShareNoClickListener(action));
        vh.getShareYesButton().setOnClickListener(new ShareYesClickListener(action));
    }

    public ShareHelp(p<? super ViewGroup, ? super Boolean, ShareViewHolder> holder) {
        super();
        this.holderFactory = (p<ViewGroup, Boolean, ShareViewHolder>) holder;
    }

    // Bit 0 of the mask selects the default holder factory.
    public ShareHelp(p holder, int mask, g_2 marker) {
        this((mask & 1) != 0 ? ShareHolderFactory.instance : holder);
    }

    /**
     * Mask 1 always picks ShareHolderFactory.instance, so the null holder is never stored.
     */
    public ShareHelp() {
        this((p) null, 1, (g_2) null);
    }

    public String toString() {
        return "ShareHelp(holder=" + this.holderFactory + ")";
    }

    public int hashCode() {
        // Only holderFactory feeds hashCode and equals. A null factory hashes to 0.
        p factory = this.holderFactory;
        return factory != null ? factory.hashCode() : 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShareHelp) {
                ShareHelp other = (ShareHelp)o;
                if (i_2.a(this.holderFactory, other.holderFactory)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public static final class ShareViewHolder extends RecyclerView.ViewHolder {
        private final TextView shareNoButton;
        private final TextView shareYesButton;

        public final TextView getShareNoButton() {
            return this.shareNoButton;
        }

        public final TextView getShareYesButton() {
            return this.shareYesButton;
        }

        /**
         * The layout must hold shareBtnNo and shareBtnYes, and the casts require them to be
         * TextViews.
         */
        public ShareViewHolder(View v) {
            super(v);
            View view = v.findViewById(R.id.shareBtnNo);
            this.shareNoButton = (TextView)view;
            view = v.findViewById(R.id.shareBtnYes);
            this.shareYesButton = (TextView)view;
        }
    }
}
