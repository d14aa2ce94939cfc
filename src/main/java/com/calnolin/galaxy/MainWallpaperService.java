/*
 * libGDX live wallpaper service: when its application is created it stores the default display and
 * itself in static fields, then starts rendering through an LWPListener, whose preview and
 * scroll-offset callbacks do nothing.
 */
package com.calnolin.galaxy;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;

public class MainWallpaperService extends AndroidLiveWallpaperService {

	/**
	 * Set in onCreateApplication, so it stays null until the service has created its application
	 * once.
	 */
	public static Display display;
    public static final String SHARED_PREFS_NAME = "adv_lwp_settings";
    public static MainWallpaperService instance;
    
	public static class LWPListener extends WallpaperRenderEngine implements AndroidWallpaperListener
	{
		public LWPListener(Context context) {
			super(context);
		}

		@Override
        public void previewStateChange(boolean isPreview) {			
        }

		@SuppressWarnings("deprecation")
		@Override
		public void offsetChange (float xOffset, float yOffset, float xOffsetStep,
				float yOffsetStep, int xPixelOffset, int yPixelOffset){

		}
	}

	@Override
	public void onCreateApplication()
	{
		super.onCreateApplication();
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);			
		display = wm.getDefaultDisplay();
		instance = this;
		
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();		
		// Selects the older OpenGL ES 1.x path instead of GLES 2.0.
		config.useGL20 = false;

		// The static fields are assigned before this call, so they are already set when libGDX
		// starts the listener.
		initialize(new LWPListener(getApplicationContext()), config);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();	
	}
}
