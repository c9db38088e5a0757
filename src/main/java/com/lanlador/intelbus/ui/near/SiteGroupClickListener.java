/*
 * Handles a tap on a group header in the LineInfoSiteSeqWallActivity site list. It stores the site
 * and its index as the selection, marks the group in routeAdapter and sets the bookmark icon from
 * the follow state. It then expands the group and refreshes the selected site through static
 * helpers.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.model.StationDetail;

final class SiteGroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final boolean onGroupClick(ExpandableListView expandableListView, View view,
            int groupPosition, long l) {
        activity.selectedSite = ((StationDetail)activity.routeAdapter.getGroup(groupPosition));
        activity.selectedIndex = groupPosition;
        activity.routeAdapter.setSelectedGroup(activity.selectedIndex);

        if (activity.isSiteFollowed(activity.selectedSite)) {
            activity.followIcon.setImageResource(R.drawable.icon_bookmark_selected);
        } else {
            activity.followIcon.setImageResource(R.drawable.icon_bookmark);
        }

        LineInfoSiteSeqWallActivity.expandSelectedGroup(activity);

        LineInfoSiteSeqWallActivity.refreshSelectedSite(activity);
        // Returning true tells ExpandableListView the click is handled, so its default expand or
        // collapse is skipped.
        return true;
    }

    SiteGroupClickListener(LineInfoSiteSeqWallActivity activity) {
        this.activity = activity;
    }

    final LineInfoSiteSeqWallActivity activity;
}
