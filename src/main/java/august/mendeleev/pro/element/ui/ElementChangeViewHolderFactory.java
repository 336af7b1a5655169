/*
 * Default factory for ElementChange: one shared, stateless instance that inflates read_part0 with
 * the parent's context and layout params. It does not attach the view, since RecyclerView attaches
 * item views itself, and wraps the view in an ElementChangeViewHolder.
 */
package august.mendeleev.pro.element.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baas.tg343.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ElementChangeViewHolderFactory implements Function1<ViewGroup, ElementChange.ElementChangeViewHolder> {
    public static final ElementChangeViewHolderFactory INSTANCE = new ElementChangeViewHolderFactory();

    ElementChangeViewHolderFactory() {
    }

    @Override
    public final ElementChange.ElementChangeViewHolder invoke(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.read_part0, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new ElementChange.ElementChangeViewHolder(view);
    }
}
