/*
 * List tab showing other apps downloaded as JSON: LoadAppsTask fetches the text through NetUtils
 * on a background thread and, back on the main thread, parses it into AppInfo items and swaps in a
 * new adapter. The first load starts in onCreate with a progress dialog; pull-to-refresh starts
 * further loads that rely on the swipe spinner instead. Tapping a row opens the store page for
 * that app's package name.
 */
package com.calnolin.galaxy;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab page listing other apps
 *
 */
public class FragmentTab2 extends ListFragment {
	/**
	 * Replaced by each parse result in onPostExecute; the adapter built in onCreate keeps the
	 * original empty list.
	 */
	private List<AppInfo> apps;
	AppInfoAdapter adapter; 	
	private SwipeRefreshLayout swipeContainer;
	private View rootView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		apps = new ArrayList<>();
		// An empty adapter is attached up front so the list shows its empty view until data
		// arrives.
		adapter = new AppInfoAdapter(getActivity(), R.layout.app_info_item, apps);
		setListAdapter(adapter);
		
        try {
        	new LoadAppsTask(true).execute();
        }catch(Exception ex) {ex.printStackTrace();}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment2, container, false);

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light,android.R.color.holo_red_light);
        swipeContainer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    new LoadAppsTask(false).execute();
                }catch(Exception ex) {ex.printStackTrace();}
            }
        });
        return rootView;
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The empty view from fragment2 shows whenever the adapter has no rows, such as before the
		// first load completes or when no load has yielded any app.
		getListView().setEmptyView(rootView.findViewById(android.R.id.empty));
	}	
		
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// Reads from the adapter currently set, so after a refresh the item matches the row on
		// screen.
		AppInfo selectedItem = adapter.getItem(position);
		if (selectedItem != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + selectedItem.getPackageName()));
			startActivity(intent);
		}
	}	
	
	private class LoadAppsTask extends AsyncTask<Void, Void, String> {
		private ProgressDialog pDialog;
		/**
		 * True only for the load started in onCreate; refresh loads pass false because the swipe
		 * spinner already shows progress.
		 */
		private boolean showLoading = true;
		
		public LoadAppsTask(boolean showLoading) {
			this.showLoading = showLoading;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			if (showLoading) {
				pDialog = new ProgressDialog(FragmentTab2.this.getActivity());
				pDialog.setMessage("Loading data...");
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(true);
				pDialog.show();
			}
		}

		@Override
		protected String doInBackground(Void... params) {
			// Runs off the main thread; a null result means the download failed.
			return NetUtils.loadJSONFromUrl(AppConstants.JSON_URL_MORE_APPS_DEFAULT, AppConstants.JSON_URL_MORE_APPS_BACKUP);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The fragment has left its activity (rotation or leaving the screen): nothing to show.
			if (FragmentTab2.this.getActivity() == null)
				return;
			
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
			
			// Clears the pull-to-refresh spinner; for the first load it was never spinning, so
			// this has no visible effect.
			swipeContainer.setRefreshing(false);
                       
			// Failures are ignored here; getAppInfoList itself returns whatever entries it parsed
			// before a JSON error.
			try {
				apps = NetUtils.getAppInfoList(result);
			} catch(Exception ex) {}
			// The adapter is replaced only when at least one app was parsed, so an empty or failed
			// load leaves the previously shown list in place.
			if (apps != null && apps.size()>0) {
			    adapter = new AppInfoAdapter(FragmentTab2.this.getActivity(), R.layout.app_info_item, apps);
			    setListAdapter(adapter);
			}
		}	
	}
}
