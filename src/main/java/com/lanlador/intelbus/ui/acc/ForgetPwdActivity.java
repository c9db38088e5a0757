/*
 * Screen for resetting a forgotten password with an SMS code. GetCodeListener requests the code
 * through SendCodeTask, which starts CodeCountDownTimer. ForgetPwdNextListener validates the form,
 * and ResetPwdTask submits it. The code button's tag holds its state: 1 means a code may be
 * requested, and 0 means a countdown is running.
 */
package com.lanlador.intelbus.ui.acc;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class ForgetPwdActivity extends ExActivity {

    ApiClient api;

    EditText phoneEdit;
    EditText codeEdit;
    EditText newPwdEdit;
    EditText confirmPwdEdit;
    TextView getCodeButton;
    CodeCountDownTimer codeTimer;

    private ImageView backButton;
    private TextView submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        api = AppEnvService.getInstance().netClient;

        setContentView(R.layout.activity_pwd_forget);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("忘记密码");

        backButton = (ImageView) findViewById(R.id.common_back_image);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);

        getCodeButton = (TextView) findViewById(R.id.get_authcode_button);
        // Must be set before any tap, since GetCodeListener unboxes the tag and would throw on
        // null.
        getCodeButton.setTag(1);
        submitButton = (TextView) findViewById(R.id.change_pwd_button);
        submitButton.setOnClickListener(new ForgetPwdNextListener(this));
        backButton.setOnClickListener(new ForgetPwdCloseListener(this));
        getCodeButton.setOnClickListener(new GetCodeListener(this));
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Cancelled so that no ticks update the button while the screen is paused.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Restarts only when a countdown was running (tag not 1), and start begins again from the
        // full 61 seconds. Integer.valueOf(1).equals also copes with a null tag.
        if (codeTimer != null && !Integer.valueOf(1).equals(getCodeButton.getTag())) {
            codeTimer.start();
        }
    }

}
