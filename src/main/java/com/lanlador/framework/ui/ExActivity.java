package com.lanlador.framework.ui;

import android.view.KeyEvent;

import com.lanlador.framework.env.UiEnv;

/**
 * 活动父类：顶层界面按返回键时交给UiEnv处理（退出程序）
 */
public class ExActivity extends BaseActivity {

    /**
     * Passed to UiEnv.handleIfCurrent on the back key: the exit mode and whether the exit also
     * ends the process.
     */
    private final int backMode;
    private final boolean killOnExit;

    public ExActivity() {
        this(0, true);
    }

    public ExActivity(int backMode, boolean killOnExit) {
        super();
        this.backMode = backMode;
        this.killOnExit = killOnExit;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only screens listed in UiEnv's ids handle the back key; the others go back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && UiEnv.handleIfCurrent(this, backMode, killOnExit)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
