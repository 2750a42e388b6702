/*
 * Loads the ionicons font from the app's assets on the first call and keeps it in a static
 * Hashtable keyed by asset path; later calls reuse that Typeface.
 */
package app.radio;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class IconFonts {

    public static Typeface loadIconFont(Context context) {

        Typeface tf = fontCache.get("icon_fonts/ionicons.ttf");
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), "icon_fonts/ionicons.ttf");
            fontCache.put("icon_fonts/ionicons.ttf", tf);
        }
        return tf;
    }
    public static Hashtable<String, Typeface> fontCache = new Hashtable<String, Typeface>();
}
