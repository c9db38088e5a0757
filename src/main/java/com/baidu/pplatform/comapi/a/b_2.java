package com.baidu.pplatform.comapi.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler for the panorama engine's messages to a_2, on the main thread. The engine here sends
 * none, so it adds nothing to Handler.
 */
class b_2 extends Handler {
	final a_2 owner;

	b_2(a_2 owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}
}
