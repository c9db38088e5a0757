/*
 * Lists the user's red packets page by page and builds QR images for them. RedPacketListTask
 * appends each fetched page to items, RedPacketAdapter renders items, and RedPacketScrollListener
 * starts the next fetch at the list's end; these helpers share the package-private fields below as
 * one paging state. Pull-to-refresh resets it and loads page 1 again.
 */
package com.lanlador.intelbus.ui.wallet;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.lanlador.framework.ui.ExActivity;
import com.lanlador.framework.widget.RefreshListener;
import com.lanlador.framework.widget.ScrollUpdateListView;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.net.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的红包列表界面
 *
 */
public class MyRedPacketActivity extends ExActivity implements RefreshListener {

	ScrollUpdateListView listView;
	RedPacketAdapter adapter;
	/**
	 * Server-reported total; paging stops once items reaches it.
	 */
	int total;
	/**
	 * Next page to request, from 1, raised after each successful load.
	 */
	int page;
	int pageSize;
	List items;
	/**
	 * True while a fetch runs, so scrolling cannot start a second one.
	 */
	boolean loading;
	/**
	 * Set after each fetch and cleared when the list leaves its end, so one page loads per arrival
	 * at the bottom.
	 */
	boolean pageLoaded;
	ApiClient service;
	View footerView;
	LinearLayout loadingView;
	LinearLayout endView;
	int scrollState;

	public MyRedPacketActivity() {
		super();
		this.total = 0;
		this.pageSize = 20;
		this.page = 1;
		this.pageLoaded = false;
	}

	/**
	 * 生成二维码
	 * 
	 * @param data
	 */
	static Bitmap createQrBitmap(String data) {
		// Stays null, and is returned, if encoding throws WriterException.
		Bitmap bitMatrix = null;
		try {
			Map<EncodeHintType, Object> map = new HashMap<EncodeHintType, Object>();
			map.put(EncodeHintType.CHARACTER_SET, "utf-8");
			/* 二维码的纠错级别(排错率),4个级别：
			   L (7%)、
			   M (15%)、
			   Q (25%)、
			   H (30%)
			      纠错信息同样存储在二维码中，纠错级别越高，纠错信息占用的空间越多 */
			map.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			QRCodeWriter writer = new QRCodeWriter();
			BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 200, 200, map);
			// The 200x200 encoder output is cropped to the code itself plus margins, so the final
			// size depends on the encoded code rather than being 200.
			matrix = addQuietZone(matrix);
	
			int w = matrix.getWidth();
			int h = matrix.getHeight();
			int[] pxs = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					pxs[(y * w + x)] = (matrix.get(x, y) ? 0xff000000 : 0xffffffff);
				}
			}
			bitMatrix = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitMatrix.setPixels(pxs, 0, w, 0, 0, w, h);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	
		return bitMatrix;
	}

	/**
	 * 设置边距
	 * 
	 * @param matrix
	 */
	private static BitMatrix addQuietZone(BitMatrix matrix) {
		// Copies the rectangle enclosing the set modules (left, top, width, height) into a new
		// matrix with a 5-pixel empty border. With width 180, the result is 190 wide and source
		// column left lands at column 5.
		int[] rect = matrix.getEnclosingRectangle();
		int i = rect[2] + 10;
		int j = rect[3] + 10;
		BitMatrix result = new BitMatrix(i, j);
		result.clear();
		int k = 5;
		while (k < i - 5) {
			int m = 5;
			while (m < j - 5) {
				if (matrix.get(k - 5 + rect[0], m - 5 + rect[1]))
					result.set(k, m);
				m += 1;
			}
			k += 1;
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.red_packet);
		this.service = AppEnvService.getInstance().netClient;
		((TextView) findViewById(R.id.txt_title)).setText("我的红包");
		findViewById(R.id.img_back_btn)
				.setOnClickListener(new RedPacketCloseClickListener(this));

		this.listView = ((ScrollUpdateListView) findViewById(R.id.list_view));
		this.footerView = LayoutInflater.from(this).inflate(
				R.layout.list_more_footer, null);
		this.footerView.setVisibility(View.GONE);
		this.listView.setFooterDividersEnabled(false);
		this.listView.addFooterView(this.footerView);
		this.loadingView = ((LinearLayout) findViewById(R.id.more_loading));
		this.endView = ((LinearLayout) findViewById(R.id.more_end));
		this.items = new ArrayList<Object>();
		this.adapter = new RedPacketAdapter(this);
		this.listView.setUpdateAdapter(this.adapter);
		this.listView.setRefreshListener(this);
		this.listView.setOnScrollListener(new RedPacketScrollListener(this));
		new RedPacketListTask(this, this).execute(new Void[0]);
	}

	@Override
	public void onRefresh(View view) {
		// Resets paging so the fetch asks for page 1 into an empty list.
		this.page = 1;
		this.total = 0;
		this.items.clear();
		this.adapter.notifyDataSetChanged();
		new RedPacketListTask(this, this).execute(new Void[0]);
		// Called right after the task starts, not when its data arrives.
		this.listView.onRefreshComplete();
	}
}
