package com.alex.framework.onekeyshare;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;

/**
 * Called just before a share goes to the chosen platform, so its content can be changed for that
 * platform.
 */
public interface ShareContentCustomizeCallback {
	void onShare(Platform platform, ShareParams paramsToShare);
}
