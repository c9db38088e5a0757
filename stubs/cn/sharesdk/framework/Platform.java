// Stand-in for ShareSDK's Platform: share logs the parameters and answers onComplete, as the real
// platform does once the user has shared.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {

	private static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;
	private boolean ssoDisabled;

	public Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Whether authorizing may not use the platform's own app; the stand-in only logs it. */
	public void SSOSetting(boolean disabled) {
		ssoDisabled = disabled;
	}

	public void share(ShareParams params) {
		Log.i("ShareSDK", "share to " + name + (ssoDisabled ? " without SSO: " : ": ") + params.params);
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {

		final HashMap<String, Object> params;

		public ShareParams(HashMap<String, Object> params) {
			this.params = params;
		}

		public void setText(String text) {
			params.put("text", text);
		}
	}
}
