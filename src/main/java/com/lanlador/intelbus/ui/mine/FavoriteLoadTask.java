/*
 * Loading task that fetches the stored favorites through the favorites screen's apiService and, on
 * the UI thread, hands them to its adapter. A failed result goes instead to UiEnvService's error
 * handler with its code and message. In both cases the list view is told its refresh is complete,
 * so its refreshing state ends.
 */
package com.lanlador.intelbus.ui.mine;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.FavoriteItem;
import com.lanlador.intelbus.response.FavoritesResult;

import java.util.ArrayList;
import java.util.List;

final class FavoriteLoadTask extends LoadingTask {

	final MineFavoriteActivity favoriteActivity;
	
	public FavoriteLoadTask(MineFavoriteActivity favoriteActivity, Activity mActivity) {
		super(mActivity);
		this.favoriteActivity = favoriteActivity;
	}

	@Override
	public final Object doInBackground(Object... params) {
		return favoriteActivity.apiService.getStores();
	}

	@Override
	public final void onSuccess(Object result) {
		FavoritesResult resultRet = (FavoritesResult)result;
		if (resultRet.isSuccess()) {
			// The items are copied into a new ArrayList, so the adapter receives its own list
			// rather than the one inside the result.
			List<FavoriteItem> element = new ArrayList<FavoriteItem>();
			for (FavoriteItem item : (List<FavoriteItem>) resultRet.getFavs()) {
				element.add(item);
			}
			favoriteActivity.favoriteAdapter.setList(element);
		}
		else {
			UiEnvService.getInstance().handleErrorCode(activity, resultRet.getResultCode(), resultRet.getResultCodeMsg());
		}
		favoriteActivity.listView.onRefreshComplete();
	}

}
