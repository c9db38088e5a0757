package com.lanlador.framework.widget;

import android.view.View;

/**
 * UpdateDialog的按钮点击监听
 */
public interface DialogListener {

    /**
     * @param clickView the clicked button
     * @param type      whether the update is forced
     * @param dialog    the dialog holding the button
     */
    void onButtonClick(View clickView, boolean type, UpdateDialog dialog);

}
