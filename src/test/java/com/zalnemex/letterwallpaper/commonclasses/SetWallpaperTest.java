/*
 * Drives the share screen's wallpaper button. setUp opens the home activity and then the share
 * screen on a red photo, and answer clicks the button and answers the yes/no question. Each test
 * then checks what the app did next, given the storage permission's state, the rationale flag and
 * a preference keyed by the permission name that marks an earlier request.
 */
package com.zalnemex.letterwallpaper.commonclasses;

import static com.zalnemex.letterwallpaper.commonclasses.Screens.open;
import static com.zalnemex.letterwallpaper.commonclasses.Screens.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import com.zalnemex.letterwallpaper.Activity_Home;
import com.zalnemex.letterwallpaper.BitmapCache;
import com.zalnemex.letterwallpaper.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Native graphics decode and draw real pixels, which the colour checks on the saved and wallpaper
 * bitmaps read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetWallpaperTest {
    /**
     * Also the preference key under which the app records that it has already asked for the
     * permission.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ShareActivitySingle activity;

    @Before
    public void setUp() throws Exception {
        activity = open(picture(folder.getRoot(), "photo.png", Color.RED).getPath());
    }

    /** Clicks "set wallpaper", answers the question with the given button and returns the next dialog. */
    private AlertDialog answer(int button) {
        activity.findViewById(R.id.setwallpaper).performClick();
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to set Image for Wallpaper.", shadowOf(question).getMessage().toString());
        click(question, button);
        AlertDialog next = ShadowAlertDialog.getLatestAlertDialog();
        // If the click raised no new dialog, the latest is still the question, so null means no
        // follow-up; otherwise the follow-up dialog, such as the permission explanation, is
        // returned.
        return next == question ? null : next;
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog buttons dismiss through a posted message, so the looper must run before isShowing
        // turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static void grant(AlertDialog dialog) {
        assertEquals("Need Storage Permission", shadowOf(dialog).getTitle().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void yesWithPermissionSavesAndSetsTheWallpaper() throws Exception {
        // With the permission granted, Yes goes straight to saving and no follow-up dialog
        // appears.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        assertNull(answer(DialogInterface.BUTTON_POSITIVE));

        File[] saved = new File(Environment.getExternalStorageDirectory(), "Letter Wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("image\\d+\\.png"));
        // The middle pixel is read so the check holds whatever size the saved copy has.
        assertEquals(Color.RED, BitmapCache.bitmap.getPixel(BitmapCache.bitmap.getWidth() / 2, BitmapCache.bitmap.getHeight() / 2));
        assertEquals("Image Saved to SD Card", ShadowToast.getTextOfLatestToast());
        WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
        assertEquals(Color.RED, shadowOf(wallpaper).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(BitmapCache.bitmap.getWidth() / 2, BitmapCache.bitmap.getHeight() / 2));
    }

    @Test
    public void noClosesTheQuestion() {
        assertNull(answer(DialogInterface.BUTTON_NEGATIVE));
        // No leaves everything untouched: no request is made and the preference stays unset.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertFalse(Activity_Home.preferences.getBoolean(STORAGE, false));
    }

    @Test
    public void rationaleDialogAsksForThePermission() {
        // When a rationale is wanted, Yes shows the explanation dialog; its positive button
        // requests the permission with code 100 and records the request.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        grant(answer(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);
        assertTrue(Activity_Home.preferences.getBoolean(STORAGE, false));
    }

    @Test
    public void askedBeforeOpensTheAppSettings() {
        // When an earlier request is recorded and no rationale is wanted, the explanation's
        // positive button opens the app's details settings with code 101 instead of requesting
        // again.
        Activity_Home.preferences.edit().putBoolean(STORAGE, true).commit();
        grant(answer(DialogInterface.BUTTON_POSITIVE));
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals(Uri.parse("package:com.zalnemex.letterwallpaper"), settings.intent.getData());
        assertEquals(101, settings.requestCode);
        assertTrue(Activity_Home.permissionSettingsOpened);
        assertEquals("Go to Permissions to Grant Storage", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void firstTimeAsksAtOnce() {
        // When the app has never asked and no rationale is wanted, the request goes out at once
        // without an explanation dialog.
        assertNull(answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(Activity_Home.preferences.getBoolean(STORAGE, false));
    }
}
