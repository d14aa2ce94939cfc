/*
 * Builds the rows of ImageListPreference's dialog: each row pairs an entry label with its drawable
 * and checks the row at the selected index.
 */
package com.calnolin.galaxy;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

public class ImageArrayAdapter extends ArrayAdapter<CharSequence> {
	/**
	 * Position of the current value; -1, as findIndexOfValue gives for an unknown value, leaves
	 * every row unchecked.
	 */
	private int index = 0;
	/**
	 * Indexed by row position, so it needs at least as many ids as there are labels.
	 */
	private int[] resourceIds = null;

	public ImageArrayAdapter(Context context, int textViewResourceId, CharSequence[] values, int[] resourceIds, int index) {
		super(context, textViewResourceId, values);
		this.index = index;
		this.resourceIds = resourceIds;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the adapter's context to be an Activity.
		LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
		View view = inflater.inflate(R.layout.listitem, parent, false);

		ImageView image = view.findViewById(R.id.image);
		image.setImageResource(resourceIds[position]);

		CheckedTextView check = view.findViewById(R.id.check);
		check.setText(getItem(position));

		 if (position == index) check.setChecked(true);

		return view;
	}
}
