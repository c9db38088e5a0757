/*
 * Downloads an APK on its own thread and writes it to a fixed file under the app directory.
 * Progress, failure and completion are reported as Messages to the activity's handler. After a
 * successful download it opens the system package installer on that file. run only calls
 * downloadApk, and every message goes to the handler of the activity passed to the constructor.
 */
package com.lanlador.intelbus.cache;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;

import com.lanlador.framework.ui.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import com.lanlador.intelbus.core.AppEnvService;

/**
 * <pre>
 * 下载apk并安装
 * </pre>
 * @Type ApkDownloader
 */
public final class ApkDownloader extends Thread {

    private BaseActivity activity;
    private String url;

    public ApkDownloader(String url, Activity activity) {
        this.url = url;
        // The cast throws ClassCastException at construction time if the activity is not a
        // BaseActivity, because the handler is read from that subclass.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public final void run() {
        downloadApk(); // 下载apk
    }

    /**
     * 下载apk
     */
    private boolean downloadApk() {
        URL u;
        File file = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            u = new URL(url);// 根据URL地址检索资源的连接对象
            HttpURLConnection huc = (HttpURLConnection) u.openConnection();// 打开本URL指向的远程对象的连接
            // Connecting may take up to 15 seconds. Any single read that waits more than one
            // second throws SocketTimeoutException, which is an IOException and is handled as a
            // failure below.
            huc.setConnectTimeout(15 * 1000);
            huc.setReadTimeout(1000);
            is = huc.getInputStream();// 返回从此打开的连接读取的输入流
            // getContentLength returns -1 when the server sends no length. In that case progress
            // is reported as 0 throughout.
            int length = huc.getContentLength();// 返回 content-length 头字段的值则返回此连接的内容长度
            if (is == null) {
                throw new RuntimeException("stream is null");
            }
            File dir = new File(AppEnvService.getInstance().appDir);// 实例化存储目录
            if (!dir.exists()) {
                dir.mkdirs();// 假设目录不存在则创建
            }
            // Every download goes to the same path. createNewFile returns false if the file
            // already exists, and FileOutputStream then truncates it, so the previous APK is
            // overwritten.
            file = new File(AppEnvService.getInstance().appDir + "/downloadapk.apk");// 实例化目标文件
            file.createNewFile();// 创建文件
            fos = new FileOutputStream(file);// 得到此文件的输出流连接
            byte[] buff = new byte[1024];
            int count = 0; // 读取总数
            while (true) {
                int read = is.read(buff); // -1 即读取完成
                if (read < 0) {
                    break;
                }
                fos.write(buff, 0, read); // 将buff写入文件
                fos.flush();// 刷新流到硬盘
                count += read;
                Message msg = new Message();
                msg.what = 4662;
                // Multiplying by 100L keeps the product in long, so large files do not overflow
                // int. For example, count 512000 of length 1024000 gives 51200000 / 1024000 = 50.
                msg.arg1 = length > 0 ? (int) ((count * 100L) / length) : 0;
                // One progress message is sent per chunk read, and each chunk is at most 1024
                // bytes.
                activity.handler.sendMessage(msg);
            }
        } catch (MalformedURLException e) {
            // Every catch branch sends the failure message and returns false, so the installer is
            // never started. The final Exception branch also catches the RuntimeException thrown
            // for a null stream.
            notifyFailure();
            e.printStackTrace();
            return false;
        } catch (FileNotFoundException e) {
            notifyFailure();
            e.printStackTrace();
            return false;
        } catch (IOException e) {// 读写异常
            notifyFailure();
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            notifyFailure();
            e.printStackTrace();
            return false;
        } finally {// 关闭所有连接
            // Streams are closed on both success and failure, and any error from close is ignored.
            // The connection itself is not disconnected here.
            try {
                if (fos != null) {
                    fos.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (Exception e2) {
            }
        }
        // 下载完成安装
        Message msg = new Message();
        // The completion message is sent before the sleep. The 500 ms pause blocks only this
        // download thread, not the handler's thread.
        msg.what = 4673;
        activity.handler.sendMessage(msg);
        SystemClock.sleep(500);
        Intent intent = new Intent();
        // startActivity is called on the app context rather than on an Activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK in that case.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新的任务栈中开启
        intent.setAction(android.content.Intent.ACTION_VIEW);
        // file is non-null here, because reaching this point means the try block ran past its
        // assignment.
        Uri uri = Uri.fromFile(file);// 将文件路径转换成URI
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        AppEnvService.getInstance().context.startActivity(intent);
        return true;
    }

    /**
     * 发送失败消息
     */
    private void notifyFailure() {
        // The failure message carries only its what code and no details of the exception.
        Message msg = new Message();
        msg.what = 4660;
        activity.handler.sendMessage(msg);
    }

}
