package com.zalnemex.letterwallpaper.commonclasses;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zalnemex.letterwallpaper.Activity_Home;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Joins the app as the launcher and a caller do: Activity_Home first, then the share screen. */
final class Screens {

    static ShareActivitySingle open(String path) {
        Robolectric.buildActivity(Activity_Home.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return share(path);
    }

    /** The share screen alone, on Activity_Home's state as it stands. */
    static ShareActivitySingle share(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivitySingle.class);
        intent.putExtra("SELECTED_PHOTO", path);
        return Robolectric.buildActivity(ShareActivitySingle.class, intent).setup().get();
    }

    /** A PNG of one colour in the given folder. */
    static File picture(File dir, String name, int color) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper, where the image loader posts its results, until done or 5 s pass. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static int pixel(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }
}
