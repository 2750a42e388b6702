package app.drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stores the system window insets on the drawer layout and decides whether it has to draw
 * the status bar background.
 */
public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    public DrawerInsetsListener() {
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        DrawerLayout drawerLayout = (DrawerLayout) view;

        // Only the top inset decides; side or bottom insets alone leave this false.
        boolean hasInsets = windowInsets.getSystemWindowInsetTop() > 0;
        drawerLayout.U = windowInsets;
        drawerLayout.V = hasInsets;
        // Drawing is skipped only when there is no top inset and no background.
        drawerLayout.setWillNotDraw(!hasInsets && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();

        return windowInsets.consumeSystemWindowInsets();
    }
}
