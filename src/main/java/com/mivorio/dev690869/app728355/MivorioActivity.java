/*
 * Common base of the app's screens. onCreate applies the subclass's theme before the framework
 * builds the window; a subclass then calls setUpActivity, which installs its content and title and
 * enables Up on every screen but the index. The options menu carries About, and menu selections go
 * to NavigationHelper before the default handling.
 */
package com.mivorio.dev690869.app728355;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of both screens: theme, content, title, Up and the About menu.
 */
public abstract class MivorioActivity extends AppCompatActivity {
	/**
	 * Stand-in for the ad network's interstitial helper: no ad network is built here, so it never
	 * has an ad ready, stays STATE_IDLE, and show() runs the queued action at once.
	 */
	public static class InterstitialHelper extends InterstitialHelperBase {
		/**
		 * "none" names no placement, so no placement is ever enabled.
		 */
		public boolean isInterstitialEnabled(Context context, String placement) {
			// Returns false for every context and placement.
			return false;
		}

		@Override
		protected boolean isReady() { return false; }
		@Override
		protected boolean isLoaded() { return false; }
		@Override
		protected void load() {}
		@Override
		protected int getState() { return InterstitialState.STATE_IDLE; }
		@Override
		protected boolean showAd(Activity activity) { return false; }
	}

	public abstract String[] getActivityClassNames();

	protected abstract String getTitleText();

	protected abstract void setContentLayout();

	protected abstract boolean shouldShowInterstitial();

	protected abstract boolean allowsInterstitial();

	protected abstract String getScreenName();

	/**
	 * Default theme; a subclass overrides it to change the style, as the viewer does with the
	 * pinned variant that ViewerTest checks.
	 */
	protected int getThemeStyle() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before the window is made, or a subclass's style has no effect.
		setTheme(getThemeStyle());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Sets the content and title; every screen after the first entry of activity_000_classes
	 * shows Up.
	 */
	protected void setUpActivity() {
		setContentLayout();
		setTitle(getTitleText());
		// Index 0 is the photo index, which has no parent screen.
		if (NavigationHelper.indexOfActivity(this) > 0) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the menu visible.
		getMenuInflater().inflate(R.menu.about_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// NavigationHelper gets first claim on the item; anything it declines goes to the platform
		// handler.
		if (NavigationHelper.handleMenuItem(this, item)) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
