package com.appbrain;

/**
 * Stand-in for AppBrain (not served here). Its remote settings come from AppBrain's server,
 * which can't be had: a setting is read from the Java system property "appbrain.&lt;key&gt;".
 */
public class AppBrain {
	private static final Settings SETTINGS = new Settings();

	public static Settings getSettings() {
		return SETTINGS;
	}

	public static class Settings {
		/**
		 * The system property "appbrain." + key where it is set, else defaultValue.
		 */
		public String get(String key, String defaultValue) {
			return System.getProperty("appbrain." + key, defaultValue);
		}
	}
}
