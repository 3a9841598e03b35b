/*
 * Shows one saved image full screen and lets the user share it, save a rendered copy, set it as
 * the wallpaper, or open the gallery of saved images. onCreate reads the image path from the
 * launching Intent, binds every view and registers all click listeners; later work happens only in
 * those listeners and in onActivityResult. State shared with other screens goes through static
 * fields on Activity_Home, ScreenState and BitmapCache. The wallpaper flow needs storage
 * permission first: without it a request or settings path is taken, and only a later tap with the
 * permission granted calls saveScreenshot and hands the resulting PNG to WallpaperManager.
 */
package com.zalnemex.letterwallpaper.commonclasses;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalnemex.letterwallpaper.Activity_Home;
import com.zalnemex.letterwallpaper.BitmapCache;
import com.zalnemex.letterwallpaper.MyImageViewer;
import com.zalnemex.letterwallpaper.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Full-screen activity built around one image file; every listener below rebuilds its share Uri
 * from filePath at click time, so overwriting that file in onActivityResult changes what is shared
 * next.
 */
public class ShareActivitySingle extends Activity {
    File imageFile;
    Toolbar toolbar;
    String filePath;
    ImageView shareImage, facebookButton, instagramButton, moreButton, backgroundBlurLayer, whatsappButton, loadingAd;
    Button setWallpaperButton, gotoMyCreationButton;

    /**
     * Returns true only when an active network exists and reports itself connected; a null
     * NetworkInfo, as when no network is active, yields false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni == null || !ni.isConnected()) {
            // There is no connected network.
            return false;
        } else {
            return true;

        }
    }

    /**
     * requestWindowFeature must run before setContentView, because the window refuses feature
     * changes once content has been added, so the title and fullscreen setup stays ahead of the
     * layout inflation below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // To remove the app title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //To get the window full screen without notification bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_single);

        //Action Bar section
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        toolbar.setTitleTextColor(Color.WHITE);

        // The launching Intent must carry a "SELECTED_PHOTO" string; getExtras() returns null when
        // the Intent has no extras, so starting this screen without it fails here.
        filePath = getIntent().getExtras().getString("SELECTED_PHOTO");

        ScreenState.state = 1;

        isNetworkConnected();

        // The promoted-apps grid is built only when a network is connected; with no network the
        // RecyclerView gets no adapter and stays empty.
        if (isNetworkConnected()) {
            try {
                RecyclerView recycler_gridApps = null;

                // Three columns per row; each cell is then sized from the screen width inside
                // GridAdsViewHolder.
                GridLayoutManager lLayout = new GridLayoutManager(ShareActivitySingle.this, 3);
                recycler_gridApps = (RecyclerView) findViewById(R.id.recyler_grid_ads);
                recycler_gridApps.setHasFixedSize(true);
                recycler_gridApps.setNestedScrollingEnabled(false);
                recycler_gridApps.setLayoutManager(lLayout);
                // The adapter counts rows from gridAppsIconUrls but reads names and click URLs
                // from two other Activity_Home lists by the same position, so all three lists must
                // be at least as long as the icon list.
                recycler_gridApps.setAdapter(new GridAdsAdapter(ShareActivitySingle.this, Activity_Home.gridAppsIconUrls));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setWallpaperButton = (Button) findViewById(R.id.setwallpaper);
        gotoMyCreationButton = (Button) findViewById(R.id.GotoMyCreateion);
        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        facebookButton = (ImageView) findViewById(R.id.facebook);
        loadingAd = (ImageView) findViewById(R.id.loadingadd);
        instagramButton = (ImageView) findViewById(R.id.instagram);
        whatsappButton = (ImageView) findViewById(R.id.whatsapp);
        moreButton = (ImageView) findViewById(R.id.more);
        backgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);

        backgroundBlurLayer.setImageResource(R.drawable.gradient_bkg);

        shareImage = (ImageView) findViewById(R.id.img_share_single);

        imageFile = new File(filePath);

        // The path string is parsed as a Uri for display, while the share listeners wrap the same
        // path with Uri.fromFile.
        shareImage.setImageURI(Uri.parse(filePath));

        // The screen size is stored in ScreenState's static fields before onCreate returns; grid
        // view holders are created during the first layout pass, which comes after this, so their
        // size math sees these values even though the adapter was attached earlier.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenState.screenWidth = metrics.widthPixels;
        ScreenState.screenHeight = metrics.heightPixels;

        // Sends the image with a caption through ACTION_SEND, limited by setPackage to one app,
        // and still routed through a chooser titled "Share to".
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri imageUri = Uri.fromFile(new File(filePath));

                // The caption is built from the app_name string resource at click time.
                String message = "Made with #" + getResources().getString(R.string.app_name) + " android app"; //Message to be sent along with image.

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/*");      //set type of data
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);   //set image uri
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);    //set message
                shareIntent.setPackage("com.facebook.katana");     //set package for intent
                startActivity(Intent.createChooser(shareIntent, "Share to"));

            }
        });

        //Instagram button to post the image.
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same flow as the previous button, differing only in the package passed to
                // setPackage.
                Uri imageUri = Uri.fromFile(new File(filePath));

                String message = "Made with #" + getResources().getString(R.string.app_name) + " android app"; //Message to be sent along with image.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");      //set type of data
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);   //set image uri
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);    //set message
                shareIntent.setPackage("com.instagram.android");     //set package for intent
                startActivity(Intent.createChooser(shareIntent, "Share to"));

            }
        });
        //WhatsApp button to post the image.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri imageUri = Uri.fromFile(new File(filePath));

                // This target receives an empty EXTRA_TEXT instead of the caption the other two
                // targeted buttons send.
                String message = "";    //Message to be sent along with image.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/*");      //set type of data
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);   //set image uri
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);    //set message
                shareIntent.setPackage("com.whatsapp");     //set package for intent
                startActivity(Intent.createChooser(shareIntent, "Share to"));

            }
        });

        // No package and no text are set, so the chooser lists every app that accepts an image
        // ACTION_SEND.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Uri imageUri = Uri.fromFile(new File(filePath));

                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.setType("image/*");      //set type of data
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);   //set image uri

                startActivity(Intent.createChooser(shareIntent, "Share photo"));

            }
        });

        // Opens the saved-images viewer on top of this screen; this activity is not finished.
        gotoMyCreationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareActivitySingle.this, MyImageViewer.class);
                startActivity(intent);
            }
        });

        // Asks for confirmation first; only the "Yes" button below does any saving or wallpaper
        // work.
        setWallpaperButton.setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View v) {

                AlertDialog.Builder adb = new AlertDialog.Builder(ShareActivitySingle.this);
                adb.setMessage("Do you want to set Image for Wallpaper.");
                // make the dialog cancelable
                adb.setCancelable(true);

                // Two paths: without storage permission the tap only requests it, and the user
                // must press the button again after granting; with permission it saves the
                // rendered view and sets it as wallpaper.
                adb.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {

                        // storage permission not granted yet
                        if (ActivityCompat.checkSelfPermission(ShareActivitySingle.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // True when the user has refused before without choosing never to be
                            // asked again, so an explanation dialog precedes the system prompt.
                            if ((ActivityCompat.shouldShowRequestPermissionRationale(ShareActivitySingle.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivitySingle.this);
                                builder.setTitle("Need Storage Permission");
                                builder.setMessage("This app needs storage permission.");
                                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // The result of this request arrives in
                                        // onRequestPermissionsResult, which this class does not
                                        // override, so nothing resumes automatically after a
                                        // grant.
                                        ActivityCompat.requestPermissions(ShareActivitySingle.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            } else if (Activity_Home.preferences.getBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, false)) {
                                // Reached when no rationale should be shown but the stored flag
                                // says a request was already made, which matches the case where
                                // the user blocked further prompts; only the app's settings page
                                // can grant it then.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivitySingle.this);
                                builder.setTitle("Need Storage Permission");
                                builder.setMessage("This app needs storage permission.");
                                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        // Marks on Activity_Home that the settings page was opened
                                        // from here.
                                        Activity_Home.permissionSettingsOpened = true;
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", ShareActivitySingle.this.getPackageName(), null);
                                        intent.setData(uri);
                                        // Sent with request code 101; onActivityResult below acts
                                        // only on request code 0 with RESULT_OK, so returning from
                                        // settings changes nothing on this screen.
                                        ShareActivitySingle.this.startActivityForResult(intent, 101);
                                        Toast.makeText(getBaseContext(), "Go to Permissions to Grant Storage", Toast.LENGTH_LONG).show();
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.show();
                            } else {
                                // First request: the rationale check is false and no flag is
                                // stored yet, so the system prompt is shown directly.
                                ActivityCompat.requestPermissions(ShareActivitySingle.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                            }
                            // The flag is written after every branch above, so from the second
                            // refused attempt on, the settings path can be chosen instead of a
                            // plain request. commit() writes synchronously before the dialog
                            // callback returns.
                            SharedPreferences.Editor editor = Activity_Home.preferences.edit();
                            editor.putBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
                            editor.commit();

                        } else {
                            // Permission already granted: the ImageView as currently drawn is
                            // written to a new PNG and that file becomes the wallpaper.
                            File file = saveScreenshot();

                            try {
                                // A failed write deletes the file, so a missing file means no
                                // wallpaper is set and nothing is reported.
                                if (file.exists()) {
                                    ScreenState.update(ShareActivitySingle.this);
                                    // The wallpaper is decoded from the file just written rather
                                    // than taken from the in-memory bitmap, so what is set matches
                                    // what was saved.
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                                    wallpaperManager.setBitmap(bitmap);
                                    // Suggests the wallpaper size using the ScreenState
                                    // dimensions, which ScreenState.update has just been asked to
                                    // refresh.
                                    wallpaperManager.suggestDesiredDimensions(ScreenState.screenWidth, ScreenState.screenHeight);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // "No" only dismisses; the dialog is also cancelable by back or an outside tap.
                adb.setNegativeButton("No", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

                AlertDialog ad = adb.create();
                ad.show();


            }
        });

        // Runs on every creation after the metrics were stored above.
        ScreenState.update(this);
        ///Add Section
        if (Activity_Home.adItems != null && Activity_Home.adItems.size() > 0) {
            try {
                // The image URL is imageBaseUrl with the item's "name" appended; any exception
                // from building or starting the load is printed and the screen continues without
                // the ad.
                ImageLoader.getInstance().displayImage(Activity_Home.imageBaseUrl + Activity_Home.adItems.get(0).get("name").toString(), loadingAd, Activity_Home.imageOptions, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String uri, View view) {
                        super.onLoadingStarted(uri, view);
                        // The ad view stays hidden while loading and after failure or cancel, and
                        // becomes visible only once a bitmap has been delivered.
                        loadingAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(uri, view, loadedImage);
                        loadingAd.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String uri, View view, FailReason failReason) {
                        super.onLoadingFailed(uri, view, failReason);
                        loadingAd.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadingCancelled(String uri, View view) {
                        super.onLoadingCancelled(uri, view);
                        loadingAd.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The click handler is attached even if the image never loads, but a GONE view
            // receives no taps.
            loadingAd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Activity_Home.adItems.get(0).get("url").toString()));
                    startActivity(intent);
                }
            });
        }
        // Started whether or not an ad exists, so the pulse also runs on a view that may be
        // hidden.
        setAlphaAnimation(loadingAd);
    }


    /**
     * Pulses the view's opacity between 60% and 100%: each leg lasts 300 ms and REVERSE plays
     * alternate legs backwards, so one full pulse takes 600 ms and repeats until the view is
     * cleared.
     */
    public void setAlphaAnimation(View view) {
        AlphaAnimation alpha = new AlphaAnimation(0.6F, 1.0F);
        alpha.setDuration(300);
        alpha.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely
        alpha.setRepeatMode(Animation.REVERSE); // Tell it to reverse
        view.startAnimation(alpha);
    }

    /**
     * Renders the share ImageView into a new bitmap, keeps it in BitmapCache, writes it as PNG
     * under a folder named after the app on external storage, and returns the File whether or not
     * the write succeeded; on failure the file is deleted, so callers check exists().
     */
    final File saveScreenshot() {
        Calendar c = Calendar.getInstance();

        // The bitmap matches the view's current on-screen size, so the view must already be laid
        // out with a nonzero width and height, because createBitmap rejects zero dimensions. For a
        // 1080 by 1440 view this allocates about 6.2 MB at four bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(shareImage.getWidth(), shareImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareImage.draw(canvas);
        // The previous cached bitmap is released from BitmapCache before the new one replaces it.
        BitmapCache.bitmap = null;
        BitmapCache.bitmap = bitmap;
        String AppLabel = getResources().getString(R.string.app_name);
        // Saves go to extStorageDirectory/app_name, with the folder and its parents created on
        // first use; mkdirs' result is not checked, so a failure shows up as the stream open below
        // throwing.
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(extStorageDirectory + "/" + AppLabel);
        if (!myDir.exists())
            myDir.mkdirs();

        // A millisecond timestamp in the name keeps successive saves from overwriting each other.
        String fname = "image" + c.getTimeInMillis() + ".png";
        File file = new File(myDir, fname);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress returns false instead of throwing when encoding fails; turning that into an
            // IOException sends it to the catch block so the partial file is deleted and no
            // success toast appears. Quality 100 is ignored for lossless PNG.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
                throw new IOException("PNG not written");
            out.flush();
            // The stream is closed before the media scan starts, so the scanner reads a complete
            // file.
            out.close();
            // Tell the media scanner about the new file so that it is
            // immediately available to the user.
            MediaScannerConnection.scanFile(this, new String[]{file.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        // Nothing is done when the scan finishes; the scan only makes the file
                        // appear in gallery apps.
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
            // Shown only when every step above succeeded.
            Toast.makeText(ShareActivitySingle.this, "Image Saved to SD Card", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one from opening the stream, removes the file so that the
            // caller's exists() check rejects it.
            file.delete();
        } finally {
            try {
                // On success the stream was already closed above; closing a FileOutputStream a
                // second time has no effect.
                if (out != null) out.close();
            } catch (IOException e) {
            }
        }
        return file;

    }

    /**
     * Acts only on RESULT_OK with request code 0: the returned image replaces the displayed one
     * and its bytes are copied over the file at filePath, so later shares and saves use the new
     * content.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 0) {
                if (resultCode == Activity.RESULT_OK) {

                    // The result must carry an "ImageUri" string extra; Uri.parse rejects null.
                    String selectedPath = data.getStringExtra("ImageUri");

                    Uri selectedUri = Uri.parse(selectedPath);
                    // Clearing the drawable first makes the ImageView reload the URI instead of
                    // keeping its previous drawable.
                    shareImage.setImageDrawable(null);
                    shareImage.setImageURI(selectedUri);
                    // Only the Uri's path is used for the copy, so the result must describe a file
                    // on disk, for example a file: Uri.
                    String imagePath = selectedUri.getPath();
                    BufferedInputStream is = null;
                    BufferedOutputStream os = null;

                    try {

                        is = new BufferedInputStream(new FileInputStream(imagePath));
                        // Opened with append false, so the destination is truncated and fully
                        // replaced.
                        os = new BufferedOutputStream(new FileOutputStream(filePath, false));
                        // Copies in 1024-byte chunks until read returns -1; a 2500-byte source is
                        // written as 1024, 1024 and 452 bytes. An IOException part way leaves the
                        // destination holding only what was written so far.
                        byte[] buf = new byte[1024];
                        int len = is.read(buf);
                        while (len != -1) {
                            os.write(buf, 0, len);
                            len = is.read(buf);
                        }
                    } catch (IOException e) {
                    } finally {
                        try {
                            if (is != null) is.close();
                            if (os != null) os.close();
                        } catch (IOException e) {
                        }
                    }

                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The home/up item finishes this activity; the event is still passed to super afterwards.
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Grid adapter for promoted apps; its item count comes from the list passed in, while the
     * title and icon for each row are read from Activity_Home's static lists at the same index.
     */
    public final class GridAdsAdapter extends RecyclerView.Adapter {
        private Context context;
        ArrayList<String> items = new ArrayList<String>();

        /**
         * The list is stored by reference, so later changes to Activity_Home.gridAppsIconUrls
         * change the count without a notify call.
         */
        public GridAdsAdapter(Context context, ArrayList<String> str) {
            this.context = context;
            this.items = str;
        }

        @Override
        public int getItemCount() {
            // Throws if the list given to the constructor was null.
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            GridAdsViewHolder holder = (GridAdsViewHolder) viewHolder;
            // Assumes gridAppsNames has an entry for every index of the icon list.
            holder.title.setText(Activity_Home.gridAppsNames.get(position));
            // Each icon URL is imageBaseUrl with the stored icon path appended; the listener
            // overrides only call the defaults, so loading behaves exactly like the plain
            // ImageLoader call.
            ImageLoader.getInstance().displayImage(Activity_Home.imageBaseUrl + Activity_Home.gridAppsIconUrls.get(position), holder.thumbnail, Activity_Home.imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String uri, View view) {
                    super.onLoadingStarted(uri, view);
                }

                @Override
                public void onLoadingComplete(String uri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(uri, view, loadedImage);
                }

                @Override
                public void onLoadingFailed(String uri, View view, FailReason failReason) {
                    super.onLoadingFailed(uri, view, failReason);
                }

                @Override
                public void onLoadingCancelled(String uri, View view) {
                    super.onLoadingCancelled(uri, view);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated without a parent, so the root's layout attributes from XML are dropped and
            // the holder sets the card's size itself.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new GridAdsViewHolder(v);
        }
    }

    /**
     * Holds one grid cell, sizes it from the stored screen width, and opens that app's URL on tap.
     */
    public final class GridAdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView title;
        ImageView thumbnail;
        CardView cardView;

        public GridAdsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            thumbnail = (ImageView) itemView.findViewById(R.id.android_gridview_image_ads);
            title = (TextView) itemView.findViewById(R.id.appname_gridview_ads);
            cardView = (CardView) itemView.findViewById(R.id.card_view_ads_item);
            // Relies on the card's parent in the item layout being a FrameLayout and the
            // thumbnail's parent being a LinearLayout; a different parent type makes these casts
            // throw.
            FrameLayout.LayoutParams parms = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            // Cell sizes scale with screen width: at 1080 px the card is 1080 / 3.5 = 308 px wide
            // and 1080 / 3.35 = 322 px tall after truncation, and the thumbnail below is 1080 / 6
            // = 180 px square.
            parms.width = (int) (ScreenState.screenWidth / 3.5);
            parms.height = (int) (ScreenState.screenWidth / 3.35);
            LinearLayout.LayoutParams thumbParam = (LinearLayout.LayoutParams) thumbnail.getLayoutParams();
            // Integer division, so the thumbnail size truncates: a width of 1000 px gives 166 px.
            thumbParam.width = ScreenState.screenWidth / 6;
            thumbParam.height = ScreenState.screenWidth / 6;
        }

        @Override
        public void onClick(View v) {
            // The tapped position indexes appsGridUrls, which must line up with the icon and name
            // lists used for binding.
            int itemPosition = getAdapterPosition();
            String url = Activity_Home.appsGridUrls.get(itemPosition);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Opens the URL as a separate document without history, allowing several such tasks at
            // once.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // If no activity can handle the flagged Intent, the same URL is tried again with a
                // plain ACTION_VIEW Intent; an ActivityNotFoundException from this second start is
                // not caught.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }
    }
}
