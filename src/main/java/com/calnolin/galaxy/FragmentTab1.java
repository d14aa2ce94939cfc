/*
 * Tab page whose two buttons either open the live wallpaper chooser for MainWallpaperService or
 * open MainPreferencesActivity, putting an AdMob interstitial in front of the action when one is
 * loaded. A click stores the wanted action in currentAdPlacement and shows the ad; onAdClosed then
 * reads that field to run the deferred action. With no ad loaded the action runs at once. The
 * interstitial is created once per fragment instance and reloaded after every close.
 */
package com.calnolin.galaxy;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Tab page with the set-wallpaper and settings buttons
 *
 */
public class FragmentTab1 extends Fragment {

    View rootView;
    InterstitialAd adMobInterstitialAd;
    
    enum AdPlacement {
    	SetWallpaper,
    	Settings
    };
    
    /**
     * Starts as SetWallpaper; each button writes it just before showing the ad so onAdClosed runs
     * the action that was clicked.
     */
    private AdPlacement currentAdPlacement = AdPlacement.SetWallpaper; 

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment1, container, false);
        
        return rootView;
    }    

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Must run before the click listeners below are attached, since they call isLoaded on the
		// interstitial with no null check.
		initAdMobInterstitial();
		
		Button btnSetWallpaper = rootView.findViewById(R.id.btnSetWallpaper);
		btnSetWallpaper.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adMobInterstitialAd.isLoaded()) {
					currentAdPlacement = AdPlacement.SetWallpaper;
					adMobInterstitialAd.show();
				} else setWallpaper();
			}
		});
		
		Button btnSettings = rootView.findViewById(R.id.btnSettings);
		btnSettings.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if (adMobInterstitialAd.isLoaded()) {
					currentAdPlacement = AdPlacement.Settings;
					adMobInterstitialAd.show();
				} else showSettingsActivity();
			}
		});		
	}
	 
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}	
	
	private void setWallpaper() {
		Intent intent = new Intent();
		// Default behavior - change to LiveWallpaper
		intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);

		// The service's package and full class name form the component the wallpaper chooser opens
		// with.
		String pkg = MainWallpaperService.class.getPackage().getName();
		String cls = MainWallpaperService.class.getCanonicalName();
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(pkg, cls));

		startActivity(intent);
	}
	
	private void showSettingsActivity() {
		Intent intent = new Intent(getActivity(), MainPreferencesActivity.class);
		startActivity(intent);
	}	
	
	private void requestNewInterstitial() {
	    AdRequest adRequest = new AdRequest.Builder()
	            .build();
	    adMobInterstitialAd.loadAd(adRequest);
	}	
	
	private void initAdMobInterstitial() {
		// Repeated calls reuse the existing ad and listener instead of creating new ones.
		if (adMobInterstitialAd == null) {
			adMobInterstitialAd = new InterstitialAd(getActivity());
		    adMobInterstitialAd.setAdUnitId(AppConstants.ADMOB_INTERSTITIAL_ID);
		    adMobInterstitialAd.setAdListener(new AdListener() {
		    	@Override
		    	public void onAdClosed() {		    		
					// Loads the next ad right away so a later click can show one; the deferred
					// action then runs whether or not that load succeeds.
					requestNewInterstitial();
					
					if (currentAdPlacement == AdPlacement.SetWallpaper) setWallpaper();
					else showSettingsActivity();
		    	}
			});
		    
		    // First load; until it finishes isLoaded is false and both buttons act directly.
		    requestNewInterstitial();
		}		
	}
}
