/*
 * Tests the galaxy-image choice in settings. Clicking the first preference opens a dialog with two
 * rows, each holding a name from galaxy_image_names, a check and the image. Choosing row 0 closes
 * the dialog and stores "0" under galaxy_image_key in the wallpaper's shared preferences.
 * Reopening the dialog then shows that row checked.
 */
package com.calnolin.galaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPreferencesActivityTest {

	@Test
	public void choosingAnImageSavesIt() {
		MainPreferencesActivity activity = Robolectric.setupActivity(MainPreferencesActivity.class);
		ListView images = openImageList(activity);
		assertEquals(2, images.getCount());
		for (int i = 0; i < 2; i++) {
			View row = images.getAdapter().getView(i, null, images);
			CheckedTextView check = row.findViewById(R.id.check);
			assertEquals(activity.getResources().getStringArray(R.array.galaxy_image_names)[i], check.getText());
			// With nothing stored, the default "1" checks the second row.
			assertEquals("nothing stored: \"1\" is checked", i == 1, check.isChecked());
			int image = shadowOf(((ImageView) row.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
			assertEquals(i == 0 ? R.drawable.galaxy_blue : R.drawable.galaxy_red, image);
		}

		// Position 0 chooses the blue galaxy.
		images.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing an item dismisses the dialog without any confirm button.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0", activity.getSharedPreferences(MainWallpaperService.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString(activity.getString(R.string.galaxy_image_key), null));

		images = openImageList(activity);
		assertTrue(((CheckedTextView) images.getAdapter().getView(0, null, images).findViewById(R.id.check)).isChecked());
	}

	private static ListView openImageList(MainPreferencesActivity activity) {
		activity.getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		// The dialog just opened is the latest one, and its list holds the image rows.
		return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
	}
}
