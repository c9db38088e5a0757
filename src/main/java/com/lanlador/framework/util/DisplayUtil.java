package com.lanlador.framework.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.lanlador.framework.env.UiEnv;
import com.lanlador.framework.image.BitmapLoader;
import com.lanlador.framework.widget.ConfirmDialog;

/**
 * 显示与应用相关的工具：尺寸换算、版本、图片、退出程序
 */
public class DisplayUtil {

    /**
     * Longest side, in pixels, that computeSampleSize lets a decoded picture keep.
     */
    private static final int MAX_SIDE = 800;

    /**
     * Time of the last back press in the press-again-to-exit mode.
     */
    private static long lastBackTime;

    protected DisplayUtil() {
    }

    public static float dpToPx(Context ctx, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static float dipToPx(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    public static float dip2px(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    public static float toPixels(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    /**
     * The installed version name, or "" when the package cannot be read.
     */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when version (e.g. "1.2.10") is newer than the installed one, compared number by
     * number; a missing or non-numeric part counts as 0.
     */
    public static boolean isNewerVersion(Context ctx, String version) {
        if (version == null) {
            return false;
        }
        String[] remote = version.trim().split("\\.");
        String[] local = getVersionName(ctx).trim().split("\\.");
        for (int i = 0; i < Math.max(remote.length, local.length); i++) {
            int r = versionPart(remote, i);
            int l = versionPart(local, i);
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    public static boolean hasNewVersion(Context ctx, String version) {
        return isNewerVersion(ctx, version);
    }

    private static int versionPart(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Power-of-two sample size that brings the bounds read into options down to at most
     * MAX_SIDE pixels on the longer side.
     */
    public static int computeSampleSize(BitmapFactory.Options options) {
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (side / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Loads an image through the cache directory (see BitmapLoader).
     */
    public static Bitmap loadBitmap(String url, String cacheDir) {
        return BitmapLoader.loadBitmap(url, cacheDir);
    }

    /**
     * Back key on a top-level screen. mode 0 asks in a dialog; any other mode exits on a second
     * press within 2 seconds. killProcess is handed to exitApp.
     */
    public static void handle(Context ctx, int mode, final boolean killProcess) {
        if (mode == 0) {
            final ConfirmDialog dialog = new ConfirmDialog(ctx);
            dialog.show("确定要退出程序吗？", "退出", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    exitApp(killProcess);
                }
            });
        } else {
            long now = System.currentTimeMillis();
            if (now - lastBackTime < 2000) {
                exitApp(killProcess);
            } else {
                lastBackTime = now;
                Toast.makeText(ctx, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Finishes every activity registered with UiEnv; with killProcess the process ends too.
     */
    public static void exitApp(boolean killProcess) {
        UiEnv.finishAll();
        if (killProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Whether the device has a connected network.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
