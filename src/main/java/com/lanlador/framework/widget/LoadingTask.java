/*
 * Base class for background tasks that may show a blocking wait dialog and then pass the result to
 * onSuccess or to an error toast. Subclasses supply doInBackground and onSuccess. The constructor
 * chosen decides the dialog: the one-argument form builds a full-screen layout with a spinner, the
 * boolean form builds a ProgressDialog if asked, and the byte form builds none. onPreExecute shows
 * the dialog, and onPostExecute, onCancelled and onProgressUpdate close it.
 */
package com.lanlador.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlador.framework.R;
import com.lanlador.framework.message.ProgressMessage;

/**
 * AsyncTask的抽象父类
 *
 */
public abstract class LoadingTask extends AsyncTask {
    /**
     * 显示的对话框
     */
    private Dialog dialog;

    /**
     * 当全屏显示时的转轮
     */
    private ImageView spinner;

    /**
     * 当全屏显示时对话框内容的View
     */
    private View view;

    /**
     * 当全屏显示时显示的文本
     */
    private TextView messageView;

    /**
     * 当前的Activity
     */
    protected Activity activity;

    /**
     * 执行任务时显示的文本，默认值为：“正在加载...”
     */
    private String loadingText;

    /**
     * 加载数据错误是显示的文本，默认值为：“获取数据失败”
     */
    private String errorText;

    /**
     * 是否在回调之后才关闭对话框，默认值为true；为false时在回调之前关闭
     */
    private boolean dismissOnFinish = true;

    /**
     * 加载任务时是否显示加载框，默认值为false
     */
    private boolean showOnCreate = false;

    /**
     * 是否允许返回空值
     */
    private boolean allowNullResult = false;
    /**
     * 是否全屏加载
     */
    private boolean fullScreen = false;


    /**
     * 构造函数
     *
     * @param activity 当前Activity
     */
    public LoadingTask(Activity activity) {
        super();
        this.activity = activity;
        this.loadingText = "正在加载...";
        this.errorText = "获取数据失败";
        this.showOnCreate = true;
        this.fullScreen = true;
        this.allowNullResult = false;
        // initDialog reads fullScreen and loadingText, so both are assigned first; showOnCreate
        // was just set true, so this form always builds the full-screen dialog.
        if (showOnCreate) {
            this.initDialog();
        }
    }

    /**
     * 构造函数
     *
     * @param activity 当前Activity
     */
    public LoadingTask(Activity activity, boolean showOnCreate) {
        super();
        this.activity = activity;
        this.loadingText = "正在加载...";
        this.errorText = "获取数据失败";
        this.showOnCreate = showOnCreate;
        // This form never uses the full-screen layout. When showOnCreate is true it builds a
        // ProgressDialog; when false, dialog stays null.
        this.fullScreen = false;
        this.allowNullResult = false;
        if (showOnCreate) {
            this.initDialog();
        }
    }

    /**
     * 构造函数
     *
     * @param activity 当前Activity
     */
    public LoadingTask(Activity activity, byte b) {
        super();
        this.activity = activity;
        this.loadingText = "正在加载...";
        this.errorText = "获取数据失败";
        this.showOnCreate = false;
        this.fullScreen = false;
        // No dialog is built here, and a null doInBackground result still reaches onSuccess
        // instead of the error toast.
        this.allowNullResult = true;
    }


    /**
     * 初始化控件
     */
    private void initDialog() {
        if (this.fullScreen) {
            dialog = new Dialog(activity, R.style.WaitDialog_com_lanlador_framework);
            view = LayoutInflater.from(activity).inflate(R.layout.wait_dialog_com_lanlador_framework, null);
            messageView = (TextView) view.findViewById(R.id.tv_loadingMsg);
            messageView.setText(loadingText);
            spinner = (ImageView) view.findViewById(R.id.img_loadingSpin);
            dialog.setContentView(view);
            // Not cancelable, so the back key cannot close it; it stays up until one of this
            // class's dismiss calls runs.
            dialog.setCancelable(false);
        } else {
            dialog = new ProgressDialog(activity);
            ((ProgressDialog) dialog).setMessage(loadingText);
            dialog.setCancelable(false);
        }
    }

    /**
     * 显示加载错误提示
     */
    private void showError() {
        Toast.makeText(activity, errorText, Toast.LENGTH_LONG).show();
    }

    /**
     * 在执行后台任务时要执行的方法
     */
    @Override
    public abstract Object doInBackground(Object... params);

    /**
     * 获取数据成功的逻辑
     */
    public abstract void onSuccess(Object data);

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    public void onCancelled() {
        // Runs in place of onPostExecute after cancellation, so it stops the spinner and closes
        // the dialog itself. It then shows the error toast whether or not a dialog exists.
        if (dialog != null) {
            if (spinner != null) {
                spinner.clearAnimation();
            }
            dialog.dismiss();
        }
        showError();
        super.onCancelled();
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (dialog != null) {
            if (spinner != null) {
                spinner.clearAnimation();
            }
            // When dismissOnFinish is false the dialog closes before onSuccess. With its default
            // of true, the dialog stays up while onSuccess runs and closes afterwards.
            if (!dismissOnFinish) {
                dialog.dismiss();
            }

            // A non-null result goes to onSuccess. A null result goes to onSuccess only if
            // allowNullResult is set, and otherwise to the error toast. For example, the
            // one-argument form returning null shows the toast.
            if (result == null && allowNullResult) {
                this.onSuccess(null);
            } else if (result != null) {
                this.onSuccess(result);
            } else {
                showError();
            }

            if (dismissOnFinish) {
                dialog.dismiss();
            }
        } else {
            // Same result routing as above, for a task that has no dialog.
            if (result == null && allowNullResult) {
                this.onSuccess(null);
            } else if (result != null) {
                this.onSuccess(result);
            } else {
                showError();
            }
        }
    }


    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPreExecute()
     */
    @Override
    public void onPreExecute() {
        // dialog is non-null only when a constructor called initDialog. spinner is set only for
        // the full-screen layout, which gets the rotate animation.
        if (dialog != null) {
            dialog.show();
            if (spinner != null) {
                Animation anim = AnimationUtils.loadAnimation(activity, R.anim.rotate_com_lanlador_framework);
                spinner.startAnimation(anim);
            }
        }
        super.onPreExecute();
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onProgressUpdate(java.lang.Object[])
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        // The first value must be a ProgressMessage. An empty array throws on index 0.
        ProgressMessage progress = (ProgressMessage) values[0];
        // Any progress update closes the wait dialog while the background work may go on;
        // onPostExecute later calls dismiss on it again.
        Toast.makeText(activity, progress.getMessage(), Toast.LENGTH_LONG).show();
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onProgressUpdate(values);
    }

}
