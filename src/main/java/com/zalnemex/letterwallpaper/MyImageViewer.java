/*
 * Builds its layout in code, a vertical LinearLayout inside a ScrollView, and adds one ImageView
 * per .png file in the app-named folder on external storage, sorted by modification time. When
 * that folder is missing or unreadable, listFiles gives null and the screen stays empty.
 */
package com.zalnemex.letterwallpaper;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "My creations": the pictures that the share screen saved to the app's folder, newest first.
 */
public class MyImageViewer extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);

        File myDir = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        File[] files = myDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Putting b before a sorts descending: files modified at 2000000 and 1000000 ms
                // come out in that order, newest on top.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            ImageView image = new ImageView(this);
            // Keeps each view's bounds to its picture's aspect ratio, so no blank bands appear
            // above or below it in the column.
            image.setAdjustViewBounds(true);
            image.setImageURI(Uri.parse(file.getPath()));
            column.addView(image);
        }
    }
}
