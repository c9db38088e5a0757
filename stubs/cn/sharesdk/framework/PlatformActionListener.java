// Stand-in for ShareSDK's PlatformActionListener: told when a platform has finished a share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
	void onComplete(Platform platform, int action, HashMap<String, Object> result);
}
