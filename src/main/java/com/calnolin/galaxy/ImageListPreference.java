/*
 * List preference whose dialog shows a picture next to each entry: the constructor maps each entry
 * value to a drawable id once, and onPrepareDialogBuilder hands those ids with the entry labels
 * and the current selection to an ImageArrayAdapter.
 */
package com.calnolin.galaxy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

public class ImageListPreference extends ListPreference {
	private int[] resourceIds = null;

	public ImageListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageListPreference);
		// Takes the string array resource at the last index the styled attributes report, with -1
		// if none is set there.
		int rsrcId = a.getResourceId(a.getIndexCount() - 1, -1);
		String[] entryValues = context.getResources().getStringArray(rsrcId);

		resourceIds = new int[entryValues.length];

		for (int i = 0; i < entryValues.length; ++i) {
			// Keeps the text between the first '/' and the last '.', so "res/drawable/star.png"
			// becomes "drawable/star", which getIdentifier resolves by type and name in this
			// package; every value needs a '/' before its last '.'.
			String resourceName = entryValues[i].substring(entryValues[i].indexOf('/') + 1,
					entryValues[i].lastIndexOf('.'));
			// getIdentifier returns 0 when no such resource exists.
			resourceIds[i] = context.getResources().getIdentifier(resourceName, null, context.getPackageName());
		}

		a.recycle();
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		SharedPreferences prefs = getSharedPreferences();
		// Falls back to the value "1" when nothing is stored yet; a value not among the entries
		// gives index -1 and no checked row.
		int index = findIndexOfValue(prefs.getString(getKey(), "1"));

		builder.setAdapter(new ImageArrayAdapter(getContext(), R.layout.listitem, getEntries(),
				resourceIds, index), this);

		super.onPrepareDialogBuilder(builder);
	}

}
