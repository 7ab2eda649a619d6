/*
 * Robolectric tests for the gallery's wallpaper and share actions, reached both from the grid
 * activity's context menu and from the viewer's options menu. Each test starts from a grid
 * activity that setUp builds after it drops the media provider, so inserts and queries on
 * EXTERNAL_CONTENT_URI go to the recording resolver. Helpers read the asset photos, unwrap the
 * single chooser an action starts, and compare the copy under Pictures/Homer Wallpaper with the
 * asset and the MediaStore row it is offered with.
 */
package com.mivorio.dev690869.app728355;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.provider.MediaStore.Images.Media.DATA;
import static android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import com.google.common.io.ByteStreams;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * Asset folder of the photos; position p maps to photo_(p+1).jpg, so position 0 reads
     * photo_1.jpg.
     */
    static final String DIR = "Gallery121671/gallery_728355_690869_121671/";
    static final String[] PERMISSION = {WRITE_EXTERNAL_STORAGE};
    /**
     * One result per entry of PERMISSION, in the same order, as onRequestPermissionsResult
     * expects.
     */
    static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Copies land here as wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg within one test.
     */
    final File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Homer Wallpaper");
    /**
     * Replaced whenever setUp runs, including the call in the middle of a test.
     */
    Gallery121671 grid;

    // Robolectric's FakeMediaProvider refuses _data; its recording resolver stands in for MediaStore.
    @Before
    public void setUp() {
        ShadowContentResolver.registerProviderInternal("media", null);
        // setup() takes the activity through create, start and resume, so its menus are ready to
        // be driven directly.
        grid = Robolectric.buildActivity(Gallery121671.class).setup().get();
    }

    // Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class and fails to load on 35.
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Static so the test can read the bytes after the activity's call returns.
         */
        static byte[] set;

        @Implementation
        protected int setStream(InputStream in, Rect crop, boolean backup, int which) throws IOException {
            // Reads the whole stream and closes it.
            set = bytes(in);
            return 1;
        }
    }

    /**
     * The item id carries the photo position, and the group picks the action: 1 for wallpaper and
     * 3 for share in these tests.
     */
    static MenuItem item(int group, int position) {
        RoboMenuItem item = new RoboMenuItem(position);
        item.setGroupId(group);
        return item;
    }

    static byte[] bytes(InputStream in) throws IOException {
        // try-with-resources closes the caller's stream even when reading fails.
        try (InputStream i = in) {
            return ByteStreams.toByteArray(i);
        }
    }

    byte[] photo(int position) throws IOException {
        return bytes(app.getAssets().open(DIR + "photo_" + (position + 1) + ".jpg"));
    }

    // The chooser's wrapped intent, checked to be the only activity started.
    static Intent chosen(Activity a, String action) {
        // getNextStartedActivity pops, so each call here consumes one start.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(shadowOf(a).getNextStartedActivity());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    // Asserts the copy name and bytes and that "set as" was offered on the MediaStore row.
    void assertSetAs(Activity a, String name, int position, Uri row) throws IOException {
        File file = new File(saved, name);
        // The copy must match the asset byte for byte.
        assertArrayEquals(photo(position), bytes(new FileInputStream(file)));
        assertEquals(row, chosen(a, Intent.ACTION_ATTACH_DATA).getData());
    }

    // Grid context menu and viewer menu copy the photo to Pictures/Homer Wallpaper and offer its MediaStore row.
    @Test
    public void wallpaperCopiesAndOffersSetAs() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(grid.onContextItemSelected(item(1, 1)));
        // The path of the first copy is stored under the DATA column of the one insert.
        assertEquals(new File(saved, "wallpaper.jpg").getPath(), shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(DATA));
        assertSetAs(grid, "wallpaper.jpg", 1, Uri.parse(EXTERNAL_CONTENT_URI + "/1"));

        // A cursor holding _id 7 makes the lookup by path find an existing row, so the second copy
        // reuses row 7 and adds no insert.
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Arrays.asList("_id"));
        row.setResults(new Object[][] {{7}});
        shadowOf(app.getContentResolver()).setCursor(EXTERNAL_CONTENT_URI, row);
        grid.onContextItemSelected(item(1, 1));
        // The query's first selection argument is the new copy's path.
        assertEquals(new File(saved, "wallpaper1.jpg").getPath(), row.selectionArgs[0]);
        assertSetAs(grid, "wallpaper1.jpg", 1, Uri.parse(EXTERNAL_CONTENT_URI + "/7"));

        // The cursor stays registered, so the viewer's copy of photo 2 is also offered as row 7.
        Gallery121671_Content viewer = ViewerTest.viewer(2).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertSetAs(viewer, "wallpaper2.jpg", 2, Uri.parse(EXTERNAL_CONTENT_URI + "/7"));
        // Only the first copy was inserted; later copies were found by query.
        assertEquals(1, shadowOf(app.getContentResolver()).getInsertStatements().size());
    }

    // Without the permission it is asked for (after the rationale where due); only a grant for code 2 resumes.
    @Test
    public void permissionRequestedAndOnlyGrantResumes() throws Exception {
        // Without the grant, the wallpaper item requests the permission under code 2 and shows no
        // dialog.
        grid.onContextItemSelected(item(1, 2));
        assertEquals(2, requested(grid));
        assertNull(ShadowDialog.getLatestDialog());
        // Neither a denial nor an empty result (a cancelled request) may start an activity or
        // write a copy.
        grid.onRequestPermissionsResult(2, PERMISSION, new int[] {PackageManager.PERMISSION_DENIED});
        grid.onRequestPermissionsResult(2, PERMISSION, new int[0]);
        assertNull(shadowOf(grid).getNextStartedActivity());
        // The folder may not exist at all, so existence is checked before listing it.
        assertFalse(saved.exists() && saved.list().length > 0);
        grid.onRequestPermissionsResult(2, PERMISSION, GRANTED);
        // The grant resumes the pending action for position 2.
        assertSetAs(grid, "wallpaper.jpg", 2, Uri.parse(EXTERNAL_CONTENT_URI + "/1"));

        Gallery121671_Content viewer = ViewerTest.viewer(1).get();
        shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
        assertEquals(2, requested(viewer));
        viewer.onRequestPermissionsResult(2, PERMISSION, GRANTED);
        // This is the second insert in this test, so the resolver answers with row 2.
        assertSetAs(viewer, "wallpaper1.jpg", 1, Uri.parse(EXTERNAL_CONTENT_URI + "/2"));

        // With a rationale due, setUp rebuilds the grid so the next action meets the flag.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        setUp();
        grid.onContextItemSelected(item(1, 0));
        // Nothing starts until the rationale dialog's positive button is pressed.
        assertNull(shadowOf(grid).getNextStartedActivity());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs work that the click posted to the main looper before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requested(grid));
    }

    // Pops the permission controller's start; the request's code.
    static int requested(Activity a) {
        // The request shows up as a started activity; popping it keeps later chooser checks clean.
        assertNotNull(shadowOf(a).getNextStartedActivity());
        PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PERMISSION, request.requestedPermissions);
        return request.requestCode;
    }

    // A set started here (pre-API-9 direct stream) toasts success once; later changes made elsewhere stay silent.
    @Test
    @Config(shadows = Wallpapers.class)
    public void wallpaperChangedToastsOnlyForOwnSet() throws Exception {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT 8 sends the grid down the direct setStream path that the Wallpapers shadow
        // records.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
        try {
            grid.onContextItemSelected(item(1, 0));
        } finally {
            // SDK_INT is static, so it is restored even if the call throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertArrayEquals(photo(0), Wallpapers.set);
        // Two broadcasts still give one toast: only the first answers the set started here.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ShadowToast.shownToastCount());
        }
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    // Grid context menu and viewer share item send the photo's provider URI, which reads back as the asset.
    @Test
    public void shareSendsProviderUriOfPhoto() throws Exception {
        // Group 3 is share, for position 0.
        grid.onContextItemSelected(item(3, 0));
        assertShares(grid, 0);
        Gallery121671_Content viewer = ViewerTest.viewer(2).get();
        shadowOf(viewer).clickMenuItem(R.id.share);
        assertShares(viewer, 2);
    }

    void assertShares(Activity a, int position) throws IOException {
        Intent send = chosen(a, Intent.ACTION_SEND);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider's authority is followed by the asset path, e.g. position 0 gives DIR +
        // photo_1.jpg.
        assertEquals("content://com.mivorio.dev690869.app728355.provider.FileAssetProvider/" + DIR + "photo_" + (position + 1) + ".jpg", uri.toString());
        // The type and the content both come back through the app's content resolver.
        assertEquals("image/jpeg", app.getContentResolver().getType(uri));
        assertArrayEquals(photo(position), bytes(app.getContentResolver().openInputStream(uri)));
    }
}
