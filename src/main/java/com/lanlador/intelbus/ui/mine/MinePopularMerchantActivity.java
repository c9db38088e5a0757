/*
 * Lists recommended merchants page by page, with a load-more footer at the bottom of the list. The
 * first PopularMerchantLoadTask starts in onCreate with pageIndex 0. MerchantLoadMoreListener on
 * the footer calls loadNextPage, which bumps pageIndex and starts another task. showMoreData
 * pushes merchantList into PopularMerchantAdapter, and the back icon uses MerchantCloseListener.
 */
package com.lanlador.intelbus.ui.mine;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.net.BusApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家推荐activity
 */
public class MinePopularMerchantActivity extends ExActivity {
	PopularMerchantAdapter merchantAdapter;
	/**
	 * Raw List, created empty in onCreate and handed whole to the adapter by showMoreData.
	 */
	List merchantList;

	ApiClient apiService = new BusApiClient();

	ListView merchantListView = null;
	RelativeLayout footerView;
	TextView loadMoreText;

	/**
	 * 0 for the onCreate load, then one higher for each loadNextPage call; for example, two footer
	 * clicks leave it at 2.
	 */
	int pageIndex = 0;
	int pageSize = 20;

	/**
	 * 加载下一页
	 */
	static void loadNextPage(MinePopularMerchantActivity activity) {
		// Raised before the task is built, so the task starts after pageIndex already holds the
		// next page number.
		activity.pageIndex++;
		new PopularMerchantLoadTask(activity, activity).execute();
	}

	/**
	 * 显示更多
	 */
	public final void showMoreData() {
		System.out.println("load more data");
		// notifyDataSetChanged runs before setAdapter here. The adapter is attached only on the
		// first load, so later pages keep the current scroll position.
		this.merchantAdapter.setData(this.merchantList);
		this.merchantAdapter.notifyDataSetChanged();
		if (this.merchantListView.getAdapter() == null) {
			this.merchantListView.setAdapter(this.merchantAdapter);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_popular_merchant);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("商家推荐");
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(new MerchantCloseListener(this));
		merchantListView = (ListView) findViewById(R.id.popular_merchant_list);
		// 底部显示加载更多
		footerView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.load_more_layout, null);
		loadMoreText = (TextView) footerView
				.findViewById(R.id.load_more_button);
		loadMoreText.setOnClickListener(new MerchantLoadMoreListener(this));
		// Added before the adapter is attached in showMoreData, which is the order older ListView
		// versions need for footer views to appear.
		merchantListView.addFooterView(footerView);
		merchantList = new ArrayList();
		merchantAdapter = new PopularMerchantAdapter(this, this);
		PopularMerchantLoadTask merchantTask = new PopularMerchantLoadTask(
				this, this);
		merchantTask.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
