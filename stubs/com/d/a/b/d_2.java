// Stand-in for the image loader under the shortened name the app calls: the real Universal Image
// Loader, of which this is the one instance that the app initialises and loads through.
package com.d.a.b;

import android.widget.ImageView;

import com.d.a.b.f.c;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 extends ImageLoader {
    private static d_2 instance;

    public static synchronized d_2 a() {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(String uri, ImageView imageView, DisplayImageOptions options, c listener) {
        displayImage(uri, imageView, options, listener);
    }
}
