/*
 * Adapter for the popular-app list. It reads each row's DownloadInfo from the activity's appList
 * by position and reuses row views through a PopularAppViewHolder kept in the view's tag. It then
 * binds text, icon and two click listeners. currentApp is set just before the listeners are built,
 * and AppDownloadClickListener copies it in its constructor. That way each badge listener keeps
 * its own row while the field is overwritten by later getView calls.
 */
package com.lanlador.intelbus.ui.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BaseListAdapter;
import com.lanlador.intelbus.cache.ImageLoader;
import com.lanlador.intelbus.model.DownloadInfo;

public final class PopularAppAdapter extends BaseListAdapter {

	 /**
	  * Row currently being bound. It is meaningful only during getView, where
	  * AppDownloadClickListener's constructor reads it.
	  */
	 DownloadInfo currentApp = null;
	 private LayoutInflater inflater;
	private ImageLoader imageLoader;
	/**
	 * Reassigned on every getView call; between calls it holds the holder of the last row bound.
	 */
	private PopularAppViewHolder holder = null;
	final MinePopularAppActivity activity;
	
	public PopularAppAdapter(MinePopularAppActivity activity,Context context) {
		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
	}



	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			holder = new PopularAppViewHolder(this,(byte) 0);
			convertView = inflater.inflate(R.layout.activity_mine_popular_item_layout,
					null);
			holder.badge = (ImageView) convertView.findViewById(R.id.badge);
			// Visibility is set only when a row view is first created; recycled views keep it from
			// then on.
			holder.badge.setVisibility(View.VISIBLE);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			holder.description = (TextView) convertView.findViewById(R.id.description);
			holder.rating = (TextView) convertView.findViewById(R.id.rating);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			convertView.setTag(holder);
		}else{
			holder=(PopularAppViewHolder) convertView.getTag();
		}
		// position must be a valid index into activity.appList, since rows are read straight from
		// it.
		currentApp = (DownloadInfo) activity.appList.get(position);
		
		// The image loader is called only for a non-null, non-empty image URL.
		if (currentApp.getImageUrl() != null && !"".equals(currentApp.getImageUrl())) {
			imageLoader.display(currentApp.getImageUrl(), holder.icon);
		}
		
		holder.title.setText(currentApp.getTitle());
		holder.subtitle.setText(currentApp.getMemo());
		// Fields are filled by the layout ids, not by their meaning: rating shows the download
		// size, price shows the type and description shows the size.
		holder.rating.setText(currentApp.getDlSize());
		holder.price.setText(currentApp.getType());
		holder.description.setText(currentApp.getSize());
		// New listeners are created on every bind, so a recycled view drops the listeners of its
		// previous row.
		holder.badge.setOnClickListener(new AppDownloadClickListener(this));
		
		convertView.setOnClickListener(new PopularAppItemClickListener(this));
		return convertView;
	}

}
