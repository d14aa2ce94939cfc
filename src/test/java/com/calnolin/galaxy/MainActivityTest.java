package com.calnolin.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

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
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.findViewById(R.id.swipeContainer));
		assertNotNull((ListView) activity.findViewById(android.R.id.list));
	}

	@Test
	public void setWallpaperOpensPickerAfterAdAndWithout() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 2; i++) {
			if (i == 1) withoutAd(activity);
			activity.findViewById(R.id.btnSetWallpaper).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
			assertEquals(new ComponentName(activity, MainWallpaperService.class),
					intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		}
	}

	@Test
	public void settingsOpensPreferencesAfterAdAndWithout() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < 2; i++) {
			if (i == 1) withoutAd(activity);
			activity.findViewById(R.id.btnSettings).performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(new ComponentName(activity, MainPreferencesActivity.class), intent.getComponent());
		}
	}

	/** Puts an ad that has not loaded in the first tab, so a click skips the ad. */
	private static void withoutAd(MainActivity activity) {
		FragmentTab1 tab = (FragmentTab1) activity.getSupportFragmentManager().findFragmentByTag("wallpaper");
		tab.adMobInterstitialAd = new InterstitialAd(activity);
	}
}
