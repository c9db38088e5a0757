package com.lanlador.intelbus.ui.mine;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BaseListAdapter;
import com.lanlador.intelbus.cache.ImageLoader;
import com.lanlador.intelbus.model.PoiInfo2;

/**
 * Adapter for the popular-merchant list. It reads each PoiInfo2 from the activity's merchantList,
 * reuses row views through a PopularMerchantViewHolder kept in the view tag, and binds title,
 * memo, address and icon. Each row gets two MerchantItemClickListener instances, one on the inner
 * layout and one on the row itself. Both copy currentMerchant when constructed.
 */
public final class PopularMerchantAdapter extends BaseListAdapter {

	/**
	 * Holds the merchant bound most recently; each click listener keeps the one of its row.
	 */
	PoiInfo2 currentMerchant;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	final MinePopularMerchantActivity activity;
	
	/**
	 * The context is used only to obtain the inflater and the ImageLoader instance.
	 */
	public PopularMerchantAdapter(MinePopularMerchantActivity activity,Activity context) {
		super();
		this.activity = activity;
		
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = ImageLoader.getInstance(context);
	}



	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The holder is a local variable, so no holder state is kept between calls.
		PopularMerchantViewHolder holder;
		if (convertView == null) {
			holder = new PopularMerchantViewHolder(this,(byte) 0);
			convertView = inflater.inflate(R.layout.activity_mine_popular_merchant_item_layout,
					null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon2);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle2);
			holder.description = (TextView) convertView.findViewById(R.id.description2);
			holder.title = (TextView) convertView.findViewById(R.id.title2);
			
			holder.layout=(LinearLayout) convertView.findViewById(R.id.view2);
			convertView.setTag(holder);
		}else{
			holder=(PopularMerchantViewHolder) convertView.getTag();
		}
		// Must be assigned before the listeners below are created, because their constructors copy
		// it.
		currentMerchant = (PoiInfo2) activity.merchantList.get(position);
		
		// Icon loading is skipped for a null or empty image URL.
		if (currentMerchant.getImageUrl() != null && !"".equals(currentMerchant.getImageUrl())) {
			imageLoader.display(currentMerchant.getImageUrl(), holder.icon);
		}
		
		holder.title.setText(currentMerchant.getTitle());
		holder.subtitle.setText(currentMerchant.getMemo());
		holder.description.setText(currentMerchant.getAddress());
		// The clickable inner layout handles clicks that land on it; the row listener covers
		// clicks on the rest of the row.
		holder.layout.setOnClickListener(new MerchantItemClickListener(this));
		
		convertView.setOnClickListener(new MerchantItemClickListener(this));
		return convertView;
	}

}
