/*
 * Opens or closes a station group in the nearby list. On opening, it records the group as the
 * fragment's current index and starts GroupStationTask with the station's id, which loads the
 * lines serving that station.
 */
package com.lanlador.intelbus.ui.near;

import android.view.View;
import android.widget.ExpandableListView;

import com.lanlador.intelbus.model.StationDetail;

/**
 * Provides group-click logic that expands or collapses a station and
 * triggers {@link GroupStationTask} to load its child lines.
 */
final class ExpandGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final NearMapFragment fragment;

    ExpandGroupClickListener(NearMapFragment fragment)
    {
        super();
        this.fragment=fragment;
    }
    /**
     * 处理点击站点组时的展开/折叠与线路加载相关逻辑。
     */
    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        // Because the method returns true, the list does not also run its own default toggle. All
        // expanding and collapsing happens through the calls here.
        if (fragment.stationList.isGroupExpanded(groupPosition)) {
        	fragment.stationList.collapseGroup(groupPosition);
        } else {
        	fragment.stationList.expandGroup(groupPosition);
        	StationDetail station=((StationDetail) fragment.stationAdapter.getGroup(groupPosition));
        	fragment.stationList.setTag(groupPosition);
        	// While lastIndex holds a group, MapStatusChangeListener reloads that group's lines
        	// instead of nearby stations. The station tasks set it back to -1, and collapsing a
        	// group here leaves it unchanged.
        	fragment.lastIndex=groupPosition;
            GroupStationTask task = new GroupStationTask(fragment,fragment.getActivity());
            task.execute(new String[]{station.getId()});
        }
        return true;
    }
}
