/*
 * Converts an HTML string into styled text, using the legacy mode for block spacing.
 */
package app.radio;

import android.text.Html;
import android.text.Spanned;

public final class HtmlUtils {
    @SuppressWarnings("deprecation")
    public static Spanned toSpanned(String string) {
        return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
    }
}
