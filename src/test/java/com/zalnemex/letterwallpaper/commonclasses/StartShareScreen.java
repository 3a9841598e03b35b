/*
 * Runs as a JUnit test only so that Robolectric can build the activities, with the phone's size
 * and density taken from the @Config qualifiers. It polls the main looper until the images arrive,
 * then prints the visible text and draws the whole window into a PNG.
 */
package com.zalnemex.letterwallpaper.commonclasses;

import static com.zalnemex.letterwallpaper.commonclasses.Screens.idleUntil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.zalnemex.letterwallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (see README): Robolectric plays the phone. It launches Activity_Home as the launcher
 * does, then the share screen for the picture given as -Dphoto=PATH, waits for the images, prints
 * what the screen shows and writes target/share-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartShareScreen {

    @Test
    public void start() throws Exception {
        String photo = System.getProperty("photo");
        // Fails before any activity is built when the property is absent or names something that
        // is not a regular file.
        if (photo == null || !new File(photo).isFile()) {
            throw new IllegalArgumentException("give a picture file: -Dphoto=PATH");
        }
        ShareActivitySingle activity = Screens.open(photo);
        GridView grid = activity.findViewById(R.id.recyler_grid_ads);
        ImageView ad = activity.findViewById(R.id.loadingadd);
        // Offline the grid has no adapter, so only the ad is waited for; online, the last laid-out
        // cell's icon marks the grid as loaded. The result is ignored, so the printout and
        // screenshot still happen after the 5 s limit.
        idleUntil(() -> ad.getVisibility() == View.VISIBLE && (grid.getAdapter() == null
                || ((ImageView) grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.android_gridview_image_ads)).getDrawable() != null));

        System.out.println("Share screen: " + ((Toolbar) activity.findViewById(R.id.tool_bar)).getTitle());
        System.out.println("  picture: " + photo);
        // The four share-button labels are fixed text here, not read from the views.
        System.out.println("  buttons: " + ((Button) activity.findViewById(R.id.setwallpaper)).getText()
                + ", " + ((Button) activity.findViewById(R.id.GotoMyCreateion)).getText()
                + ", Facebook, Instagram, WhatsApp, More");
        System.out.println("  ad: " + (ad.getVisibility() == View.VISIBLE ? "shown" : "hidden"));
        StringBuilder apps = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only cells the GridView has laid out are its children, so apps below the visible
            // area are missing from this list.
            apps.append(i == 0 ? "" : ", ").append(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText());
        }
        System.out.println("  app links grid: " + (grid.getAdapter() == null ? "none (offline)" : apps));

        View screen = activity.getWindow().getDecorView();
        // At 411 × 891 dp and xxhdpi's 3 pixels per dp, the decor view gives a bitmap of 1233 ×
        // 2673 pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory; the target folder must already exist, or
        // FileOutputStream throws FileNotFoundException.
        File out = new File("target/share-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  screenshot: " + out.getAbsolutePath());
    }
}
