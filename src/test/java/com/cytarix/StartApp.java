/*
 * Runs as a JUnit test so the app can be started from the build with no device, under Robolectric
 * with native graphics so drawing gives real pixels. When start.action is set an intent is built
 * from system properties and passed to AppLaunch.start, otherwise AppLaunch.launch is used; the
 * page shown and the title are printed, then the decor view is measured, laid out, drawn into a
 * bitmap and saved as PNG.
 */
package com.cytarix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches SplashActivity with the launcher's intent, follows into the
 * activity it starts, prints the page shown and its title, and writes target/start.png.
 * -Dstart.action=OPEN_TAB_1 -Dstart.extras=fmNo=3 (or TIME_N_DATE) send another intent to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main;
        String action = System.getProperty("start.action", "");
        if (action.isEmpty()) {
            main = AppLaunch.launch();
        } else {
            Intent intent = new Intent(action);
            // start.extras is a comma-separated list of name=value pairs with integer values:
            // fmNo=3 becomes putExtra("fmNo", 3); an empty property splits to one empty item,
            // which is skipped, and a non-integer value throws NumberFormatException.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) {
                    intent.putExtra(pair.split("=")[0], Integer.parseInt(pair.split("=")[1]));
                }
            }
            main = AppLaunch.start(intent);
        }
        Fragment page = AppLaunch.page(main);
        System.out.println("Page shown: " + (page == null ? "none" : page.getClass().getSimpleName() + " (tag " + page.getTag() + ")"));
        System.out.println("Title: " + main.getTitle());
        View window = main.getWindow().getDecorView();
        // Measuring and laying out at the window's current size before drawing gives each view its
        // bounds; a zero width or height would make createBitmap throw.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window: " + png.getAbsolutePath());
    }
}
