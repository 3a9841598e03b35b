package com.zalnemex.letterwallpaper.commonclasses;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels, and which screen is showing (1 for the share screen).
 */
public class ScreenState {
    public static int state;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Reads the display size of the activity's window into screenWidth and screenHeight.
     */
    public static void update(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
