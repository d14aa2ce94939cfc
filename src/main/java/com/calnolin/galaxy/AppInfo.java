/*
 * Plain mutable holder for one listed app: package name, promo image address, icon address and
 * display name, each set by the constructor and replaceable through setters.
 */
package com.calnolin.galaxy;

/**
 * Info about an application
 * 
 */
class AppInfo {
	/**
	 * FragmentTab2 builds the store page address from this when its row is tapped.
	 */
	private String packageName;
	private String promoImageURL;
	/**
	 * NetUtils.getAppInfoList always fills this with an empty string, and AppInfoAdapter does not
	 * read it.
	 */
	private String iconImageURL;
	private String applicationName;
	
	public AppInfo(String packageName, String promoImageURL, String iconImageURL, String applicationName) {
		super();
		this.packageName = packageName;
		this.promoImageURL = promoImageURL;
		this.iconImageURL = iconImageURL;
		this.applicationName = applicationName;
	}
	
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getPromoImageURL() {
		return promoImageURL;
	}
	public void setPromoImageURL(String promoImageURL) {
		this.promoImageURL = promoImageURL;
	}
	public String getIconImageURL() {
		return iconImageURL;
	}
	public void setIconImageURL(String iconImageURL) {
		this.iconImageURL = iconImageURL;
	}
	public String getApplicationName() {
		return applicationName;
	}
	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
	}
	
}
