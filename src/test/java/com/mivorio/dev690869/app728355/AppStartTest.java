/*
 * Resolves the launcher activity from the package manager, starts it through its full
 * create-to-resume cycle under Robolectric, and waits for the thumbnail grid to bind. It prints
 * the screen's title and each thumbnail's intrinsic size and layout width. It then checks the
 * title string and that every thumbnail has a drawable.
 */
package com.mivorio.dev690869.app728355;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its launcher would and prints what its first screen shows (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherActivityShowsTitleAndThumbnails() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Taken from the manifest, so the test follows whatever activity the app declares as its
        // entry.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume, and makes the window visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView grid = activity.findViewById(R.id.recycler);
        String[] thumbnails = context.getResources().getStringArray(R.array.Gallery121671_photo_index_files);
        // Polls at most 100 times with 20 ms sleeps, about two seconds: sleeping gives the
        // loader's background thread time to decode, and idling the main looper delivers the
        // posted callbacks.
        for (int tries = 0; tries < 100 && !allBound(grid, thumbnails.length); tries++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Screen: " + launcher.getSimpleName() + " \"" + activity.getTitle() + "\"");
        // Pairs child i with array entry i, which holds once every child is bound in index order.
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println("  thumbnail " + i + ": " + thumbnails[i] + " " + thumbnail.getDrawable().getIntrinsicWidth()
                    + "x" + thumbnail.getDrawable().getIntrinsicHeight() + " shown at " + thumbnail.getLayoutParams().width + " px");
        }
        assertEquals(context.getString(R.string.Gallery121671_activity_title), activity.getTitle().toString());
        // Asserted last so the printout appears even when loading timed out.
        assertTrue(allBound(grid, thumbnails.length));
    }

    private static boolean allBound(RecyclerView grid, int count) {
        // All thumbnails must be laid out as children; a partly filled grid counts as not bound.
        if (grid.getChildCount() != count) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
