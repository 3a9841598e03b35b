/*
 * Runs once per creation of the launcher activity and publishes everything through public static
 * fields, which later screens read without a resource lookup of their own. These fields are null
 * until onCreate has run, so the home activity must be created before any screen that reads them.
 */
package com.zalnemex.letterwallpaper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The launcher. It sets up the state that the other screens read: the preferences, the image
 * loader and the app links and ad items from res/values/arrays.xml.
 */
public class Activity_Home extends Activity {
    public static SharedPreferences preferences;
    public static boolean permissionSettingsOpened;
    public static String imageBaseUrl;
    public static DisplayImageOptions imageOptions;
    public static ArrayList<String> gridAppsNames, gridAppsIconUrls, appsGridUrls;
    public static ArrayList<HashMap<String, String>> adItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The loader is a process-wide singleton; the library ignores a second init with a
        // warning, so a re-created home screen keeps the first configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        imageOptions = DisplayImageOptions.createSimple();

        Resources res = getResources();
        imageBaseUrl = res.getString(R.string.image_base_url);
        // Copied into ArrayLists because Arrays.asList gives a fixed-size view that throws on add
        // or remove.
        gridAppsNames = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.grid_apps_names)));
        gridAppsIconUrls = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.grid_apps_icons)));
        appsGridUrls = new ArrayList<String>(Arrays.asList(res.getStringArray(R.array.grid_apps_urls)));

        String[] adNames = res.getStringArray(R.array.ad_names);
        String[] adUrls = res.getStringArray(R.array.ad_urls);
        adItems = new ArrayList<HashMap<String, String>>();
        // The loop runs over ad_names, so ad_urls needs at least as many entries or adUrls[i]
        // throws; an empty ad_names leaves adItems empty rather than null.
        for (int i = 0; i < adNames.length; i++) {
            HashMap<String, String> item = new HashMap<String, String>();
            item.put("name", adNames[i]);
            item.put("url", adUrls[i]);
            adItems.add(item);
        }
    }
}
