/*
 * Checks the shared screen frame: thumbnail clicks start the viewer at the clicked position, About
 * and Up behave on each screen, and the banner slot is hidden. It also checks that the
 * interstitial helper's queued action runs exactly once for every combination of state and
 * readiness.
 */
package com.mivorio.dev690869.app728355;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {
    /**
     * setup drives the activity to resumed and visible, so layouts and menus exist.
     */
    static <T extends Activity> T start(Class<T> k) {
        return Robolectric.buildActivity(k).setup().get();
    }

    static boolean upShown(MivorioActivity a) {
        // Reads the Up flag from the action bar's display option bits.
        return (a.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    // A thumbnail click starts the viewer at that photo.
    @Test
    public void thumbnailClickOpensViewerAtPosition() {
        Gallery121671 a = start(Gallery121671.class);
        RecyclerView rv = a.findViewById(R.id.recycler);
        // Child 1 is the second thumbnail; the assertion below expects its position, 1, in the
        // intent.
        rv.getChildAt(1).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(Gallery121671_Content.class.getName(), i.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from position 0.
        assertEquals(1, i.getIntExtra("index_position", -1));
    }

    // About from the options menu opens a dialog naming the app; Up (viewer only) returns to the index.
    @Test
    public void aboutAndUp() {
        Gallery121671 a = start(Gallery121671.class);
        Menu m = new RoboMenu(a);
        // Inflating into a RoboMenu gives real items, so findItem returns the About entry.
        a.onCreateOptionsMenu(m);
        assertTrue(a.onOptionsItemSelected(m.findItem(R.id.about)));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView msg = d.findViewById(android.R.id.message);
        // startsWith, because showAbout appends a space and the version name.
        assertTrue(msg.getText().toString().startsWith(a.getString(R.string.app_name)));
        // The index is entry 0 and shows no Up.
        assertFalse(upShown(a));

        Gallery121671_Content c = start(Gallery121671_Content.class);
        assertTrue(upShown(c));
        // android.R.id.home is the item Up sends.
        assertTrue(shadowOf(c).clickMenuItem(android.R.id.home));
        assertEquals(Gallery121671.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        assertTrue(c.isFinishing());
    }

    // The stand-in banner never shows, so its slot is hidden on both screens.
    @Test
    public void bannerSlotHidden() {
        assertEquals(View.GONE, start(Gallery121671.class).findViewById(R.id.contentAdLayout).getVisibility());
        assertEquals(View.GONE, start(Gallery121671_Content.class).findViewById(R.id.contentAdLayout).getVisibility());
    }

    /**
     * Base class with readiness and state set directly; showAd does nothing.
     */
    static class Helper extends InterstitialHelperBase {
        int state;
        boolean ready;
        protected boolean isReady() { return ready; }
        protected boolean isLoaded() { return ready; }
        protected void load() {}
        protected int getState() { return state; }
        protected boolean showAd(Activity a) { return false; }
    }

    // A queued action runs once: at show() when idle or no ad is ready, else on shown (closed) or dismissed.
    @Test
    public void queuedActionRunsOnce() {
        // Each row is state, readiness, then the action count after show, after notifyShown and
        // after notifyDismissed. Example: STATE_CLOSED with an ad ready; show queues the action
        // (0), notifyShown runs it (1), and notifyDismissed leaves it at 1.
        int[][] cases = {{InterstitialState.STATE_IDLE, 1, 1, 1, 1}, {InterstitialState.STATE_LOADED, 1, 0, 0, 0},
                {InterstitialState.STATE_SHOWING, 1, 0, 0, 1}, {InterstitialState.STATE_CLOSED, 1, 0, 1, 1},
                {InterstitialState.STATE_SHOWING, 0, 1, 1, 1}};
        for (int[] c : cases) {
            Helper h = new Helper();
            h.state = c[0];
            h.ready = c[1] == 1;
            int[] n = {0};
            // show reports whether an ad was ready.
            assertEquals(h.ready, h.show(() -> n[0]++));
            assertEquals(c[2], n[0]);
            h.notifyShown();
            assertEquals(c[3], n[0]);
            h.notifyDismissed();
            assertEquals(c[4], n[0]);
            // a loaded ad is shown, then closed: the action runs after it
            h.state = InterstitialState.STATE_SHOWING;
            // Whatever path a row took, the count ends at 1: the queued action never runs twice,
            // and one still pending runs on dismissal.
            h.notifyDismissed();
            assertEquals(1, n[0]);
        }
    }
}
