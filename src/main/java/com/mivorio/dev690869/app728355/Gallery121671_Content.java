/*
 * Shows photos packaged as app assets in a swipeable pager. Each photo's file name, title and
 * caption come from three string-array resources that share the page index. The adapter builds one
 * viewer fragment per page and keeps weak references to them. This lets the caption toggle reach
 * live pages without creating new ones; the toggle is saved under "CaptionState" when the activity
 * is recreated. Setting a wallpaper first passes a storage-permission check, then either streams
 * the asset into WallpaperManager or copies it to public storage and offers an ATTACH_DATA
 * chooser. Sharing sends a content URI for the asset through a chooser.
 */
package com.mivorio.dev690869.app728355;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery121671_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * When true, onCreate jumps to the page named by the "index_position" intent extra; nothing in
     * this class sets it to false.
     */
    private boolean shouldRestoreIndex = true;

    /**
     * Static, so every instance of this activity shares it; shouldShowInterstitial asks it whether
     * an interstitial is enabled.
     */
    private static MivorioActivity.InterstitialHelper activityHelper = new MivorioActivity.InterstitialHelper();

    /**
     * Fixed when the activity is constructed; when false, the wallpaper entries are left out of
     * both menus and setAsWallpaper returns without acting.
     */
    private boolean canSetWallpaper = !DeviceCapabilities.isWallpaperRestricted();
    /**
     * Gates the share menu item, the share context entry and createShareIntent; no code here sets
     * it to false.
     */
    private boolean canShare = true;
    /**
     * When false, the captions toggle is removed from the options menu, and a fresh start begins
     * with captions hidden.
     */
    private boolean captionsAvailable = true;

    PhotoViewPager viewPager;
    PhotoPagerAdapter photoAdapter;

    private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperChangeReceiver();
    /**
     * Set to true just before a direct WallpaperManager.setStream call, and cleared on IOException
     * or when the change broadcast arrives. Only sets started that way produce the success toast.
     */
    private boolean wallpaperSetPending = false;

    /**
     * Only a starting value: onCreate and onRestoreInstanceState overwrite it from saved state,
     * using true when the key is absent.
     */
    private boolean captionsVisible = captionsAvailable;

    /**
     * One page per entry of the file-name array, each a fresh viewer fragment.
     * FragmentStatePagerAdapter saves and destroys fragments that leave its window, so
     * fragmentRefs is how the activity reaches pages that still exist.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keyed by page position. A reference whose get() returns null means that page has no live
         * fragment reachable from here.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int i) {
            // Stays null when resources or any of the three arrays are unavailable. The title and
            // caption arrays must be at least as long as the file-name array, because i ranges up
            // to getCount() - 1.
            Fragment newFragment = null;
            Resources res = getResources();
            if (res != null) {
                String[] photoFiles = res.getStringArray(R.array.Gallery121671_photo_files);
                String[] photoTitles = res.getStringArray(R.array.Gallery121671_photo_titles);
                String[] photoCaptions = res.getStringArray(R.array.Gallery121671_photo_captions);
                if (photoFiles != null && photoTitles != null && photoCaptions != null) {
                    // The asset path is the fixed folder prefix plus the file name. The current
                    // captionsVisible is passed so new pages match the toggle, along with the
                    // settings that onCreate loaded before building this adapter.
                    newFragment = PhotoViewerFragment.newInstance("Gallery121671/gallery_728355_690869_121671/" + photoFiles[i], photoTitles[i], photoCaptions[i], captionsVisible, viewerSettings);
                }
            }
            return newFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns the fragment the adapter already holds for this position, or builds
            // one through getItem when none is held.
            Object o = super.instantiateItem(container, position);
            if (o != null) {
                // The cast relies on getItem producing only PhotoViewerFragment pages.
                PhotoViewerFragment f = (PhotoViewerFragment) o;
                WeakReference<Fragment> ref = fragmentRefs.get(position);
                if (ref != null) {
                    // Clears any older reference for the slot, so a replaced fragment can no
                    // longer be reached through the map.
                    ref.clear();
                }
                fragmentRefs.put(position, new WeakReference<Fragment>(f));
            }
            return o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Only the reference is cleared and the map entry stays, so later lookups for this
            // position get a reference whose get() returns null.
            WeakReference<Fragment> ref = fragmentRefs.get(position);
            if (ref != null) {
                ref.clear();
            }
        }

        @Override
        public int getCount() {
            // Reads the resource on every call. The count follows the file-name array alone, which
            // is why getItem needs the title and caption arrays to be at least as long.
            return getResources().getStringArray(R.array.Gallery121671_photo_files).length;
        }

    }

    int displayMode = -1;

    /**
     * Returns the path of the asset associated with the given index.
     *
     * @param index Index of the asset to return the path of
     * @return Path of the asset associated with the given index
     */
    private String getAssetPath(int index) {
        // For an index inside the array this returns the folder prefix plus the file name. For an
        // out-of-range index, such as -1 or files.length, it returns an empty string, which
        // callers treat as "no asset".
        final String[] files = getResources().getStringArray(R.array.Gallery121671_photo_files);
        if (index >= 0 && index < files.length && files[index] != "") {
            return "Gallery121671/gallery_728355_690869_121671/" + files[index];
        } else {
            return "";
        }
    }

    /**
     * Indices outside 0..count-1 are ignored, so onPageScrolled can pass position + 1 while on the
     * last page. instantiateItem hands back the adapter's existing fragment, or builds one when
     * none is held.
     */
    private void updateFragmentCaptions(int index, boolean visible, boolean transition) {
        if (index >= 0 && index < photoAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) photoAdapter.instantiateItem(viewPager, index);
            if (fragment != null) {
                fragment.updateCaptions(visible, transition);
            }
        }
    }

    /**
     * Null until onCreate loads it, which happens before the adapter is created; getItem passes it
     * to every new page.
     */
    private ViewerSettings viewerSettings = null;

    private final class WallpaperChangeReceiver extends BroadcastReceiver {
        private WallpaperChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // ACTION_WALLPAPER_CHANGED fires for any wallpaper change, including ones made through
            // the chooser or by other apps. The pending flag limits the toast to a direct set
            // started in this activity.
            if (wallpaperSetPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperSetPending = false;
            }
        }
    }

    /**
     * Save a copy of the specified image somewhere other than the APK.
     * <p/>
     * This may be called to ensure the image is copied to a location from which it can be set as the device's wallpaper.
     *
     * @param index Index of the image to save
     * @param wallpaper Whether or not the image will be set as the wallpaper
     * @return The location of the image, or null if no location could be built
     */
    private Uri copyImageToStorage(int index, boolean wallpaper) {
        Uri imageUri = null;
        String assetPath = getAssetPath(index);

        if (assetPath != "") {
            AssetFileDescriptor fd = null;

            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String imagePath = assetUri.getLastPathSegment();
                String fileName = imagePath;
                // The extension starts at the last dot, so "beach.png" gives ".png".
                String fileExt = imagePath.substring(imagePath.lastIndexOf("."));

                // For a wallpaper the base name is always "wallpaper" and the asset's extension is
                // kept. Repeated sets therefore produce wallpaper.png, wallpaper1.png and so on
                // via uniqueFilePath.
                if (wallpaper) {
                    if (imagePath == null || "".equals(imagePath)) {
                        fileName = "wallpaper";
                        fileExt = ".jpg";
                    } else {
                        fileName = "wallpaper";
                        fileExt = imagePath.substring(imagePath.lastIndexOf("."));
                    }
                } else {
                    if (imagePath == null || "".equals(imagePath)) {
                        fileName = "image";
                        fileExt = ".jpg";
                    }
                }

                File parentDir;
                // getExternalStoragePublicDirectory exists from API 8; older devices build the
                // same Pictures path under the storage root by hand.
                if (Build.VERSION.SDK_INT >= 8) {
                    parentDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                            File.separator +
                            "Homer Wallpaper");
                } else {
                    parentDir = new File(Environment.getExternalStorageDirectory() +
                            File.separator +
                            "Pictures" +
                            File.separator +
                            "Homer Wallpaper");
                }

                // The result of mkdirs is not checked; if the folder can't be made, the copy below
                // fails with an IOException.
                if (!parentDir.exists())
                    parentDir.mkdirs();

                String parentPath = parentDir.getAbsolutePath();
                String filePath = null;

                if (parentPath != null) {
                    filePath = uniqueFilePath(parentPath, fileName, fileExt);
                }

                if (filePath != null) {
                    imageUri = Uri.parse(filePath);
                }

                File file = null;
                if (imageUri != null) {
                    file = new File(imageUri.getPath());
                }

                if (file != null) {
                    try {
                        // openFd works only for assets stored uncompressed in the APK; a
                        // compressed asset throws an IOException, which is handled below.
                        fd = getResources().getAssets().openFd(assetPath);
                        copyAssetToFile(fd, file);

                        // The scan broadcast is asynchronous, so the MediaStore query in
                        // setAsWallpaper may run before the file is indexed. That is why
                        // setAsWallpaper can also insert the row itself.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri));
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        // A partial copy is not left for the caller's file check to offer.
                        file.delete();
                    }
                }
            }
        }

        return imageUri;
    }

    private static String uniqueFilePath(String parentPath, String fileName, String extension) {
        String newFileName = fileName + extension;

        File newFile = new File(parentPath, newFileName);
        int counter = 0;
        while (newFile.exists()) {
            counter++;
            newFileName = fileName + counter + extension;
            newFile = new File(parentPath, newFileName);
        }

        return "file://" + parentPath + File.separator + newFileName;
    }

    // copy file to storage
    private static void copyAssetToFile(AssetFileDescriptor assetFd, File dst) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            // Copies in 8 KB chunks until read returns -1, writing only the count of bytes each
            // read returned. Errors are printed and rethrown so the caller can delete the partial
            // file.
            byte[] buf = new byte[8192];

            in = new BufferedInputStream(assetFd.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dst));
            while (true) {
                int read = in.read(buf);
                if (read == -1)
                    break;
                out.write(buf, 0, read);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } finally {
            // Closing the buffered output stream flushes its last buffered bytes to the file; if a
            // close throws, that exception is rethrown.
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
                throw ioe;
            }
        }
    }

    /**
     * Builds an ACTION_SEND for image/jpeg whose stream is a content URI naming the asset path
     * under the app's file-asset provider, wrapped in a chooser. Returns null when sharing is off
     * or the index has no asset.
     */
    private Intent createShareIntent(int imageIndex) {
        Intent shareIntent = null;

        if (canShare) {
            final Intent sourceIntent = new Intent(Intent.ACTION_SEND);
            sourceIntent.setType("image/jpeg");

            if (canShare) {
                String imagePath = getAssetPath(imageIndex);
                if (imagePath != "") {
                    shareIntent = sourceIntent;
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev690869.app728355.provider.FileAssetProvider/" + imagePath));
                }
            }

            if (shareIntent != null) {
                // The chooser wraps sourceIntent, the same object that received the stream extra
                // above.
                shareIntent = Intent.createChooser(sourceIntent, getString(R.string.share_using));
            }
        }

        return shareIntent;
    }

    /**
     * Has two routes. Below API 9, unless WallpaperCompat prefers a chooser, the asset stream goes
     * straight to WallpaperManager. Otherwise the asset is copied to storage, its MediaStore row
     * is found or inserted to get a content URI, and an ATTACH_DATA chooser lets the user pick the
     * app that sets it.
     */
    private void setAsWallpaper(int imageIndex) {
        Uri imageUri = null;

        if (canSetWallpaper) {
            if ((Build.VERSION.SDK_INT < 9) && !WallpaperCompat.isChooserPreferred()) {
                if (canSetWallpaper) {
                    final String imagePath = getAssetPath(imageIndex);
                    if (imagePath != "") {
                        try {
                            // Set before setStream so the change broadcast that follows a
                            // successful set finds the flag true and shows the toast.
                            wallpaperSetPending = true;
                            InputStream stream = getResources().getAssets().open(imagePath);
                            try {
                                WallpaperManager.getInstance(this).setStream(stream);
                            } finally {
                                stream.close();
                            }
                            getString(R.string.Gallery121671_activity_title);
                        } catch (IOException e) {
                            wallpaperSetPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                if (canSetWallpaper) {
                    String imagePath = getAssetPath(imageIndex);
                    if (imagePath != "") {
                        // canSetWallpaper is true at this point, so the copy is always named
                        // "wallpaper" plus the asset's extension.
                        Uri fileUri = copyImageToStorage(imageIndex, canSetWallpaper);
                        File file = new File(fileUri.getPath());
                        final String filePath = file.getAbsolutePath();
                        // Looks for a row whose DATA column equals the copy's absolute path; the
                        // row is missing when the scanner has not indexed the file yet.
                        final Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{ MediaStore.Images.Media._ID },
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{ filePath }, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            final int id = cursor.getInt(
                                    cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            imageUri = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else if (file.exists()) {
                            // If the file is not indexed yet, a row holding only its path is
                            // inserted, which gives a content URI. If the copy failed, the file is
                            // absent and no chooser is offered.
                            ContentValues values = new ContentValues();
                            values.put(MediaStore.Images.Media.DATA, filePath);
                            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (imageUri != null) {
                            final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(imageUri, "image/*");
                            intent.putExtra("mimeType", "image/*");

                            final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            getString(R.string.Gallery121671_activity_title);

                            try {
                                startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                // When no app accepts ATTACH_DATA, the system wallpaper picker is
                                // tried first, then the same direct stream write used on old
                                // devices.
                                if (WallpaperCompat.hasWallpaperPicker()) {
                                    WallpaperCompat.showWallpaperPicker(this);
                                } else {
                                    try {
                                        if (imagePath != "") {
                                            try {
                                                wallpaperSetPending = true;
                                                InputStream stream = getResources().getAssets().open(imagePath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(stream);
                                                } finally {
                                                    stream.close();
                                                }
                                                getString(R.string.Gallery121671_activity_title);
                                            } catch (IOException e2) {
                                                wallpaperSetPending = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException e2) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both menus' wallpaper actions start here. With write permission already granted, the current
     * page is set at once. Otherwise permission is requested, after a rationale dialog when the
     * system advises one, and onRequestPermissionsResult finishes the job.
     */
    private void requestStoragePermission() {
        // Requests from the dialog and the direct request both reach the same case in
        // onRequestPermissionsResult.
        permissionRequestCode = REQUEST_CODE_STORAGE_FOR_WALLPAPER;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                String message = getString(R.string.file_save_permission_request);
                // Cancel shares this listener, but only BUTTON_POSITIVE sends the request, so
                // cancelling drops the wallpaper action.
                DialogInterface.OnClickListener callback = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery121671_Content.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        permissionRequestCode);
                                break;
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, callback)
                        .setNegativeButton(android.R.string.cancel, callback)
                        .create()
                        .show();
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_STORAGE_FOR_WALLPAPER);
            }
        } else {
            // Acts on the page showing now.
            setAsWallpaper(viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        final int imageIndex = viewPager.getCurrentItem();
        if (imageIndex != -1) {
            result = true;

            // Entries are told apart by the group ids given in onCreateContextMenu: 1 is wallpaper
            // and 3 is share. Group 2 is consumed with no action, and any other group goes to the
            // superclass.
            switch (item.getGroupId()) {
                case 1:
                    if (canSetWallpaper) {
                        requestStoragePermission();
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (canShare) {
                        final Intent intent = createShareIntent(imageIndex);
                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;
                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }
        return result;
    }

    /**
     * Ties permission requests to the matching case in onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_STORAGE_FOR_WALLPAPER = 2;
    /**
     * Set before the rationale dialog opens, because its click callback reads the code later.
     */
    private int permissionRequestCode;
    @Override

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // On a grant, the wallpaper is set for whichever page is current when the result arrives;
        // a denial or an empty result does nothing.
        switch (requestCode) {
            case REQUEST_CODE_STORAGE_FOR_WALLPAPER: {
                // If request is cancelled, the result array is empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(viewPager.getCurrentItem());
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActivity();

        // Saved state wins, falling back to true if the key is missing; a fresh start follows
        // captionsAvailable.
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            captionsVisible = captionsAvailable;
        }
        viewerSettings = ViewerSettings.getInstance(this);

        IntentFilter wallpaperChangeFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Paired with unregisterReceiver in onDestroy, so the receiver listens for the whole life
        // of the activity, not only while it is visible.
        registerReceiver(wallpaperChangeReceiver, wallpaperChangeFilter);

        photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

        viewPager = findViewById(R.id.pager);

        // A 16 dp gap between pages converted to pixels for this screen, for example 32 px at
        // density 2.0.
        viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        viewPager.setAdapter(photoAdapter);

        // The activity receives scroll and selection events so it can keep captions in step on
        // pages coming into view.
        viewPager.setOnPageChangeListener(this);

        if (shouldRestoreIndex) {
            Bundle intentExtras = getIntent().getExtras();

            int position = -1;
            if (intentExtras != null) {
                // A -1 default means "no extra", which leaves the pager on its first page.
                position = intentExtras.getInt("index_position", -1);
            }

            if (position != -1) {
                // false skips the scroll animation so the requested page appears immediately.
                viewPager.setCurrentItem(position, false);
            }
        }

        final LinearLayout adLayout = findViewById(R.id.contentAdLayout);
        AdManager.showBanner(this, adLayout, AdConfig.AdPlacement.BANNER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

        if (menu != null) {
            // Entries for features switched off are removed from the inflated menu. The share item
            // is added in code and always shown in the action bar.
            if (!captionsAvailable) {
                menu.removeItem(R.id.captions);
            }
            if (!canSetWallpaper) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }

        if (canShare) {
            MenuItem item = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        menu.setHeaderTitle(R.string.photo_context_menu_title);

        if (canSetWallpaper) {
            // The group id is the only value separating these entries, since every item id is 0;
            // it must match the switch in onContextItemSelected.
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (canShare) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(wallpaperChangeReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case R.id.set_as_wallpaper:
                // No canSetWallpaper check is needed here, because onCreateOptionsMenu removes
                // this item when it is false.
                requestStoragePermission();
                result = true;
                break;
            case R.id.share:
                startActivity(createShareIntent(viewPager.getCurrentItem()));
                result = true;
                break;
            case R.id.captions: {
                // The current page updates with a transition. Other live pages switch at once, and
                // pages built later pick up the new value through getItem.
                captionsVisible = !captionsVisible;

                final int currentIndex = viewPager.getCurrentItem();

                // Goes through instantiateItem, which returns the held fragment or builds one.
                updateFragmentCaptions(currentIndex, captionsVisible, true);

                // Update the other fragments that are still alive without instantiating new ones.
                for (int i = 0; i < photoAdapter.getCount(); ++i) {
                    WeakReference<Fragment> ref = photoAdapter.fragmentRefs.get(i);
                    Fragment fragment = null;
                    PhotoViewerFragment photo = null;
                    if (ref != null) {
                        fragment = ref.get();
                    }
                    // Skips the current index, which was already updated above, and any slot whose
                    // fragment was cleared or collected.
                    if (i != currentIndex && fragment != null) {
                        photo = (PhotoViewerFragment) fragment;
                        photo.updateCaptions(captionsVisible, false);
                    }
                }
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            // Read back under the same key by onCreate and onRestoreInstanceState.
            outState.putBoolean("CaptionState", captionsVisible);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected int getThemeStyle() {
        // Maps each unpinned detail style to its pinned counterpart; any other style passes
        // through unchanged.
        int style = super.getThemeStyle();
        if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            style = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else {
            if (style == R.style.DetailOverrides_UnpinnedNoImage) {
                style = R.style.DetailOverrides_PinnedNoImage;
            }
        }
        return style;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While dragging, the page at position and the one to its right can both be visible, so
        // both get the current caption state; position + 1 past the end is ignored.
        updateFragmentCaptions(position, captionsVisible, false);
        updateFragmentCaptions(position + 1, captionsVisible, false);
    }

    @Override
    public void onPageSelected(int position) {
        // Makes sure the page that settles matches the current caption state.
        updateFragmentCaptions(position, captionsVisible, false);
    }

    @Override
    public String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean allowsInterstitial() {
        return true;
    }

    @Override
    protected boolean shouldShowInterstitial() {
        // Delegates to the shared static helper with the key "none".
        return activityHelper.isInterstitialEnabled(this, "none");
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.Gallery121671_activity_title);
    }

    @Override
    protected String getScreenName() {
        return "Photo";
    }
}
