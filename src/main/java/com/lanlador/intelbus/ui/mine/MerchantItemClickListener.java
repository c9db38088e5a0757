/*
 * Opens screen 80 through UiEnvService, passing a Bundle with the merchant's title and URL. It
 * does so only when that URL is non-empty, and the merchant is pinned from the adapter's
 * currentMerchant at construction.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.PoiInfo2;

/**
 * Opens a page for the merchant of the row it was bound with.
 */
final class MerchantItemClickListener implements OnClickListener {
	MerchantItemClickListener(PopularMerchantAdapter adapter) {
		this.adapter = adapter;
		this.merchant = adapter.currentMerchant;
	}

	final PopularMerchantAdapter adapter;
	final PoiInfo2 merchant;

	@Override
	public final void onClick(View arg0) {
		
		Bundle bundle = new Bundle();
		
		bundle.putString("title", merchant.getTitle());
		bundle.putString("url", merchant.getMerchantUrl());
		
		try{
			// With a null or empty URL the click does nothing. Any exception while starting the
			// screen is turned into a toast.
			if (merchant.getMerchantUrl() != null
					&& !"".equals(merchant.getMerchantUrl())) {
				 UiEnvService.getInstance().startActivity(80, bundle);
			}
		}catch(Exception e){
			UiEnvService.getInstance().showToast(adapter.activity, "try页面跳转中.......!");
		}
		
		
	}

}
