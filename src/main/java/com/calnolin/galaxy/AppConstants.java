/*
 * Compile-time settings shared across the app: the primary and backup addresses of the other-apps
 * JSON list, and the AdMob app, banner and interstitial ids.
 */
package com.calnolin.galaxy;

public class AppConstants {
	public static final String JSON_URL_MORE_APPS_DEFAULT = "https://apps.example/more_apps.json";
	/**
	 * NetUtils uses this only when the remote settings lookup throws, not when a download from the
	 * primary address fails.
	 */
	public static final String JSON_URL_MORE_APPS_BACKUP = "https://backup.example/more_apps.json";	
	public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
	public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
	public static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
}
