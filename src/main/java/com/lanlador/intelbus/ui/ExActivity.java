/*
 * Gives screens a shared dialog builder that cannot be cancelled and a centered long toast, both
 * created in onCreate after the parent's setup. showAlertDialog fills that shared builder and
 * shows it, so it works only after onCreate has run.
 */
package com.lanlador.intelbus.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Description：活动父类
 */
public class ExActivity extends com.lanlador.framework.ui.ExActivity {

    protected AlertDialog.Builder   dialogBuilder   = null;
    protected Toast                 toast           = null;

    public ExActivity() {
        super();
    }

    public ExActivity(int requestId, boolean removeSelf) {
        super(requestId, removeSelf);
    }

    /**
     * The builder is reused, so a message or button set by an earlier call stays when a later call
     * passes null for it. Only the negative button gets the listener; the positive one just closes
     * the dialog.
     */
    public final void showAlertDialog(String title, String msg, String okCaption, String cancelCaption, final DialogInterface.OnClickListener onClickListener) {
        dialogBuilder.setTitle(title);

        if(msg != null) {
            dialogBuilder.setMessage(msg);
        }

        if(okCaption != null) {
            dialogBuilder.setPositiveButton(okCaption, null);
        }

        if(cancelCaption != null)
            dialogBuilder.setNegativeButton(cancelCaption, onClickListener);

        dialogBuilder.show();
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
