/*
 * Keeps one lazily created OnekeyShare for the process and, per request, copies a ShareBean's
 * non-blank fields into it before showing. Callers must go through getInstance, which stores the
 * Activity later passed to show. The same OnekeyShare is reused across calls, so a field a bean
 * leaves blank keeps whatever an earlier call set.
 */
package com.alex.framework;

import android.app.Activity;

import cn.sharesdk.framework.ShareSDK;

import com.alex.framework.bean.ShareBean;
import com.alex.framework.onekeyshare.OnekeyShare;

public class ShareSingeletonSDK {
	private static ShareSingeletonSDK instance = null;
	private OnekeyShare oks = null;
	private Activity ctx ; 
	private ShareSingeletonSDK(){ 
	}
	
	/**
	 * Only the first call creates the instance and initializes ShareSDK with that Activity; every
	 * call replaces ctx, so show uses the most recently passed Activity.
	 */
	public static ShareSingeletonSDK getInstance(Activity ctx){
		if(instance==null){
			instance = new ShareSingeletonSDK();
			instance.initShare();
			ShareSDK.initSDK(ctx);
		}
		instance.ctx = ctx ; 
		return instance;
	}
	private void initShare() {

		oks = new OnekeyShare();

	}
	
	public void showShare(ShareBean bean){
		System.out.println(bean.toString()); 
		
		if(bean.isDisableSSO())oks.disableSSOWhenAuthorize();
		
		// Blank means empty after trimming; title, URLs, text and site are passed trimmed, while
		// address and image path or URL are passed as given.
		if(!bean.getAddress().trim().equals(""))oks.setAddress(bean.getAddress());
		
		if(!bean.getTitle().trim().equals(""))oks.setTitle(bean.getTitle().trim());
		
		if(!bean.getTitleUrl().trim().equals(""))oks.setTitleUrl(bean.getTitleUrl().trim());
		
		if(!bean.getText().trim().equals(""))oks.setText(bean.getText().trim());
		
		if(!bean.getUrl().trim().equals(""))oks.setUrl(bean.getUrl().trim());
		
		if(!bean.getSite().trim().equals(""))oks.setSite(bean.getSite().trim());
		
		if(!(bean.getImagePath().trim()).equals(""))oks.setImagePath(bean.getImagePath()); 
		
		if(!(bean.getImageUrl().trim()).equals(""))oks.setImageUrl(bean.getImageUrl()); 
		
		if(!bean.getSiteUrl().trim().equals(""))oks.setSiteUrl(bean.getSiteUrl().trim());
		
		// Zero stands for unset: a latitude of 0.0f is skipped, while 23.12f is passed through.
		if(!(bean.getLatitude() == 0.0f))oks.setLatitude(bean.getLatitude());
		
		if(!(bean.getLongitude() == 0.0f))oks.setLongitude(bean.getLongitude());
		  
		oks.setShareContentCustomizeCallback(bean.getContentCallBack());
		
		oks.setSilent(bean.isSilent()); 
		oks.show(ctx);
	}
}
