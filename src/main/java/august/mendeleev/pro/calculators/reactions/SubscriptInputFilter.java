package august.mendeleev.pro.calculators.reactions;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.extensions.ValidationKt;

import f.n.w;
import f.p.d.i_2;
import f.t.c_2;
import f.w.d_2;
import f.w.e_2;

import java.util.Iterator;

/**
 * Фильтр ввода {@link ReactionsActivity}
 * Input filter  {@link ReactionsActivity}
 */
final class SubscriptInputFilter implements InputFilter {
    final EditText text;

    SubscriptInputFilter(EditText editText) {
        this.text = editText;
    }

    @Override
    public final Spanned filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        if (charSequence != null) {
            ValidationKt.checkTitle("FILTER str", charSequence.toString());
            String source = charSequence.toString();
            // The pattern matches every character except Latin letters, digits, (), [], +, = and
            // space, and those are dropped, so "H2O!" becomes "H2O".
            String filtered = new d_2("[^A-Za-z\\d()+=\\[\\] ]").a(source, "");
            ValidationKt.checkTitle("FILTER str b4", filtered);
            CharSequence current = this.text.getText();
            i_2.a(current, "this.text");
            // Digits get subscript markup only when the field already holds text, so a digit typed
            // into an empty field stays plain.
            if (current.length() > 0) {
                Editable editable = this.text.getText();
                i_2.a(editable, "this.text");
                String trimmed = String.valueOf(e_2.b(editable));
                if (new d_2("[^+=]").a(trimmed)) {
                    // wrap every digit 0..9 as an HTML subscript
                    Iterator iterator = new c_2(0, 9).iterator();
                    while (iterator.hasNext()) {
                        int digit = ((w) iterator).b();
                        // The inserted tags contain no digits, so later passes cannot rewrite
                        // markup from earlier ones; "2" becomes "<sub><small>2</small></sub>".
                        filtered = e_2.a(filtered, String.valueOf(digit), "<sub><small>" + digit + "</small></sub>", false, 4, null);
                    }
                }
            }
            ValidationKt.checkTitle("FILTER str", filtered);
            return HtmlFormatter.Companion.fromHtml(filtered);
        }
        return null;
    }
}
