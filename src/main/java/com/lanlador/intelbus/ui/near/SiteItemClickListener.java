/*
 * Handles an item click in the LineInfoSiteSeqWallActivity site list the same way as a group
 * header click, but reads the site from the list's adapter by position.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.StationDetail;

final class SiteItemClickListener implements AdapterView.OnItemClickListener {

    SiteItemClickListener(LineInfoSiteSeqWallActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        activity.selectedSite = (StationDetail)((Adapter)adapter.getAdapter()).getItem(position);
        activity.selectedIndex = position;
        activity.routeAdapter.setSelectedGroup(activity.selectedIndex);
        // Unlike the group click path, this one notifies the adapter itself and expands the group
        // directly.
        activity.routeAdapter.notifyDataSetChanged();
        if (activity.isSiteFollowed(activity.selectedSite)) {
            activity.followIcon.setImageResource(R.drawable.icon_bookmark_selected);
        } else {
            activity.followIcon.setImageResource(R.drawable.icon_bookmark);
        }
        // position is used as the group index here, so list items and groups must line up one to
        // one.
        activity.routeList.expandGroup(position);

        LineInfoSiteSeqWallActivity.refreshSelectedSite(activity);
    }

    final LineInfoSiteSeqWallActivity activity;

}
