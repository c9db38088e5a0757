// Stand-in for the Baidu panorama engine's MessageProxy: the stand-in engine sends no messages, so
// a registered handler is never called.
package com.baidu.pplatform.comjni.engine;

import android.os.Handler;

public class MessageProxy {

	public static void registerMessageHandler(int what, Handler handler) {
	}
}
