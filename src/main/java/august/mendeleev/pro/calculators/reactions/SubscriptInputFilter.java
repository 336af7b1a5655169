/*
 * Input filter for the reaction field. It drops every character other than letters, digits,
 * parentheses, brackets, '+', '=' and space. It then turns digits into HTML subscripts when they
 * follow a formula character, and returns the result as styled text.
 */
package august.mendeleev.pro.calculators.reactions;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import august.mendeleev.pro.components.HtmlFormatter;
import august.mendeleev.pro.extensions.ValidationKt;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Iterator;

/**
 * Фильтр ввода {@link ReactionsActivity}
 * Input filter  {@link ReactionsActivity}
 */
final class SubscriptInputFilter implements InputFilter {
    final EditText editText;

    SubscriptInputFilter(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final Spanned filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            ValidationKt.checkTitle("FILTER str", source.toString());
            String input = source.toString();
            // Only the inserted text is cleaned; any character outside the allowed class is
            // removed.
            String filtered = new Regex("[^A-Za-z\\d()+=\\[\\] ]").replace(input, "");
            ValidationKt.checkTitle("FILTER str b4", filtered);
            CharSequence current = this.editText.getText();
            Intrinsics.checkExpressionValueIsNotNull(current, "this.editText");
            // An empty field gives no subscripts, so a leading digit stays a plain coefficient.
            // The test uses the last character of the whole current text.
            if (current.length() > 0) {
                Editable editable = this.editText.getText();
                Intrinsics.checkExpressionValueIsNotNull(editable, "this.editText");
                String lastChar = String.valueOf(StringsKt.last(editable));
                // After '+' or '=', digits stay plain as coefficients. After any other character
                // they become subscripts; for example, typing '2' after 'H' gives a subscript 2.
                if (new Regex("[^+=]").matches(lastChar)) {
                    // wrap every digit 0..9 as an HTML subscript
                    Iterator iterator = new IntRange(0, 9).iterator();
                    while (iterator.hasNext()) {
                        int digit = ((IntIterator) iterator).nextInt();
                        filtered = StringsKt.replace(filtered, String.valueOf(digit), "<sub><small>" + digit + "</small></sub>", false);
                    }
                }
            }
            ValidationKt.checkTitle("FILTER str", filtered);
            return HtmlFormatter.instance.fromHtml(filtered);
        }
        // A null source returns null, which InputFilter takes as accepting the input unchanged.
        return null;
    }
}
