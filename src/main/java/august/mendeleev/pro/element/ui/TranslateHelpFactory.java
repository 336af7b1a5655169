/*
 * Default factory for TranslateHelpDelegate, held as one shared instance created in the static
 * block. The boxed Function2 entry unboxes the flag and forwards it to the primitive overload,
 * which builds the holder from the inflated translate-help item.
 */
package august.mendeleev.pro.element.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baas.tg343.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

final class TranslateHelpFactory implements Function2<ViewGroup, Boolean, TranslateHelpDelegate.TranslateHelpViewHolder> {
    public static final TranslateHelpFactory INSTANCE;

    TranslateHelpFactory() {
    }

    // Inflate the layout and wrap a view holder around it; a placeholder gets zero height
    public final TranslateHelpDelegate.TranslateHelpViewHolder invoke(ViewGroup parent, boolean isPlaceholder) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passing the parent with attachToRoot false gives the view layout params from that parent
        // without adding it, and those params are what the placeholder branch edits.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translate_help, parent, false);
        if (isPlaceholder) {
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            ViewGroup.LayoutParams params = v.getLayoutParams();
            params.height = 0;
            v.setLayoutParams(params);
        }

        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new TranslateHelpDelegate.TranslateHelpViewHolder(v);
    }

    @Override
    public TranslateHelpDelegate.TranslateHelpViewHolder invoke(ViewGroup parent, Boolean isPlaceholder) {
        // Unboxing throws NullPointerException if the flag is null.
        return invoke(parent, isPlaceholder.booleanValue());
    }

    static {
        INSTANCE = new TranslateHelpFactory();
    }
}
