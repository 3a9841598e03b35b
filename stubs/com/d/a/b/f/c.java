// Stand-in for the image loader's empty loading listener under the shortened names the app calls:
// Universal Image Loader's callbacks handed on to a(uri, view) on start, a(uri, view, bitmap) when
// loaded, a(uri, view, reason) on failure and b(uri, view) on cancel.
package com.d.a.b.f;

import android.graphics.Bitmap;
import android.view.View;

import com.d.a.b.a.b;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class c implements ImageLoadingListener {

    public void a(String uri, View view) {
    }

    public void a(String uri, View view, Bitmap loadedImage) {
    }

    public void a(String uri, View view, b failReason) {
    }

    public void b(String uri, View view) {
    }

    @Override
    public final void onLoadingStarted(String uri, View view) {
        a(uri, view);
    }

    @Override
    public final void onLoadingFailed(String uri, View view, FailReason failReason) {
        a(uri, view, new b(failReason.getType(), failReason.getCause()));
    }

    @Override
    public final void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
        a(uri, view, loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String uri, View view) {
        b(uri, view);
    }
}
