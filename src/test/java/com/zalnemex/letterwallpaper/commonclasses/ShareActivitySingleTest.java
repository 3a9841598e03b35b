/*
 * Checks what the share screen shows and starts. Each test opens it through Screens.open on a
 * fresh red 64×48 photo, so the home activity's static state is in place first. Side effects are
 * read through Robolectric shadows: the intents it starts, the main looper for the image loader's
 * results, and the network state. App links, ad URLs and icon colours are compared with fixed
 * values, so changing the app's arrays or images means changing these tests.
 */
package com.zalnemex.letterwallpaper.commonclasses;

import static com.zalnemex.letterwallpaper.commonclasses.Screens.idleUntil;
import static com.zalnemex.letterwallpaper.commonclasses.Screens.open;
import static com.zalnemex.letterwallpaper.commonclasses.Screens.picture;
import static com.zalnemex.letterwallpaper.commonclasses.Screens.pixel;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.zalnemex.letterwallpaper.Activity_Home;
import com.zalnemex.letterwallpaper.MyImageViewer;
import com.zalnemex.letterwallpaper.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;

/**
 * Native graphics makes bitmaps hold real pixels, which pixel() reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivitySingleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    File photo;

    @Before
    public void setUp() throws Exception {
        photo = picture(folder.getRoot(), "photo.png", Color.RED);
    }

    @Test
    public void opensThePicture() {
        ShareActivitySingle activity = open(photo.getPath());

        // pixel() reads only the top-left pixel, and the photo is one colour throughout, so the
        // check does not depend on scaling.
        assertEquals(Color.RED, pixel(activity.findViewById(R.id.img_share_single)));
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals("Letter Wallpaper", title.getText().toString());
        assertEquals(Color.WHITE, title.getCurrentTextColor());
        assertEquals(0xFFECEFF1, pixel(activity.findViewById(R.id.BackgroundBlurLayer)));
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The share screen has run ScreenState.update on itself, so the shared size matches this
        // activity's display metrics.
        assertEquals(metrics.widthPixels, ScreenState.screenWidth);
        assertEquals(metrics.heightPixels, ScreenState.screenHeight);
        assertEquals(1, ScreenState.state);
    }

    private static final String CAPTION = "Made with #Letter Wallpaper android app";

    /** Clicks the button and returns the intent inside the chooser that it starts. */
    private Intent shared(int button, String chooserTitle, String pkg) {
        ShareActivitySingle activity = open(photo.getPath());
        activity.findViewById(button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(chooserTitle, chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(photo), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
        assertEquals(pkg, send.getPackage());
        return send;
    }

    @Test
    public void facebookSharesWithCaption() {
        assertEquals(CAPTION, shared(R.id.facebook, "Share to", "com.facebook.katana").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void instagramSharesWithCaption() {
        assertEquals(CAPTION, shared(R.id.instagram, "Share to", "com.instagram.android").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void whatsappSharesWithEmptyCaption() {
        // WhatsApp gets an empty string as its text, which is not the same as having no extra, as
        // More has below.
        assertEquals("", shared(R.id.whatsapp, "Share to", "com.whatsapp").getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreSharesToAnyApp() {
        assertFalse(shared(R.id.more, "Share photo", null).hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void myCreationsShowsSavedPicturesNewestFirst() throws Exception {
        ShareActivitySingle activity = open(photo.getPath());
        File dir = new File(Environment.getExternalStorageDirectory(), "Letter Wallpaper");
        // setLastModified takes milliseconds: blue at 2000000 is newer than green at 1000000, so
        // blue must come first; the digits in the names play no part in the order.
        picture(dir, "image1000.png", Color.GREEN).setLastModified(1000_000);
        picture(dir, "image2000.png", Color.BLUE).setLastModified(2000_000);

        activity.findViewById(R.id.GotoMyCreateion).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyImageViewer.class.getName(), intent.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the viewer is built
        // here from the captured intent.
        Activity viewer = Robolectric.buildActivity(MyImageViewer.class, intent).setup().get();
        ViewGroup scroll = viewer.findViewById(android.R.id.content);
        // The content view holds the ScrollView, whose only child is the column of pictures.
        ViewGroup column = (ViewGroup) ((ViewGroup) scroll.getChildAt(0)).getChildAt(0);
        // photo.png lives in the temporary folder, not in the app folder, so only the two pictures
        // made here appear.
        assertEquals(2, column.getChildCount());
        assertEquals(Color.BLUE, pixel((ImageView) column.getChildAt(0)));
        assertEquals(Color.GREEN, pixel((ImageView) column.getChildAt(1)));
    }

    @Test
    public void gridLinksTheAppsWhenOnline() throws Exception {
        ShareActivitySingle activity = open(photo.getPath());
        GridView grid = activity.findViewById(R.id.recyler_grid_ads);
        assertEquals(6, grid.getAdapter().getCount());
        // Cell icons are loaded by the image loader and posted to the main looper, so the test
        // polls until cell 1 has a drawable.
        assertTrue(idleUntil(() -> grid.getChildCount() > 1
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.android_gridview_image_ads)).getDrawable() != null));
        View cell = grid.getChildAt(1);
        assertEquals("Photo Frames", ((TextView) cell.findViewById(R.id.appname_gridview_ads)).getText().toString());
        assertEquals(0xFF8E24AA, pixel(cell.findViewById(R.id.android_gridview_image_ads)));

        cell.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/apps/photo-frames"), view.getData());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking with the three flags checks that each one is set while allowing other flags.
        assertEquals(flags, view.getFlags() & flags);
    }

    @Test
    public void noGridWhenOffline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network the screen must leave the grid without any adapter, not with an
        // empty one.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShareActivitySingle activity = open(photo.getPath());
        assertNull(((GridView) activity.findViewById(R.id.recyler_grid_ads)).getAdapter());
    }

    @Test
    public void adShowsTheFirstItemAndOpensItsLink() throws Exception {
        ShareActivitySingle activity = open(photo.getPath());
        ImageView ad = activity.findViewById(R.id.loadingadd);
        // The ad stays hidden until its image has loaded.
        assertTrue(idleUntil(() -> ad.getVisibility() == View.VISIBLE));
        assertEquals(0xFFFFB300, pixel(ad));
        assertNotNull(ad.getAnimation());

        ad.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/ads/1"), view.getData());
    }

    @Test
    public void adStaysHiddenWhenItsImageIsMissingOrThereAreNoItems() throws Exception {
        // Only the home activity is built here, so adItems can be edited before the share screen
        // reads it; Screens.share keeps that state.
        Robolectric.buildActivity(Activity_Home.class).setup();
        // A name that does not resolve to an image makes the load fail, so the ad never turns
        // visible, and the false result comes only after the full 5 s wait.
        Activity_Home.adItems.get(0).put("name", "missing.png");
        ImageView ad = Screens.share(photo.getPath()).findViewById(R.id.loadingadd);
        assertFalse(idleUntil(() -> ad.getVisibility() == View.VISIBLE));

        // With no items at all, the ad gets no click listener and no image, though the animation
        // is still set.
        Activity_Home.adItems.clear();
        ImageView none = Screens.share(photo.getPath()).findViewById(R.id.loadingadd);
        assertFalse(none.hasOnClickListeners());
        assertNull(none.getDrawable());
        assertNotNull(none.getAnimation());
    }

    @Test
    public void resultZeroReplacesThePicture() throws Exception {
        ShareActivitySingle activity = open(photo.getPath());
        File chosen = picture(folder.getRoot(), "chosen.png", Color.BLUE);
        Intent data = new Intent().putExtra("ImageUri", Uri.fromFile(chosen).toString());

        // Only request code 0 with RESULT_OK counts: code 1 and a cancelled code 0 both leave the
        // red picture in place.
        activity.onActivityResult(1, Activity.RESULT_OK, data);
        activity.onActivityResult(0, Activity.RESULT_CANCELED, data);
        assertEquals(Color.RED, pixel(activity.findViewById(R.id.img_share_single)));

        activity.onActivityResult(0, Activity.RESULT_OK, data);
        assertEquals(Color.BLUE, pixel(activity.findViewById(R.id.img_share_single)));
        // Besides showing it, the screen copies the chosen file's bytes over the original photo
        // file.
        assertArrayEquals(Files.readAllBytes(chosen.toPath()), Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void homeFinishes() {
        ShareActivitySingle activity = open(photo.getPath());
        // The home item, android.R.id.home, finishes the screen.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
