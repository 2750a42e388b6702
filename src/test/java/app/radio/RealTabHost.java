/*
 * Shadows for TabHost and TabHost.TabSpec that override nothing; like any custom Robolectric
 * shadow, they apply only where a test's configuration names them.
 */
package app.radio;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's TabHost shadow keeps tabs in a list of its own and gives no TabWidget while a page
 * builds its view; with these two the real TabHost runs (the calendar page needs it).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
