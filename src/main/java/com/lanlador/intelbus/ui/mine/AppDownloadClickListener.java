/*
 * Handles a tap on a popular-app row's badge by handing that row's download URL to the system
 * DownloadManager. A null or empty URL, and any exception while building or queuing the request,
 * end in a toast instead.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.DownloadInfo;

/**
 * Queues a system DownloadManager download for the app of the row it was bound with.
 */
final class AppDownloadClickListener implements OnClickListener {
	final PopularAppAdapter adapter;
	final DownloadInfo app;

	

	AppDownloadClickListener(PopularAppAdapter adapter) {
		this.adapter = adapter;
		// Copies the adapter's currentApp at construction, so the listener must be created while
		// getView is binding this row. The listener then keeps its row after the adapter moves on
		// to others.
		this.app = adapter.currentApp;
	}

	@Override
	public final void onClick(View arg0) {
		// 获取系统下载管理器
		DownloadManager downloadManager = (DownloadManager) adapter.activity
				.getSystemService(Context.DOWNLOAD_SERVICE);
		// 获取需要下载的程序的下载地址
		if (app.getUrl() != null
				&& !"".equals(app.getUrl())) {
			// Uri parsing, Request construction and enqueue can throw, for example when
			// DownloadManager rejects a non-HTTP(S) URI. Each such case becomes a failure toast.
			try {

				Uri uri;
				uri = Uri.parse(app.getUrl());
				DownloadManager.Request request = new
				DownloadManager.Request(uri);
				// 设置允许使用移动网络下载
				request.setAllowedNetworkTypes(Request.NETWORK_WIFI
						| Request.NETWORK_MOBILE);
				// Hides the entry from the system Downloads app; enqueue still starts the
				// download.
				request.setVisibleInDownloadsUi(false);

				downloadManager.enqueue(request);
			} catch (Exception e) {
				UiEnvService.getInstance().showToast(
						adapter.activity, "下载失败!");
			}
		} else {
			UiEnvService.getInstance().showToast(
					adapter.activity, "下载地址为空,无法下载!");
		}

		
	}

}
