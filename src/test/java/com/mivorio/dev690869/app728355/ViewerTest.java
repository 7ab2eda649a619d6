/*
 * Drives the two screens and the viewer's helpers under Robolectric, with real asset decoding on
 * ImageLoader's background thread. Each test resets the ImageLoader and ViewerSettings singletons,
 * then polls the main looper until callbacks arrive. The tests cover thumbnail loading and stale
 * callbacks, opening and swiping the viewer, and the long-press context menu. They also cover
 * caption toggling across pages and recreation, the sampler's limits, the viewer's theme and the
 * small view helpers.
 */
package com.mivorio.dev690869.app728355;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    /**
     * Asset folder of the gallery's photos; file names from the resource arrays are appended to
     * it.
     */
    static final String DIR = "Gallery121671/gallery_728355_690869_121671/";

    @Before
    public void freshLoader() {
        ImageLoader.instance = null;
        ViewerSettings.instance = null;
    }

    /**
     * Waits at most 300 rounds of 10 ms, three seconds in all, sleeping so the decoder thread runs
     * and idling so its posted callbacks are delivered, then fails if the condition never held.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * index_position selects the first page shown.
     */
    static ActivityController<Gallery121671_Content> viewer(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery121671_Content.class).putExtra("index_position", position);
        return Robolectric.buildActivity(Gallery121671_Content.class, intent).setup();
    }

    static View page(Gallery121671_Content a) {
        // fragmentRefs maps page position to a weak reference; the current page's fragment is
        // expected to be live here.
        return a.photoAdapter.fragmentRefs.get(a.viewPager.getCurrentItem()).get().getView();
    }

    // The grid's thumbnails get bitmaps; a load whose view has moved to another path leaves that view alone.
    @Test
    public void thumbnailsLoadAndMovedViewKeepsItsImage() throws Exception {
        Gallery121671 a = Robolectric.buildActivity(Gallery121671.class).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycler);
        idleUntil(() -> {
            for (int i = 0; i < 3; i++) {
                // A BitmapDrawable means the decode has been delivered to that cell.
                if (!(((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() instanceof BitmapDrawable)) return false;
            }
            return true;
        });
        ImageView moved = new ImageView(a), other = new ImageView(a);
        ColorDrawable own = new ColorDrawable();
        moved.setImageDrawable(own);
        ImageLoader loader = ImageLoader.getInstance(a);
        // Null proves a miss, so a decode of photo_1 is queued with a callback for moved.
        assertNull(loader.loadBitmap(DIR + "photo_1.jpg", new ImageViewLoadCallback(moved, DIR + "photo_1.jpg")));
        // Retagged before delivery: callbacks only run when the main looper is idled, which
        // happens after this line.
        moved.setTag(DIR + "photo_2.jpg");
        other.setTag(DIR + "photo_2.jpg");
        // Queued behind photo_1 on the single worker, so once other has its image, moved's
        // callback has also been delivered.
        loader.loadBitmap(DIR + "photo_2.jpg", new ImageViewLoadCallback(other, DIR + "photo_2.jpg"));
        idleUntil(() -> other.getDrawable() != null);
        // moved now waits for photo_2, so the photo_1 result was not applied and its own drawable
        // stays.
        assertSame(own, moved.getDrawable());
    }

    // index_position 1 opens the second photo with its title and caption; swiping shows the third.
    @Test
    public void viewerOpensAtPositionAndSwipes() throws Exception {
        Gallery121671_Content a = viewer(1).get();
        for (int i = 1; i < 3; i++) {
            // false skips the scroll animation.
            a.viewPager.setCurrentItem(i, false);
            // Lets the pager create and attach the page.
            shadowOf(Looper.getMainLooper()).idle();
            View page = page(a);
            assertEquals(a.getResources().getStringArray(R.array.Gallery121671_photo_titles)[i], ((TextView) page.findViewById(R.id.photo_title)).getText().toString());
            assertEquals(a.getResources().getStringArray(R.array.Gallery121671_photo_captions)[i], ((TextView) page.findViewById(R.id.photo_caption)).getText().toString());
            ImageView photo = page.findViewById(R.id.photo);
            // The photo arrives asynchronously unless it was already cached.
            idleUntil(() -> photo.getDrawable() != null);
            // A null callback is fine because the path is cached by now; the same instance proves
            // the page shows the cached drawable.
            assertSame(ImageLoader.getInstance(a).loadBitmap(DIR + a.getResources().getStringArray(R.array.Gallery121671_photo_files)[i], null), photo.getDrawable());
        }
    }

    // A long press on the photo opens the viewer's context menu, whose Share starts the chooser.
    @Test
    public void longPressOnPhotoOpensContextMenu() {
        Gallery121671_Content a = viewer(1).get();
        // registerForContextMenu on the photo makes the long press open the context menu.
        page(a).findViewById(R.id.photo).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric shows the context menu as a dialog with a list; the item is picked by its
        // label.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).clickFirstItemContainingText(a.getString(R.string.photo_context_menu_share));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }

    // Pages start with captions shown; the item hides and shows every live page's panel; the state survives recreation.
    @Test
    public void captionsToggleLivePagesAndSurviveRecreation() {
        ActivityController<Gallery121671_Content> c = viewer(1);
        // Shown at first, then three toggles, then a recreation that keeps the hidden state:
        // visible, gone, visible, gone, gone.
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE, View.GONE, View.GONE};
        for (int step = 0; step < expected.length; step++) {
            if (step == 4) {
                // Recreation rebuilds the fragments from their arguments, where the last toggle
                // was stored.
                c.recreate();
            } else if (step > 0) {
                shadowOf(c.get()).clickMenuItem(R.id.captions);
            }
            // One second lets the panels' slide animations finish and their visibility settle.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            int live = 0;
            for (WeakReference<Fragment> ref : c.get().photoAdapter.fragmentRefs.values()) {
                if (ref.get() != null) {
                    live++;
                    assertEquals(expected[step], ref.get().getView().findViewById(R.id.caption_panel).getVisibility());
                }
            }
            // Opened at position 1, the pager keeps pages 0, 1 and 2 alive with its default of one
            // page on each side.
            assertEquals(3, live);
        }
    }

    // Samples fit 1024x1024 and the texture limits (lowered, never raised); the viewer gets the pinned style.
    @Test
    public void samplerFitsLimitsAndViewerIsPinned() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 2048x2048 source for the sampler.
        Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Rows are maxWidth, maxHeight and expected side. With no limits the image fits the 1024
        // box, giving 1024. A 4096 limit does not raise the box, so it stays 1024. A 300 height
        // limit lowers it to 256, which is 2048/8, since 2048/4 = 512 would exceed 300.
        for (int[] k : new int[][] {{0, 0, 1024}, {4096, 0, 1024}, {0, 300, 256}}) {
            BitmapSampler.maxWidth = k[0];
            BitmapSampler.maxHeight = k[1];
            Bitmap b = BitmapSampler.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
            assertEquals(k[2], b.getWidth());
            assertEquals(k[2], b.getHeight());
        }
        // The limits are static, so they are reset for later tests.
        BitmapSampler.maxWidth = BitmapSampler.maxHeight = 0;
        // The viewer overrides getThemeStyle with the pinned style.
        assertEquals(R.style.DetailOverrides_PinnedNoImage, (int) shadowOf(viewer(0).get()).callGetThemeResId());
    }

    // TintableImageView, MenuIconTinter, SlidingPanel and VisibilityOnAnimationEnd as callers use them.
    @Test
    public void viewHelpers() {
        Gallery121671_Content a = viewer(0).get();
        // A plain colour tint becomes an SRC_IN colour filter.
        TintableImageView red = new TintableImageView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "#ff0000").build());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), red.getColorFilter());
        // A colour state list tint changes the filter when the pressed state changes.
        TintableImageView t = new TintableImageView(a, Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/abc_tint_default").build());
        Object normal = t.getColorFilter();
        t.setPressed(true);
        assertNotEquals(normal, t.getColorFilter());

        int[] tint = {0};
        // The icon records the tint list it receives.
        MenuItem icon = new RoboMenu(a).add("i").setIcon(new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList list) {
                tint[0] = list.getDefaultColor();
            }
        });
        MenuItem bare = new RoboMenu(a).add("b");
        MenuIconTinter.tintIcon(icon, Color.BLUE);
        MenuIconTinter.tintIcon(bare, Color.BLUE);
        assertEquals(Color.BLUE, tint[0]);
        // An item without an icon is left without one rather than failing.
        assertNull(bare.getIcon());

        SlidingPanel panel = page(a).findViewById(R.id.caption_panel);
        View photo = page(a).findViewById(R.id.photo);
        Animation fade = AnimationUtils.loadAnimation(a, R.anim.fade);
        fade.setAnimationListener(new VisibilityOnAnimationEnd(photo));
        photo.startAnimation(fade);
        // An animated hide: visibility changes only when the animation ends.
        panel.setShown(false, true);
        // Both are still visible while their animations run.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, photo.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel.getVisibility());
        // VisibilityOnAnimationEnd sets the photo to GONE once the fade ends.
        assertEquals(View.GONE, photo.getVisibility());
    }
}
