/*
 * Handles messages on the looper of the thread that created it and drives RootActivity's update
 * flow by message code. 4661 starts an APK download and shows a progress dialog, 4662 moves that
 * dialog's progress, and 4660 and 4673 dismiss it. 4663 makes the same RootActivity call that the
 * splash makes when it ends. Any exception is printed and logged rather than thrown, so one bad
 * message does not stop later ones.
 */
package com.lanlador.intelbus.ui.home;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanlador.intelbus.cache.ApkDownloader;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;

/**
 * 异步操作
 */
final class RootHandler extends Handler {
	final RootActivity rootActivity;
	RootHandler(RootActivity activity) {
		rootActivity = activity;
	}
    public final void handleMessage(Message message)
    {
    	try {
            switch(message.what)
            {
            default:
            	break;
            // This dismisses the progress dialog, then offers the update again with the failure
            // text; its update button opens the download address.
            case 4660:
            	rootActivity.progressDialog.dismiss();
                UiEnvService.getInstance().showUpdateDialog(AppEnvService.getInstance().dpi, rootActivity.dataStore.isEnforceUpdate(), "下载失败请重试", rootActivity.dataStore.getDownloadUrl());
                break;
            	
            case 4661:
            	// The download starts only when the version data carries a non-empty URL;
            	// otherwise the message is dropped and no dialog appears.
            	if(rootActivity.dataStore.getDownloadUrl()!=null&&!rootActivity.dataStore.getDownloadUrl().equals(""))
            	{
            		rootActivity.progressDialog.setMax(100);
            		rootActivity.progressDialog.setProgress(0);
            		rootActivity.progressDialog.show();            		
            		new ApkDownloader(rootActivity.dataStore.getDownloadUrl(), rootActivity).start();
            	}
            	break;
            	
            case 4662:
            	// arg1 is read against the maximum of 100 set in case 4661, so an arg1 of 45 shows
            	// 45 of 100.
            	int i = message.arg1;
            	rootActivity.progressDialog.setProgress(i);
            	break;
            	
            case 4663:
            	RootActivity.access$1900(rootActivity);
            	break;
            	
            case 4673:
            	rootActivity.progressDialog.dismiss();
            	break;
            }
		} catch(Exception exception) {
			exception.printStackTrace();
			Log.e("RootActivity", exception.toString());
		}
        super.handleMessage(message);
    }
}
