/*
 * Shows a paged list of recommended apps with a load-more footer. onCreate starts the first
 * PopularAppLoadTask with pageIndex 0. Each footer click goes through PopularAppNextPageClick to
 * loadNextPage, which raises pageIndex and starts another task. showMoreData hands appList to
 * PopularAppAdapter.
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

public class MinePopularAppActivity extends ExActivity {
	PopularAppAdapter appAdapter;
	List appList;
	ListView appListView = null;
	RelativeLayout footerView;
	TextView loadMoreText;
	/**
	 * Starts at 0 for the onCreate load and only grows, by one per loadNextPage; pageSize stays
	 * 20.
	 */
	int pageIndex = 0;
	int pageSize = 20;
	ApiClient apiService = new BusApiClient();

	/**
	 * 加载下一页
	 */
	static void loadNextPage(MinePopularAppActivity activity) {
		// Incremented before the task is created, so the second load starts with pageIndex already
		// at 1.
		activity.pageIndex++;
		new PopularAppLoadTask(activity, activity).execute();
	}

	/**
	 * 显示更多
	 */
	public final void showMoreData() {
		System.out.println("load more data");
		// Hands the whole appList to the adapter and attaches it only once. Setting the adapter
		// again would rebind the ListView and return it to the top.
		this.appAdapter.setData(this.appList);
		if (this.appListView.getAdapter() == null) {
			this.appListView.setAdapter(this.appAdapter);
		}
		this.appAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_popular_app);
		TextView titleText = (TextView) findViewById(R.id.return_title);
		titleText.setText("应用推荐");
		ImageView imageView = (ImageView) findViewById(R.id.return_icon);
		imageView.setOnClickListener(new PopularAppBackClick(this));
		appListView = (ListView) findViewById(R.id.popular_app_list);
		// 底部显示加载更多
		footerView = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.load_more_layout, null);
		loadMoreText = (TextView) footerView
				.findViewById(R.id.load_more_button);
		loadMoreText.setOnClickListener(new PopularAppNextPageClick(this));
		// The footer is added here, before any adapter is set in showMoreData, which is the order
		// older ListView versions require for footers.
		appListView.addFooterView(footerView);
		// Created empty before the first task starts, so showMoreData always has a list to hand
		// over.
		appList = new ArrayList<>();
		appAdapter = new PopularAppAdapter(this, this);
		PopularAppLoadTask appTask = new PopularAppLoadTask(this, this);
		appTask.execute();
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
