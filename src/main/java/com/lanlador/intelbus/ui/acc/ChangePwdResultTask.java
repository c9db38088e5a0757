/*
 * Runs after a successful password change and logs out in the background. When the logout
 * succeeds, it clears the saved token, refreshes listeners and shows a success toast. It then
 * starts the next screen with the phone number and closes this screen and the one under 51. When
 * the logout fails, it only shows a network message and leaves the account untouched.
 */
package com.lanlador.intelbus.ui.acc;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model2.BaseResponse;

final class ChangePwdResultTask extends LoadingTask {

    public ChangePwdResultTask(Activity a) {
        super(a, false);
    }

    @Override
    public final Object doInBackground(Object... params) {
        // The background step is only the logout call, and its BaseResponse is what onSuccess
        // receives.
        return AppEnvService.getInstance().netClient.logout();
    }

    @Override
    public final void onSuccess(Object result) {
        BaseResponse base = (BaseResponse)result;

        // Every step below needs a successful logout; a failed one changes no account state.
        if(base.isSuccess()) {

            if(AppEnvService.getInstance().accountInfo != null) {
                // The token is cleared before saveUser, so the saved copy does not hold it.
                AppEnvService.getInstance().accountInfo.setToken("");
                AppEnvService.getInstance().messageStore.saveUser(AppEnvService.getInstance().accountInfo);
                // Set after the save, so this change reaches only the in-memory account.
                AppEnvService.getInstance().accountInfo.setLoginType(0);
            }

            // notifyRefresh is called only when a refresh listener is registered.
            if(AppEnvService.getInstance().refreshListener != null) {
                AppEnvService.getInstance().notifyRefresh();
            }

            if (AppEnvService.getInstance().accountInfo.isUnnomalLogin()) {
                AppEnvService.getInstance().accountInfo.setUnnomalLogin(false);
            }

            // Built from a custom layout with its icon made visible, rather than the plain toast
            // from ExActivity; it is centered and shown for the short duration.
            Toast toast = new Toast(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View layout = inflater.inflate(R.layout.visitor_warn_layout, null);
            TextView text = (TextView) layout.findViewById(R.id.notice_text);
            text.setText("修改成功");
            ImageView icon = (ImageView) layout.findViewById(R.id.notice_image);
            icon.setVisibility(View.VISIBLE);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(layout);
            toast.show();

            Bundle extras = new Bundle();
            // The account's phone goes to screen 1 under the "ModifyPassword" key.
            extras.putString("ModifyPassword", AppEnvService.getInstance().accountInfo.getPhone());
            UiEnvService.startActivity(1, extras);

            // Whatever activity is registered under 51 is finished as well, if one is open.
            Activity atyRegLogin = UiEnvService.getActivity(51);
            if (atyRegLogin != null){
                atyRegLogin.finish();
            }

            // This screen closes last, after the next screen has been started.
            activity.finish();
        }
        else {
            UiEnvService.showMessage(activity, "网络不畅，稍候");
        } }
}
