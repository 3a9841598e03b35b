// Stand-in for a class of Android 16 that Robolectric 4.18.1's WallpaperManager shadow names in its
// signatures: without it WallpaperManager can't load on the Android 15 jar that the tests run on.
package android.app.wallpaper;

public final class WallpaperDescription {
}
