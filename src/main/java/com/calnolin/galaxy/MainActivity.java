/*
 * Sets up the launcher screen as a fragment tab host with two tabs: "wallpaper" shows FragmentTab1
 * and "more_apps" shows FragmentTab2, both in the realtabcontent container.
 */
package com.calnolin.galaxy;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

/**
 * Launcher activity: the wallpaper page and the more-apps page as two tabs
 *
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
		// setup must come before addTab, since it gives the host the fragment manager and
		// container for the tab fragments.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// MainActivityTest finds the first tab's fragment by this tag.
		tabHost.addTab(tabHost.newTabSpec("wallpaper").setIndicator(getString(R.string.tab_wallpaper)),
				FragmentTab1.class, null);
		tabHost.addTab(tabHost.newTabSpec("more_apps").setIndicator(getString(R.string.tab_more_apps)),
				FragmentTab2.class, null);
	}
}
