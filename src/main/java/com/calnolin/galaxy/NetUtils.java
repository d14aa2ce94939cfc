/*
 * Downloads and parses the other-apps list. The two-argument loadJSONFromUrl picks an address from
 * AppBrain's remote settings and passes it to the one-argument version, which does a single GET
 * and returns the body as text or null; getAppInfoList turns that text's "apps" array into AppInfo
 * objects.
 */
package com.calnolin.galaxy;

import com.appbrain.AppBrain;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetUtils {
	public static String loadJSONFromUrl(String topUrl, String backupUrl) {
		String url = backupUrl;
		
		try {
			// Remote AppBrain setting may override the default url
			url = AppBrain.getSettings().get("more_apps_json", topUrl);
		} catch (Exception ex) {
			// The backup address is chosen only when the settings lookup throws; if the chosen
			// address later fails to download, no second address is tried.
			url = backupUrl;
		}
		
		return loadJSONFromUrl(url);
	}	
	
	public static String loadJSONFromUrl(String url) {
		HttpURLConnection httpUrlConnection = null;
		try {
			httpUrlConnection = (HttpURLConnection) (new URL(url).openConnection());
			httpUrlConnection.setRequestMethod("GET");
			httpUrlConnection.connect();

			InputStream inputStream = httpUrlConnection.getInputStream();
			StringBuffer buffer = new StringBuffer();

			BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
			String line;

			// readLine drops line breaks, so the body comes back as one joined line; JSON parsing
			// is unaffected.
			while ((line = reader.readLine()) != null)
				buffer.append(line);

			return buffer.toString();
		} catch (Exception ex) {
			// Any failure, including a malformed address or an HTTP error status that makes
			// getInputStream throw, yields null instead of an exception.
			return null;
		} finally {
			// Runs on success and failure alike, releasing the connection.
			if (httpUrlConnection != null)
				httpUrlConnection.disconnect();
		}
	}
	
	public static List<AppInfo> getAppInfoList(String jsonAppInfoString) {
		List<AppInfo> appInfoList = null;

		try {
			// Created before parsing, so a JSON error partway through returns the entries read so
			// far, and an error at the top level returns an empty list.
			appInfoList = new ArrayList<>();

			JSONObject jObject = new JSONObject(jsonAppInfoString);
			JSONArray jArray = jObject.getJSONArray("apps");

			for (int i=0; i<jArray.length(); i++)
			{
				JSONObject oneObject = jArray.getJSONObject(i);
				// Each entry needs "Id", "PictureLink" and "Name" strings; a missing key throws
				// JSONException and ends the loop at that entry. The icon address is always empty.
				appInfoList.add(new AppInfo(
						oneObject.getString("Id"), 
						oneObject.getString("PictureLink"), 
						"", 
						oneObject.getString("Name")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return appInfoList;
	}	
}
