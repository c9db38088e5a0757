package com.lanlador.framework.ui;

import android.app.Activity;
import android.os.Handler;

import com.lanlador.framework.env.UiEnv;

/**
 * 活动的基类：在UiEnv中登记自己，并提供接收框架消息的handler
 */
public class BaseActivity extends Activity {

    /**
     * Receives the framework's messages (update dialog, APK download progress); subclasses may
     * replace it with their own handler.
     */
    public Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // The resumed activity becomes UiEnv's current one.
        UiEnv.register(this);
    }

    @Override
    protected void onDestroy() {
        UiEnv.unregister(this);
        super.onDestroy();
    }
}
