package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class ChangePwdTask extends LoadingTask {

    final ChangeLoginPwdActivity activity8;

    public ChangePwdTask(ChangeLoginPwdActivity a, Activity aty) {
        super(aty);
        activity8 =a;
    }

    @Override
    public final Object doInBackground(Object... params) {
        // Argument order is new password, then old password.
        return activity8.api.updateLoginPassword(activity8.newPwdEdit.getText().toString(),
                activity8.oldPwdEdit.getText().toString());
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse)result;

        if(base.isSuccess()) {

            // The logout step runs only after the server accepts the change.
            new ChangePwdResultTask(activity8).execute();
        }
        else
        {
            UiEnvService.getInstance2();
            // Failure code and message go to the shared error handler.
            UiEnvService.handleErrorCode(activity, base.getResultCode(), base.getResultCodeMsg());
        }
    }
}
