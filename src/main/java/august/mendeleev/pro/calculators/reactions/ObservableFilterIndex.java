package august.mendeleev.pro.calculators.reactions;

import android.widget.EditText;

import august.mendeleev.pro.ViewIds;

import f.p.d.i_2;
import f.r.b_2;
import f.u.g_2;

/**
 * Handles filter index changes. It sets the input to its own text, which fires SearchTextWatcher
 * again, so the list is searched with the current filter.
 */
public final class ObservableFilterIndex extends b_2 {
    final Object captured;

    final ReactionsActivity activity;

    public ObservableFilterIndex(Object captured, Object obj, ReactionsActivity activity) {
        super(obj);
        this.captured = captured;
        this.activity = activity;
    }

    @Override
    protected void a(g_2 property, Object oldValue, Object newValue) {
        i_2.b(property, "property");
        ((Number) newValue).intValue();
        ((Number) oldValue).intValue();
        EditText inputEd = (EditText) activity.findCachedView(ViewIds.inputEd);
        i_2.a(inputEd, "inputEd");
        EditText inputEd2 = (EditText) activity.findCachedView(ViewIds.inputEd);
        i_2.a(inputEd2, "inputEd");
        inputEd.setText(inputEd2.getText());
        EditText editText = (EditText) activity.findCachedView(ViewIds.inputEd);
        EditText inputEd3 = (EditText) activity.findCachedView(ViewIds.inputEd);
        i_2.a(inputEd3, "inputEd");
        // setText moves the cursor to the start, so it is put back at the end of the text.
        editText.setSelection(inputEd3.getText().length());
    }
}
