/*
 * Reads the default display's metrics once from an Activity at construction and also provides a
 * static sp-to-pixel conversion. The stored values are never updated afterwards, so they stay as
 * they were when the object was built.
 */
package com.lanlador.intelbus.widget.wheelview;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class ScreenHelper {
	
    private Activity activity;	 
    private int screenWidth;
    private int screenHeight;
    private float density;
    private int densityDpi;
 
    public ScreenHelper(Activity activity) {
        this.activity = activity;
        DisplayMetrics metric = new DisplayMetrics();
        // Needs an Activity whose window manager is available, because the metrics are read
        // through its default display.
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        this.screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
    }

    public final int getScreenHeight() {
        return this.screenHeight;
    }
   
    public static float spToPx(float sp, Context context){
        // Multiplies by scaledDensity, which includes the user's font scale, so 22sp at a
        // scaledDensity of 2.0 gives 44px.
        return context.getResources().getDisplayMetrics().scaledDensity * sp  ;
    }
	
}
