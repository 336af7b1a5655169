/*
 * Wires a two-panel row. In the first panel, yes hides that panel and shows the second, while no
 * reports false to the caller's action; in the second panel, no and yes report false and true. The
 * factory, a Function2 of parent and placeholder flag that defaults to TranslateHelpFactory,
 * inflates the row and builds a TranslateHelpViewHolder that finds all six views once. bindActions
 * must get such a holder and attaches fresh listeners on each call. Equality depends only on the
 * factory.
 */
package august.mendeleev.pro.element.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baas.tg343.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Delegate rendering a translation help item in a list.
 */
public final class TranslateHelpDelegate {

    /**
     * Takes the parent and a placeholder flag and, unlike the other delegates' factories, inflates
     * the layout itself.
     */
    private final Function2<ViewGroup, Boolean, TranslateHelpViewHolder> factory;

    public TranslateHelpDelegate() {
        // Mask 1 makes the masked constructor use TranslateHelpFactory.INSTANCE.
        this(null, 1, null);
    }

    public TranslateHelpDelegate(Function2<? super ViewGroup, ? super Boolean, TranslateHelpViewHolder> factory) {
        // Rejects a null factory, reported under the name "holder".
        Intrinsics.checkParameterIsNotNull(factory, "holder");
        this.factory = (Function2<ViewGroup, Boolean, TranslateHelpViewHolder>) factory;
    }

    // Overloaded constructor with default parameter
    public TranslateHelpDelegate(Function2 factory, int mask, DefaultConstructorMarker marker) {
        // When bit 0 of mask is set, the factory argument is ignored and
        // TranslateHelpFactory.INSTANCE is used.
        this((mask & 1) != 0 ? (Function2<ViewGroup, Boolean, TranslateHelpViewHolder>) TranslateHelpFactory.INSTANCE : factory);
    }

    public final Function2<ViewGroup, Boolean, TranslateHelpViewHolder> getFactory() {
        return this.factory;
    }

    public static final class TranslateHelpViewHolder extends RecyclerView.ViewHolder {

        /**
         * The panel ShowHelpListener hides when the first yes button is tapped.
         */
        private final LinearLayout layout1;
        /**
         * The panel ShowHelpListener reveals in place of layout1.
         */
        private final LinearLayout layout2;
        private final RelativeLayout yesButton1;
        private final RelativeLayout yesButton2;
        private final RelativeLayout noButton1;
        private final RelativeLayout noButton2;

        /**
         * Finds both panels and all four buttons once; all six ids must be in the layout or
         * construction fails.
         */
        public TranslateHelpViewHolder(View v) {
            super(v);
            Intrinsics.checkParameterIsNotNull(v, "v");
            View view = v.findViewById(R.id.translate1);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.layout1 = (LinearLayout) view;
            view = v.findViewById(R.id.translate2);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.layout2 = (LinearLayout) view;
            view = v.findViewById(R.id.translateYes1);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.yesButton1 = (RelativeLayout) view;
            view = v.findViewById(R.id.translateYes2);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.yesButton2 = (RelativeLayout) view;
            view = v.findViewById(R.id.translateNo1);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.noButton1 = (RelativeLayout) view;
            view = v.findViewById(R.id.translateNo2);
            Intrinsics.checkExpressionValueIsNotNull(view, "findViewById(id)");
            this.noButton2 = (RelativeLayout) view;
        }

        public final LinearLayout getLayout1() {
            return this.layout1;
        }

        public final LinearLayout getLayout2() {
            return this.layout2;
        }

        public final RelativeLayout getNoButton1() {
            return this.noButton1;
        }

        public final RelativeLayout getNoButton2() {
            return this.noButton2;
        }

        public final RelativeLayout getYesButton1() {
            return this.yesButton1;
        }

        public final RelativeLayout getYesButton2() {
            return this.yesButton2;
        }
    }

    // Bind all the click listeners
    public final void bindActions(RecyclerView.ViewHolder holder, Function1<? super Boolean, Unit> action) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Intrinsics.checkParameterIsNotNull(action, "action");
        // The cast fails for any holder not built as a TranslateHelpViewHolder.
        TranslateHelpViewHolder vh = (TranslateHelpViewHolder) holder;
        // Both no buttons report false through action; only the second yes reports true, and the
        // first yes switches panels without calling action.
        vh.getNoButton1().setOnClickListener(new TranslationGoodNoListener(action));
        vh.getNoButton2().setOnClickListener(new TranslationHelpNoListener(action));
        // Holds the holder rather than a position, so it changes the views of whatever row the
        // holder shows when tapped.
        vh.getYesButton1().setOnClickListener(new ShowHelpListener(vh));
        vh.getYesButton2().setOnClickListener(new TranslationHelpYesListener(action));
    }

    @Override
    public boolean equals(Object o) {
        // Default-built delegates share TranslateHelpFactory.INSTANCE and so compare equal.
        return this == o || (o instanceof TranslateHelpDelegate && Intrinsics.areEqual(this.factory, ((TranslateHelpDelegate)o).factory));
    }

    @Override
    public int hashCode() {
        Function2<ViewGroup, Boolean, TranslateHelpViewHolder> factory = this.factory;
        return factory != null ? factory.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TranslateHelp(holder=" + this.factory + ")";
    }
}
