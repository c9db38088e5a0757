/*
 * Sends the new and old passwords to the server in the background. On success it chains
 * ChangePwdResultTask to log out; otherwise it hands the server's result code and message to
 * UiEnvService.handleErrorCode.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class ChangePwdTask extends LoadingTask {

    final ChangeLoginPwdActivity changeActivity;

    /**
     * The same screen is passed twice: once as the typed screen whose fields are read, and once as
     * the plain Activity for the parent.
     */
    public ChangePwdTask(ChangeLoginPwdActivity a, Activity aty) {
        super(aty);
        changeActivity =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        // The new password goes first, then the old one.
        return changeActivity.api.updateLoginPassword(changeActivity.newPwdEdit.getText().toString(),
                changeActivity.oldPwdEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse)result;

        if(base.isSuccess()) {

            new ChangePwdResultTask(changeActivity).execute();
        }
        else
        {
            UiEnvService.handleErrorCode(activity, base.getResultCode(), base.getResultCodeMsg());
        }
    }
}
