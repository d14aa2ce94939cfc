package com.calnolin.galaxy;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. Its preferences are stored where the wallpaper renderer reads them.
 *
 */
public class MainPreferencesActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName(MainWallpaperService.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.preferences);
	}
}
