/*
 * Screen for changing the login password: onCreate binds the old, new and confirm fields and wires
 * the submit and back buttons. The submit listener validates the fields. ChangePwdTask then sends
 * the change, and ChangePwdResultTask logs out on success.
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

public class ChangeLoginPwdActivity extends ExActivity {

    /**
     * Package-private, like the three fields below, so the listeners and tasks in this package
     * read them directly. All are set in onCreate, before any click can arrive.
     */
    ApiClient api;
    EditText oldPwdEdit;
    EditText confirmPwdEdit;
    EditText newPwdEdit;

    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        api = AppEnvService.getInstance().netClient;

        setContentView(R.layout.activity_change_loginpwd);
        TextView title = (TextView) findViewById(R.id.title_text);
        title.setText("修改登录密码");

        backButton = (ImageView) findViewById(R.id.common_back_image);

        oldPwdEdit = (EditText) findViewById(R.id.old_pwd_edit);
        newPwdEdit = (EditText) findViewById(R.id.new_pwd_edit);
        confirmPwdEdit = (EditText) findViewById(R.id.confirm_pwd_edit);

        TextView submitButton = (TextView) findViewById(R.id.change_pwd_button);
        submitButton.setOnClickListener(new ChangePwdSubmitListener(this));

        backButton.setOnClickListener(new ChangePwdCloseListener(this));
    }

}
