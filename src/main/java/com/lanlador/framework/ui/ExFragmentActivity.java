/*
 * FragmentActivity version of BaseActivity plus ExActivity: it registers with UiEnv on every
 * resume, unregisters on destroy, and gives the back key to UiEnv.handleIfCurrent with its
 * backMode and killOnExit.
 */
package com.lanlador.framework.ui;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lanlador.framework.env.UiEnv;

/**
 * 带Fragment的活动父类，与ExActivity相同：登记到UiEnv，顶层界面的返回键交给UiEnv处理
 */
public class ExFragmentActivity extends FragmentActivity {

    public Handler handler = new Handler();

    private final int backMode;
    private final boolean killOnExit;

    /**
     * Defaults: mode 0 and ending the process on exit.
     */
    public ExFragmentActivity() {
        this(0, true);
    }

    public ExFragmentActivity(int backMode, boolean killOnExit) {
        super();
        this.backMode = backMode;
        this.killOnExit = killOnExit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UiEnv.register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down.
        UiEnv.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true result consumes the key; otherwise the normal back behaviour runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && UiEnv.handleIfCurrent(this, backMode, killOnExit)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
