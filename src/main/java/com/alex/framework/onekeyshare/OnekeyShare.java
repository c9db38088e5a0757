/*
 * Collects share fields through setters into one map, then show lists ShareSDK's platforms in a
 * dialog and hands the chosen one to share. share copies the map into fresh ShareParams, lets the
 * customize callback change them for that platform, installs a completion toast, applies the SSO
 * flag and starts the share. The fields are read only when the user taps a platform, so every
 * setter must run before that tap.
 */
package com.alex.framework.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * One-click share: collects the share fields, lets the user pick one of the platforms set up in
 * ShareSDK and hands the share to that platform.
 */
public class OnekeyShare {
	/**
	 * Keyed by field name; latitude and longitude go in as boxed Floats, and a key set twice keeps
	 * the later value.
	 */
	private final HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private ShareContentCustomizeCallback customizeCallback;
	private boolean disableSSO;
	private boolean silent;
	private boolean shareFromQQLogin;
	private boolean dialogMode;

	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setAddress(String address) {
		shareParamsMap.put("address", address);
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setComment(String comment) {
		shareParamsMap.put("comment", comment);
	}

	public void setSite(String site) {
		shareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParamsMap.put("siteUrl", siteUrl);
	}

	public void setImagePath(String imagePath) {
		shareParamsMap.put("imagePath", imagePath);
	}

	public void setImageUrl(String imageUrl) {
		shareParamsMap.put("imageUrl", imageUrl);
	}

	public void setLatitude(float latitude) {
		shareParamsMap.put("latitude", latitude);
	}

	public void setLongitude(float longitude) {
		shareParamsMap.put("longitude", longitude);
	}

	public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
		customizeCallback = callback;
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setShareFromQQAuthSupport(boolean shareFromQQLogin) {
		this.shareFromQQLogin = shareFromQQLogin;
	}

	public void setDialogMode() {
		dialogMode = true;
	}

	/** Shows the platform list; the chosen platform gets a copy of the fields set so far. */
	public void show(final Context context) {
		// The dialog lists platforms in this array's order, so the tapped index `which` picks the
		// matching Platform.
		final Platform[] platforms = ShareSDK.getPlatformList();
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = platforms[i].getName();
		}
		new AlertDialog.Builder(context).setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				share(context, platforms[which]);
			}
		}).show();
	}

	private void share(final Context context, Platform platform) {
		// The callback works on a new map, so what it changes for this platform cannot reach
		// shareParamsMap or a later share.
		ShareParams params = new ShareParams(new HashMap<String, Object>(shareParamsMap));
		if (customizeCallback != null) {
			// Runs with the chosen platform before the listener and SSO setting are applied, so
			// its edits are what gets shared.
			customizeCallback.onShare(platform, params);
		}
		platform.setPlatformActionListener(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				// Shown on the context passed to show once the platform reports the share done.
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}
		});
		// False unless disableSSOWhenAuthorize was called.
		platform.SSOSetting(disableSSO);
		platform.share(params);
	}
}
