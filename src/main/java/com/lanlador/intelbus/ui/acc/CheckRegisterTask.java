/*
 * Runs the member registration request off the UI thread, reading phone, password and code from
 * the RegAccActivity's edit fields when doInBackground runs. Success hands off to RegisterTask,
 * and failure shows the server's message.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

/**
 * Sends the registration: phone, password, maskPhone(phone) as the member name and the code field.
 */
final class CheckRegisterTask extends LoadingTask {

    public CheckRegisterTask(RegAccActivity regActivity, Activity activity) {
        super(activity);
        this.regActivity = regActivity;
    }

    @Override
    public final void onSuccess(Object res) {
        BaseResponse baseRes = (BaseResponse) res;
        // RegisterTask logs in with the same phone and password, so it starts only after the
        // server accepts the registration; it gets the activity both as owner and as context.
        if (baseRes.isSuccess())
            (new RegisterTask(regActivity, regActivity)).execute(new Void[0]);
        else {
            UiEnvService.showToast(activity, baseRes.getResultCodeMsg());
        }
    }

    @Override
    public final Object doInBackground(Object... tasks) {
        return regActivity.api.registerMember(regActivity.phoneEdit.getText().toString(), regActivity.pwdEdit
                .getText().toString(), RegAccActivity.maskPhone(regActivity.phoneEdit
        .getText().toString()), regActivity.codeEdit.getText().toString());
    }

    final RegAccActivity regActivity;
}
