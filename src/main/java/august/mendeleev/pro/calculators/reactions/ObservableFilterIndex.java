/*
 * Observable holder for the reactions filter index. After every assignment it writes the input
 * field's text back to itself, so the field's text watcher fires and the search runs again under
 * the new filter.
 */
package august.mendeleev.pro.calculators.reactions;

import android.widget.EditText;

import august.mendeleev.pro.ViewIds;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ObservableFilterIndex extends ObservableProperty {
    final Object initialIndex;

    final ReactionsActivity activity;

    public ObservableFilterIndex(Object initialIndex, Object initialValue, ReactionsActivity activity) {
        super(initialValue);
        this.initialIndex = initialIndex;
        this.activity = activity;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkParameterIsNotNull(property, "property");
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
        EditText inputEd = (EditText) activity.findCachedView(ViewIds.inputEd);
        Intrinsics.checkExpressionValueIsNotNull(inputEd, "inputEd");
        inputEd.setText(inputEd.getText());
        // setText leaves the cursor at the start, so it is moved back to the end so that typing
        // can continue.
        inputEd.setSelection(inputEd.getText().length());
    }
}
