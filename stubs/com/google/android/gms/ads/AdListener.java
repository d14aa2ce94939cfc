package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's ad listener (AdMob is not served here): only the callback the app overrides.
 */
public abstract class AdListener {
	public void onAdClosed() {
	}
}
