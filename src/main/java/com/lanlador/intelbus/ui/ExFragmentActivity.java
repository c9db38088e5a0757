/*
 * Fragment-screen version of the same setup: onCreate runs the parent's setup, then creates a
 * dialog builder that cannot be cancelled and a centered long-duration toast for subclasses. Both
 * fields stay null before onCreate, and the constructors only pass their arguments to the parent.
 */
package com.lanlador.intelbus.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Description：活动父类
 */
public class ExFragmentActivity extends com.lanlador.framework.ui.ExFragmentActivity {

    protected AlertDialog.Builder dialogBuilder = null;
    protected Toast toast = null;

    public ExFragmentActivity() {
        super();
    }

    public ExFragmentActivity(int requestId, boolean removeSelf) {
        super(requestId, removeSelf);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(false);
        toast = Toast.makeText(this, null, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }
}
