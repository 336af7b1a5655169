/*
 * Default holder factory for RateHelp: it inflates the rating row layout into a holder, optionally
 * with zero height. The static block makes one shared instance, and invoke unboxes the flag and
 * delegates to createViewHolder.
 */
package august.mendeleev.pro.element.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baas.tg343.R;


final class RateHolderFactory implements kotlin.jvm.functions.Function2<ViewGroup, Boolean, RateHelp.RateViewHolder> {
    public static final RateHolderFactory instance;

    public final RateHelp.RateViewHolder createViewHolder(ViewGroup parent, boolean collapse) {
        // Passing the parent with attachToRoot false gives the view layout params from the parent
        // without adding it, so the collapse step can edit them.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_view, parent, false);
        // A collapsed row stays in the list but takes no height; true sets the height to 0.
        if (collapse) {
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = 0;
            v.setLayoutParams(params);
        }

        return new RateHelp.RateViewHolder(v);
    }

    @Override
    public RateHelp.RateViewHolder invoke(ViewGroup parent, Boolean collapse) {
        // collapse must not be null, since it is unboxed here.
        return createViewHolder(parent, collapse.booleanValue());
    }

    static {
        instance = new RateHolderFactory();
    }

    RateHolderFactory() {
    }
}
