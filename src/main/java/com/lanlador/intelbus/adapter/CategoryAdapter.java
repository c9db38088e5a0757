/*
 * Binds user rows: each UserInfo in the inherited list is drawn with a fixed profile icon and its
 * nickname, reusing the row's CategoryRowHolder when a view is recycled.
 */
package com.lanlador.intelbus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.UserInfo;

public final class CategoryAdapter extends ActivityListAdapter {
	private LayoutInflater inflater;

	public CategoryAdapter(Activity activity) {
		super(activity);
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View view2, ViewGroup parent) {

		View view = view2;
		CategoryRowHolder holder;
        UserInfo userInfo = (UserInfo) list.get(position);

		if (view == null) {
			holder = new CategoryRowHolder();

			view = inflater.inflate(R.layout.category_row, null);

			holder.icon = (ImageView) view.findViewById(R.id.avatar_image_view);
			holder.title = (TextView) view.findViewById(R.id.category_title);
			holder.subtitle = (TextView) view.findViewById(R.id.category_subtitle);

			view.setTag(holder);
		} else {
			holder = (CategoryRowHolder) view.getTag();
		}


		holder.icon.setBackgroundResource(R.drawable.profile_icon);
        holder.title.setText(userInfo.getNickname());
        // The subtitle is cleared explicitly so a recycled row never shows text left from another
        // user.
        holder.subtitle.setText("");

		return view;
	}
}
