/*
 * Dialog that shows an update message with an update button and a cancel button. The cancel
 * button's label, and whether the dialog can be canceled, depend on forceUpdate. The constructor
 * only stores settings; onCreate applies them when Dialog first builds the view, centering and
 * sizing the window and binding both buttons to this dialog. A click on either button goes to the
 * listener from setClickListener, together with the forced flag and this dialog.
 */
package com.lanlador.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanlador.framework.R;
import com.lanlador.framework.util.DisplayUtil;

/**
 * 更新的自定义对话框
 *
 */
public final class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private DialogListener clickListener;

    private Button cancelButton;

    private Button updateButton;

    private String message;

    private boolean forceUpdate;

    private int width;

    /**
     * 构造函数
     *
     * @param context            Context
     * @param theme              Theme
     * @param message            消息
     * @param cancelbale         是否强制更新（为true时对话框不可取消）
     * @param width              宽度
     */
    public UpdateDialog(Context context, int theme, String message, boolean cancelbale, int width) {
        super(context, theme);
        this.context = context;
        this.message = message;
        this.forceUpdate = cancelbale;
        this.width = width;
    }

    /**
     * 设置点击事件监听
     *
     * @param listener 事件监听
     */
    public final void setClickListener(DialogListener listener) {
        this.clickListener = listener;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View v) {
        // setClickListener must be called before any click, because the listener is used without a
        // null check; the view passed in tells which button fired.
        clickListener.onButtonClick(v, forceUpdate, this);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.upd_dialog_com_lanlador_framework);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // width is used as given. If DisplayUtil.dpToPx returns 120 for 40, a width of 1080 gives
        // a 960-wide window; the height is DisplayUtil.dpToPx(context, 250).
        lp.width = (int) (width - DisplayUtil.dpToPx(context, 40));
        lp.height = (int) DisplayUtil.dpToPx(context, 250);
        dialogWindow.setAttributes(lp);

        cancelButton = (Button) this.findViewById(R.id.btnCancel_com_lanlador_framework);
        updateButton = (Button) this.findViewById(R.id.btnUpdate_com_lanlador_framework);
        TextView msg = (TextView) this.findViewById(R.id.updatemessage);
        // message must be non-null at this point, because toString is called on it.
        msg.setText(message.toString());
        // A forced update turns off cancelation, so the back key cannot close the dialog; the
        // cancel button gets the exit label instead of the ignore-update label.
        if (forceUpdate) {
            this.setCancelable(false);
            cancelButton.setText("退出");
        } else {
            this.setCancelable(true);
            cancelButton.setText("忽略更新");
        }
        updateButton.setText("立即更新");

        // 为button绑定事件监听器
        cancelButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

}
