/*
 * Holds the content of one share: the SSO and silent flags, text fields, an image path or URL, a
 * location and an optional customize callback, all read back through getters. toString shows only
 * title, text, url, the two image fields and silent.
 */
package com.alex.framework.bean;

import com.alex.framework.onekeyshare.ShareContentCustomizeCallback;

/**
 * The content of one share for ShareSingeletonSDK.showShare. The strings start empty (never null),
 * since showShare trims each of them; 0 means no coordinate.
 */
public class ShareBean {
	private boolean disableSSO;
	private boolean silent;
	private String address = "";
	private String title = "";
	private String titleUrl = "";
	private String text = "";
	private String url = "";
	private String site = "";
	private String imagePath = "";
	private String imageUrl = "";
	private String siteUrl = "";
	/**
	 * Float coordinates that start at 0 until given a value.
	 */
	private float latitude;
	private float longitude;
	/**
	 * Optional; null when the share needs no per-platform change.
	 */
	private ShareContentCustomizeCallback contentCallBack;

	public boolean isDisableSSO() {
		return disableSSO;
	}

	public boolean isSilent() {
		return silent;
	}

	public String getAddress() {
		return address;
	}

	public String getTitle() {
		return title;
	}

	public String getTitleUrl() {
		return titleUrl;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public String getSite() {
		return site;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public float getLatitude() {
		return latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public ShareContentCustomizeCallback getContentCallBack() {
		return contentCallBack;
	}

	@Override
	public String toString() {
		return "ShareBean [title=" + title + ", text=" + text + ", url=" + url + ", imagePath="
				+ imagePath + ", imageUrl=" + imageUrl + ", silent=" + silent + "]";
	}
}
