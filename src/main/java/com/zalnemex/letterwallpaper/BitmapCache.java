package com.zalnemex.letterwallpaper;

import android.graphics.Bitmap;

/**
 * Holds the last picture that the share screen saved.
 */
public class BitmapCache {
    public static Bitmap bitmap;
}
