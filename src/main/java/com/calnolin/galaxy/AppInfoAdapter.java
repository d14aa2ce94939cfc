/*
 * Binds a list of AppInfo items to rows of the app_info_item layout, showing each app's name and
 * loading its promo image with Glide; FragmentTab2 creates it over the list it downloads.
 */
package com.calnolin.galaxy;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class AppInfoAdapter extends ArrayAdapter<AppInfo> {

	/**
	 * Holds the item bound by the latest getView call and is overwritten for every row.
	 */
	private AppInfo appItem;
	/**
	 * The same list given to the ArrayAdapter superclass, so getView reads items from it by
	 * position.
	 */
	private List<AppInfo> list;
	private Context context;
	private LayoutInflater inflater;
	
	public AppInfoAdapter(@NonNull Context ctx, @LayoutRes int resource, @NonNull List<AppInfo> list) {
        super(ctx, resource, list);
        
        this.context = ctx;
        this.list = list;
        this.inflater = LayoutInflater.from(ctx);        
    }	

	@NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final View view;
        // A new row is inflated only when the list view has no recycled one; otherwise the old row
        // is rebound, so both the text and the image must be set on every call.
        if (convertView == null) {
            view = inflater.inflate(R.layout.app_info_item, parent, false);
        } else {
            view = convertView;
        }

        appItem = list.get(position);

        if (appItem != null) {
        	TextView textAppName = view.findViewById(R.id.textAppName);
    		ImageView imgPromo = view.findViewById(R.id.imgPromo);       
        	 		
    		// Glide fetches the image off the main thread and sets it on the ImageView when ready.
    		Glide.with(context).load(appItem.getPromoImageURL()).into(imgPromo);
    		textAppName.setText(appItem.getApplicationName());
        }

        return view;
    }

}
