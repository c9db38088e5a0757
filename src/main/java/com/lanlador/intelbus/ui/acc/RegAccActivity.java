/*
 * Registration screen: onCreate binds the phone, password, nickname and code fields and wires the
 * submit, code, back and cancel actions. Typing an 11-character phone runs PhoneRegisteredTask.
 * RegGetCodeListener sends a code through RegCodeTask only when phoneAvailable is true, and
 * RegSubmitListener validates the form before CheckRegisterTask runs. The code button's tag is 1
 * when a code may be requested and 0 while CodeCountDownTimer2 counts.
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

public class RegAccActivity extends ExActivity {

    ApiClient api;

    EditText phoneEdit;
    EditText pwdEdit;
    private EditText referralEdit;
    EditText nicknameEdit;
    EditText codeEdit;
    TextView getCodeButton;

    /**
     * Starts false, so no code can be requested until something sets it to true.
     */
    boolean phoneAvailable = false;

    CodeCountDownTimer2 codeTimer;

    private TextView submitButton;

    int countdownSeconds = -1;

    // 将第4到第7个字符替换为 *
    static String maskPhone(String phone) {
        // For example, "12345678901" becomes "123****8901", a 5-character input such as "abcde"
        // gives "abc**", and an empty string gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < phone.length(); i++) {
            char ch = phone.charAt(i);
            if (i >= 3 && i <= 6) {
                buffer.append("*");
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        api = AppEnvService.getInstance().netClient;

        setContentView(R.layout.activity_register_account);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);

        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        pwdEdit = (EditText) findViewById(R.id.Pwd_edit);

        this.referralEdit =((EditText)findViewById(R.id.referral_edit));
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
        // Prefilled with "#", which already passes the non-blank nickname check in
        // RegSubmitListener.
        nicknameEdit.setText("#");
        codeEdit = (EditText) findViewById(R.id.reg_code_edit);

        getCodeButton = (TextView) findViewById(R.id.reg_authcode_button);
        getCodeButton.setTag(1);
        submitButton = (TextView) findViewById(R.id.change_pwd_button);
        submitButton.setOnClickListener(new RegSubmitListener(this));

        getCodeButton.setOnClickListener(new RegGetCodeListener(this));

        ImageView backButton = (ImageView) findViewById(R.id.reg_back_image);
        backButton.setOnClickListener(new RegBackListener(this));

        TextView cancelText = (TextView) findViewById(R.id.textView_registered);
        cancelText.setOnClickListener(new RegCancelListener(this));

        countdownSeconds = 30;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cancelled so that no ticks run while the screen is paused.
        if(codeTimer!=null) {
            codeTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(codeTimer!=null) {
            codeTimer.start();
            if (codeTimer != null) {
                // A count of 0 stops the timer and re-arms the button with tag 1 and the green
                // background.
                if(codeTimer.remainingSeconds == 0) {
                    codeTimer.cancel();
                    getCodeButton.setTag(1);
                    getCodeButton.setText("获取验证码");

                    getCodeButton.setBackgroundResource(R.drawable.btn_green);
                }
            }

            if(codeTimer != null) {
                // Any other count marks a running countdown, and tag 0 makes RegGetCodeListener
                // ignore taps.
                if(codeTimer.remainingSeconds != 0) {
                    getCodeButton.setBackgroundResource(R.drawable.btn_black_small);
                    getCodeButton.setTag(0);
                }
            }
        }
    }
}
