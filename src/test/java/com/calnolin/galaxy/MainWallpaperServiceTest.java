/*
 * Checks that MainWallpaperService gives an engine, and that its LWPListener renderer maps the
 * stored image index to a drawable. With nothing stored the index is "1", giving galaxy_red; a
 * stored "0" gives galaxy_blue.
 */
package com.calnolin.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live wallpaper, short of drawing, which needs an OpenGL ES device. */
@RunWith(RobolectricTestRunner.class)
public class MainWallpaperServiceTest {

	@Test
	public void serviceGivesEngineAndRendererLoadsChosenImage() {
		// libGDX's Android native library can't load on this JVM.
		GdxNativesLoader.disableNativesLoading = true;
		MainWallpaperService service = Robolectric.setupService(MainWallpaperService.class);
		assertNotNull(service.onCreateEngine());

		Context context = RuntimeEnvironment.getApplication();
		// chosenImageResId reads the preferences on each call, so the same renderer sees the later
		// change.
		WallpaperRenderEngine renderer = new MainWallpaperService.LWPListener(context);
		assertEquals(R.drawable.galaxy_red, renderer.chosenImageResId());

		// commit writes before returning, so the next read already finds "0".
		context.getSharedPreferences(MainWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(context.getString(R.string.galaxy_image_key), "0").commit();
		assertEquals(R.drawable.galaxy_blue, renderer.chosenImageResId());
	}
}
