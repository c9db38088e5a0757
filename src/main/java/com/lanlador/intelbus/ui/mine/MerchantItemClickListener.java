package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.core.UiEnvService;

/**
 * Opens a page for adapter.currentMerchant, which is read when the click happens.
 */
final class MerchantItemClickListener implements OnClickListener {
	MerchantItemClickListener(PopularMerchantAdapter adapter) {
		this.adapter = adapter;
	}

	final PopularMerchantAdapter adapter;

	@Override
	public final void onClick(View arg0) {
		
		Bundle bundle = new Bundle();
		
		// The bundle is filled before the URL check, so it may carry a null or empty url.
		bundle.putString("title", adapter.currentMerchant.getTitle());
		bundle.putString("url", adapter.currentMerchant.getMerchantUrl());
		
		// Navigation happens only for a non-empty URL. An exception from startActivity only shows
		// a toast.
		try{
			if (adapter.currentMerchant.getMerchantUrl() != null
					&& !"".equals(adapter.currentMerchant.getMerchantUrl())) {
				 UiEnvService.getInstance().startActivity(80, bundle);
			}
		}catch(Exception e){
			UiEnvService.getInstance().showToast(adapter.activity, "try页面跳转中.......!");
		}
		
		
	}

}
