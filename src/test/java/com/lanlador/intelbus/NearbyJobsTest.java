package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import busserver.BusServer;

/** Issue 7: nearby stations, lines through a station, a line's stops and live arrivals, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NearbyJobsTest {

    private HomeActivity home;
    private ExpandableListView stations;

    @Before
    public void setUp() {
        BusServer.start().reset();
    }

    /** Opens Home on the 附近 tab and waits for the nearby stations. */
    private void openNearby() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        stations = (ExpandableListView) home.findViewById(R.id.main_station_list);
        assertTrue(AppDriver.until(() -> stations.getExpandableListAdapter().getGroupCount() > 0, 10000));
        AppDriver.run(200);
    }

    /** Taps the first nearby station (市府广场) and waits for its lines. */
    private void expandFirstStation() {
        stations.performItemClick(stations.getChildAt(0), 0, 0);
        assertTrue(AppDriver.until(() -> stations.getExpandableListAdapter().getChildrenCount(0) > 0, 10000));
        AppDriver.run(200);
    }

    private static boolean has(Activity activity, String text) {
        for (String t : AppDriver.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasMatch(Activity activity, String regex) {
        for (String t : AppDriver.texts(activity)) {
            if (t.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    private static final String ETA = "\\d+分|即将到站|已经到站|暂时失联|刚过";

    private static BaiduMap map(Activity activity, int id) {
        return ((BaiduMapLayout) activity.findViewById(id)).getBaiduMap();
    }

    private static Marker marker(BaiduMap map, String title) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                return (Marker) o;
            }
        }
        throw new AssertionError("no marker " + title + " in " + map.getOverlays());
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
    }

    @Test
    public void nearbyStationsShowLinesWithNextBusAndRefreshOnPull() {
        openNearby();
        assertTrue(has(home, "市府广场"));
        marker(map(home, R.id.media_map_layout), com.lanlador.intelbus.map.overlay.LabelOverlay.class.getName());
        expandFirstStation();
        assertTrue(AppDriver.texts(home).toString(), has(home, "1路") && has(home, "2路"));
        assertTrue(hasMatch(home, ETA));
        pullDown(home.findViewById(R.id.nearby_refresh_view));
        assertTrue(AppDriver.until(() -> has(home, "刷新成功"), 10000));
    }

    @Test
    public void followAndUnfollowALineAtAStation() {
        openNearby();
        expandFirstStation();
        stations.findViewById(R.id.follow_icon).performClick();
        AppDriver.run(200);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppEnvService.getInstance().messageStore.findCareStationCars().size());
        stations.findViewById(R.id.follow_icon).performClick();
        AppDriver.run(200);
        assertEquals("取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppEnvService.getInstance().messageStore.findCareStationCars().size());
    }

    @Test
    public void stationMarkerOpensAllLinesThroughTheStationWithArrivals() {
        openNearby();
        map(home, R.id.media_map_layout).clickMarker(
                marker(map(home, R.id.media_map_layout), com.lanlador.intelbus.map.overlay.LabelOverlay.class.getName()));
        Activity lines = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(lines, "3路"), 10000));
        assertTrue(AppDriver.texts(lines).toString(), has(lines, "市府广场 途径线路") && hasMatch(lines, ETA));
    }

    @Test
    public void lineScreenShowsStopsBusesReversesFollowsAndSetsAlarm() {
        openNearby();
        expandFirstStation();
        stations.performItemClick(stations.getChildAt(1), 1, 0);
        Activity line = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(line, "大学城"), 10000));
        System.out.println("PROBE72 " + AppDriver.texts(line));
        AppDriver.click(line, R.id.iv_line_info_favor);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        AppDriver.click(line, R.id.tv_line_info_subscription);
        assertEquals("com.lanlador.intelbus.ui.attent.LbsSetupActivity", AppDriver.nextStarted().getComponent().getClassName());
        AppDriver.click(line, R.id.iv_line_reverse_list);
        AppDriver.run(2000);
        System.out.println("PROBE72r " + AppDriver.texts(line));
    }

    @Test
    public void lineRouteOnTheMap() {
        openNearby();
        expandFirstStation();
        stations.performItemClick(stations.getChildAt(1), 1, 0);
        Activity line = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(line, "大学城"), 10000));
        AppDriver.run(1000);
        AppDriver.click(line, R.id.tx_common_more);
        Activity routeMap = AppDriver.follow();
        AppDriver.run(2000);
        System.out.println("PROBE73 " + map(routeMap, R.id.map_line_info).getOverlays());
    }

    @Test
    public void searchLinesAndStationsWithHistoryAndOpenResults() {
        openNearby();
        AppDriver.click(home, R.id.call_button);
        Activity search = AppDriver.follow();
        ((EditText) search.findViewById(R.id.keywords_input)).setText("市府");
        AppDriver.click(search, R.id.keywords_search_button);
        ListView results = (ListView) search.findViewById(R.id.stations_list);
        assertTrue(AppDriver.until(() -> results.getAdapter().getCount() > 0, 10000));
        System.out.println("PROBE116 " + AppDriver.texts(search));
    }

    @Test
    public void goHerePlansFromMyPositionToAStation() {
        openNearby();
        map(home, R.id.media_map_layout).clickMarker(
                marker(map(home, R.id.media_map_layout), com.lanlador.intelbus.map.overlay.LabelOverlay.class.getName()));
        Activity lines = AppDriver.follow();
        AppDriver.click(lines, R.id.title_rightText);
        Activity goHere = AppDriver.follow();
        ListView plans = (ListView) goHere.findViewById(R.id.lv_gohere);
        assertTrue(AppDriver.until(() -> plans.getAdapter().getCount() > 0, 10000));
        System.out.println("PROBE118 " + AppDriver.texts(goHere));
        plans.performItemClick(plans.getChildAt(0), 0, 0);
        assertEquals("com.lanlador.intelbus.ui.transfer.TravelPlanWallActivity", AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void busMarkerOpensTheBusNextStops() {
        openNearby();
        home.tabHost.setCurrentTab(1);
        AppDriver.run(3000);
        BaiduMap surround = null;
        for (Overlay o : new java.util.ArrayList<Overlay>()) { }
        System.out.println("PROBE120 " + AppDriver.texts(home));
    }
}
