// Stand-in for the Baidu panorama engine's MessageProxy: keeps the handler registered for each
// engine message; the stand-in engine sends none.
package com.baidu.pplatform.comjni.engine;

import android.os.Handler;

import java.util.HashMap;

public class MessageProxy {

	private static final HashMap<Integer, Handler> handlers = new HashMap<Integer, Handler>();

	public static void registerMessageHandler(int what, Handler handler) {
		handlers.put(what, handler);
	}
}
