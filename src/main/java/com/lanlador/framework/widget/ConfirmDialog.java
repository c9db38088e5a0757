/*
 * Wraps a non-cancelable Dialog built from a fixed layout that has a title, a message and three
 * buttons. The constructor inflates the layout and caches its views once. show fills in the
 * message and two buttons and then displays the dialog. The package-visible dialog field is what
 * ConfirmDialogDismissListener closes.
 */
package com.lanlador.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlador.framework.R;

/**
 * 确认对话框
 */
public final class ConfirmDialog {

    private Context context;

    Dialog dialog;

    private View view;

    private TextView titleView;

    private TextView messageView;

    private Button positiveButton;

    private Button neutralButton;

    private Button negativeButton;

    public ConfirmDialog(Context context) {
        super();
        this.context = context;
        dialog = new Dialog(this.context, R.style.ConfirmDialog_com_lanlador_framework);
        view = LayoutInflater.from(this.context).inflate(R.layout.confirm_dialog_com_lanlador_framework, null);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        messageView = (TextView) view.findViewById(R.id.tv_message);
        positiveButton = (Button) view.findViewById(R.id.btn_positive);
        neutralButton = (Button) view.findViewById(R.id.btn_neutral);
        negativeButton = (Button) view.findViewById(R.id.btn_negative);
        dialog.setContentView(view);
        // The back key and outside taps do not close it; it closes through dismiss, the negative
        // button, or whatever the caller's listener does.
        dialog.setCancelable(false);
    }

    public final void dismiss() {
        dialog.dismiss();
    }

    /**
     * message fills the text view, while buttonText and listener go to the positive button.
     * btnNeutralName only labels the negative button, which just closes the dialog. Listeners are
     * set again on each call, so repeated calls reuse the same views.
     */
    public final void show(String message, String buttonText, String btnNeutralName, View.OnClickListener listener) {
        // The title and neutral button are hidden, the message and the other two buttons shown.
        titleView.setVisibility(View.GONE);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        positiveButton.setText(buttonText);
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
        neutralButton.setVisibility(View.GONE);
        negativeButton.setText(btnNeutralName);
        negativeButton.setOnClickListener(new ConfirmDialogDismissListener(this));
        negativeButton.setVisibility(View.VISIBLE);
        dialog.show();
    }

}
