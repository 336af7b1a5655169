package august.mendeleev.pro.components;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Shared singleton that converts HTML strings to Spanned on any API level.
 */
public final class HtmlFormatter {
    public static final HtmlFormatter instance;

    public final Spanned fromHtml(String html) {
        Spanned spanned;

        // The flags overload exists only from API 24. Flag 0 is legacy mode, which matches the
        // older one-argument call.
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(html, 0);
        } else {
            spanned = Html.fromHtml(html);
        }

        return spanned;
    }

    private HtmlFormatter() {
    }

    static {
        HtmlFormatter formatter = new HtmlFormatter();
        instance = formatter;
    }
}
