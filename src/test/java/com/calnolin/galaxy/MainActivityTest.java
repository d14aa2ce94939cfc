/*
 * Robolectric tests of the launcher. They check that both tabs inflate their views, and that the
 * first tab's set-wallpaper and settings buttons start the right activity whether or not an
 * interstitial ad is loaded. clickWithAdThenWithout clicks a button twice and, between the clicks,
 * replaces the tab's ad with a fresh InterstitialAd.
 */
package com.calnolin.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void showsBothTabs() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertNotNull(activity.findViewById(R.id.btnSetWallpaper));
		assertNotNull(activity.findViewById(R.id.btnSettings));

		((FragmentTabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// Switching tabs commits the fragment through the main looper, so the looper is idled
		// before the second tab's views are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.swipeContainer));
		assertNotNull(activity.findViewById(android.R.id.list));
	}

	@Test
	public void setWallpaperOpensPickerAfterAdAndWithout() {
		for (Intent intent : clickWithAdThenWithout(R.id.btnSetWallpaper)) {
			assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
			// The live-wallpaper picker must preselect this package's MainWallpaperService.
			assertEquals(new ComponentName("com.calnolin.galaxy", MainWallpaperService.class.getName()),
					intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		}
	}

	@Test
	public void settingsOpensPreferencesAfterAdAndWithout() {
		for (Intent intent : clickWithAdThenWithout(R.id.btnSettings)) {
			assertEquals(MainPreferencesActivity.class.getName(), intent.getComponent().getClassName());
		}
	}

	/** Clicks the button on the first tab with the ad loaded, then with none; gives the two activity starts. */
	private static Intent[] clickWithAdThenWithout(int buttonId) {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Intent[] started = new Intent[2];
		for (int i = 0; i < 2; i++) {
			activity.findViewById(buttonId).performClick();
			started[i] = shadowOf(activity).getNextStartedActivity();
			// The first tab is found by the "wallpaper" tag that MainActivity gave it.
			FragmentTab1 tab = (FragmentTab1) activity.getSupportFragmentManager().findFragmentByTag("wallpaper");
			// A new InterstitialAd reports not loaded until loadAd is called, so the second click
			// goes down the path without an ad.
			tab.adMobInterstitialAd = new InterstitialAd(activity);
		}
		return started;
	}
}
