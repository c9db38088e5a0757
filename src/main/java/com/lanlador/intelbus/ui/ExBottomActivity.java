/*
 * Adds a dialog builder that cannot be cancelled and a centered long-duration toast for
 * subclasses. Both are created in onCreate after the parent's setup and stay null until then.
 */
package com.lanlador.intelbus.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Description：底部父类
 */
public class ExBottomActivity extends com.lanlador.framework.ui.ExBottomActivity {

    protected AlertDialog.Builder dialogBuilder = null;
    protected Toast toast = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        toast = Toast.makeText(this, null, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }
}
