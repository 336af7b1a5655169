/*
 * Holds a view-holder factory, which defaults to the shared GameAdFactory, and binds the two
 * buttons of a GameAdHolder to one boolean callback. The close button calls it with false through
 * GameAdHideCallback, and the goToGp button calls it with true through GameAdOpenCallback. The
 * holder passed to bind must come from this factory, because bind casts it. Equality and hashing
 * depend only on the factory.
 */
package august.mendeleev.pro.element.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import august.mendeleev.pro.extensions.ViewClickKt;


public final class GameAd {
    /**
     * The factory takes the parent and a flag; with GameAdFactory, true produces a zero-height
     * row.
     */
    private final kotlin.jvm.functions.Function2<ViewGroup, Boolean, GameAdHolder> viewHolderFactory;

    public GameAd(kotlin.jvm.functions.Function2<? super ViewGroup, ? super Boolean, GameAdHolder> factory) {
        this.viewHolderFactory = (kotlin.jvm.functions.Function2<ViewGroup, Boolean, GameAdHolder>) factory;
    }

    /**
     * When bit 0 of mask is set, the factory argument is ignored and GameAdFactory.INSTANCE is
     * used; for example, mask 1 always picks the default.
     */
    public GameAd(kotlin.jvm.functions.Function2 factory, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? GameAdFactory.INSTANCE : factory);
    }

    public GameAd() {
        this(null, 1, null);
    }

    public final kotlin.jvm.functions.Function2<ViewGroup, Boolean, GameAdHolder> getViewHolderFactory() {
        return this.viewHolderFactory;
    }

    public final void bind(RecyclerView.ViewHolder holder, kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> action) {
        // Throws ClassCastException if the adapter passes a holder of another type.
        GameAdHolder gameAdHolder = (GameAdHolder) holder;
        // Each bind creates new callbacks, so a recycled holder gets the action of its latest
        // bind.
        ViewClickKt.setOnClickAction(gameAdHolder.getCloseButton(), new GameAdHideCallback(action));
        ViewClickKt.setOnClickAction(gameAdHolder.getGoToGpButton(), new GameAdOpenCallback(action));
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            // Two default-constructed instances are equal because they share the singleton
            // factory.
            return (o instanceof GameAd) && Intrinsics.areEqual(this.viewHolderFactory, ((GameAd) o).viewHolderFactory);
        }
        return true;
    }

    @Override
    public int hashCode() {
        kotlin.jvm.functions.Function2<ViewGroup, Boolean, GameAdHolder> factory = this.viewHolderFactory;
        if (factory != null) {
            // Keeps hashCode consistent with equals; a null factory gives 0.
            return factory.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "GameAd(holder=" + this.viewHolderFactory + ")";
    }

    public static final class GameAdHolder extends RecyclerView.ViewHolder {
        private final ImageView closeButton;
        private final RelativeLayout goToGpButton;

        /**
         * Both views are looked up once here; findViewById gives null if the inflated layout lacks
         * either id.
         */
        public GameAdHolder(View itemView) {
            super(itemView);
            this.closeButton = itemView.findViewById(R.id.closeBtn);
            this.goToGpButton = itemView.findViewById(R.id.goToGPBtn);
        }

        public final ImageView getCloseButton() {
            return this.closeButton;
        }

        public final RelativeLayout getGoToGpButton() {
            return this.goToGpButton;
        }
    }
}
