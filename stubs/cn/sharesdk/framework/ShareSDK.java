// Stand-in for ShareSDK's ShareSDK: keeps the platforms the app sets up; nothing is sent anywhere.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;

public class ShareSDK {

	private static final LinkedHashSet<String> names = new LinkedHashSet<String>();

	/** Nothing to set up: the stand-in has no server to register with. */
	public static void initSDK(Context context) {
	}

	public static void initSDK(Context context, String appKey) {
	}

	public static void setPlatformDevInfo(String platform, HashMap<String, Object> devInfo) {
		names.add(platform);
	}

	/** One platform for each name set up with setPlatformDevInfo, in that order. */
	public static Platform[] getPlatformList() {
		Platform[] platforms = new Platform[names.size()];
		int i = 0;
		for (String name : names) {
			platforms[i++] = new Platform(name);
		}
		return platforms;
	}
}
