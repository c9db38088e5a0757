/*
 * Responds to the update dialog's two buttons. On cancel, a forced update exits the app. Otherwise
 * the listener posts message 0x1237 to the current activity's handler and dismisses the dialog. On
 * update with no URL, it posts message 4661 instead, without dismissing the dialog. With a URL, it
 * opens the URL through a VIEW intent from the stored context. The current activity must be an
 * ExActivity or an ExBottomActivity, since any other type is cast to ExBottomActivity.
 */
package com.lanlador.framework.env;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.lanlador.framework.R;
import com.lanlador.framework.ui.ExActivity;
import com.lanlador.framework.ui.ExBottomActivity;
import com.lanlador.framework.util.DisplayUtil;
import com.lanlador.framework.widget.DialogListener;
import com.lanlador.framework.widget.UpdateDialog;

final class UpdateDialogListener implements DialogListener {
    private final String apkUrl;
    private final Context context;

    UpdateDialogListener(UiEnv uiEnv, String url, Context context) {
        this.uiEnv = uiEnv;
        this.apkUrl = url;
        this.context = context;
    }

    final UiEnv uiEnv;

    @Override
    public final void onButtonClick(View clickView, boolean type, UpdateDialog showWaitDialog) {
        if (clickView.getId() == R.id.btnCancel_com_lanlador_framework) {
            // A true type triggers DisplayUtil.exitApp(true) instead of closing the dialog. The
            // user then cannot continue with the old version.
            if (type) {
                DisplayUtil.exitApp(true);
            } else {
                Message msg = new Message();
                msg.what = 0x1237;
                // The handler is reached through whichever activity is registered as current at
                // click time, not through the activity the dialog was shown on.
                if(uiEnv.getCurrentActivity() instanceof ExActivity){
                    ((ExActivity) uiEnv.getCurrentActivity()).handler.sendMessage(msg);
                    showWaitDialog.dismiss();
                }else {
                    ((ExBottomActivity) uiEnv.getCurrentActivity()).handler.sendMessage(msg);
                    showWaitDialog.dismiss();
                }
            }
        } else if (clickView.getId() == R.id.btnUpdate_com_lanlador_framework) {
            // A null apkUrl means no download link. The activity's handler is then asked to handle
            // the update itself, and the dialog stays open.
            if (apkUrl == null) {
                Message msg = new Message();
                msg.what = 4661;
                if(uiEnv.getCurrentActivity() instanceof ExActivity){
                    ((ExActivity) uiEnv.getCurrentActivity()).handler.sendMessage(msg);
                }else {
                    ((ExBottomActivity) uiEnv.getCurrentActivity()).handler.sendMessage(msg);
                }
            } else {
                // The URL is parsed and handed to the system as a VIEW action, so whatever app
                // handles that URL performs the download.
                final Intent localIntent = new Intent();
                localIntent.setAction("android.intent.action.VIEW");
                localIntent.setData(Uri.parse(this.apkUrl));
                this.context.startActivity(localIntent);
            }
        }
    }
}
