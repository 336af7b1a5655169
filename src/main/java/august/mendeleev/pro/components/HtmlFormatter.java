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

        // The flags overload exists only from API 24. Legacy mode matches the older one-argument
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(html);
        }

        return spanned;
    }

    private HtmlFormatter() {
    }

    static {
        instance = new HtmlFormatter();
    }
}
