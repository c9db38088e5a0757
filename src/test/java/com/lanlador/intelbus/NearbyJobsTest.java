/*
 * Exercises the nearby station list, the lines through a station, a line's stops and live
 * arrivals, search with history, route planning to a station and the map markers on the home
 * screen, all against the bus server. Most tests start with openNearby, which opens HomeActivity
 * and waits until the server's stations fill the expandable list. They then go deeper by clicking
 * rows or map markers and take the started screen with AppDriver.follow. Visible texts are matched
 * through has and hasMatch, and ETA lists every arrival text a bus row may show.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.PoiOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.CarArrival;
import com.lanlador.intelbus.model.StationInfo;
import com.lanlador.intelbus.ui.attent.LbsSetupActivity;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.transfer.TravelPlanWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import busserver.BusServer;

/** Nearby stations, lines through a station, a line's stops and live arrivals, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class NearbyJobsTest {

    /**
     * Assigned by openNearby; every test reaches it first, directly or through openFirstLine.
     */
    private HomeActivity home;
    private ExpandableListView stations;

    @Before
    public void setUp() {
        // Resets the server and clears the system property named by
        // LocationClient.LOCATION_PROPERTY, so a value left in it by an earlier test does not
        // carry over.
        BusServer.start().reset();
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /** Opens Home on the 附近 tab and waits for the nearby stations. */
    private void openNearby() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        stations = (ExpandableListView) home.findViewById(R.id.main_station_list);
        // Waits up to 10 s for at least one station group; the assertion fails if the server's
        // stations never arrive.
        assertTrue(AppDriver.until(() -> stations.getExpandableListAdapter().getGroupCount() > 0, 10000));
        AppDriver.run(200);
    }

    /** Taps the first nearby station (市府广场) and waits for its lines. */
    private void expandFirstStation() {
        // Clicking the first group at flat position 0 expands it; its lines come from the server,
        // so the wait is for children of group 0.
        stations.performItemClick(stations.getChildAt(0), 0, 0);
        assertTrue(AppDriver.until(() -> stations.getExpandableListAdapter().getChildrenCount(0) > 0, 10000));
        AppDriver.run(200);
    }

    /**
     * Substring match against each visible text; true on the first text containing the given one.
     */
    private static boolean has(Activity activity, String text) {
        for (String t : AppDriver.texts(activity)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * String.matches needs the whole text to match, so a text that only contains an arrival time
     * does not count.
     */
    private static boolean hasMatch(Activity activity, String regex) {
        for (String t : AppDriver.texts(activity)) {
            if (t.matches(regex)) {
                return true;
            }
        }
        return false;
    }

    /**
     * One arrival text as a whole: a number followed by 分, or one of the four status texts.
     */
    private static final String ETA = "\\d+分|即将到站|已经到站|暂时失联|刚过";

    /**
     * Throws ClassCastException if the id names a view other than a BaiduMapLayout.
     */
    private static BaiduMap map(Activity activity, int id) {
        return ((BaiduMapLayout) activity.findViewById(id)).getBaiduMap();
    }

    /**
     * Returns the first marker whose title equals the given one; the tests pass overlay class
     * names as titles. Fails with the list of overlays if there is none.
     */
    private static Marker marker(BaiduMap map, String title) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                return (Marker) o;
            }
        }
        throw new AssertionError("no marker " + title + " in " + map.getOverlays());
    }

    /**
     * Sends a down at y 10, moves in 50 pixel steps from 60 to 460, then an up at 460, all with
     * the same event time, so the view is dragged downwards as in a pull to refresh.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 460; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 460, 0));
    }

    /** Taps the search result or history row whose name starts with the text. */
    private static void tapResult(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // A StationInfo row is matched by its name, and any other item by its string form.
            String shown = item instanceof StationInfo ? ((StationInfo) item).getName() : String.valueOf(item);
            if (shown.startsWith(name)) {
                // Passes null as the row view, so only the position and id reach the list's click
                // listener.
                list.performItemClick(null, i, i);
                AppDriver.run(200);
                return;
            }
        }
        throw new AssertionError("no result " + name);
    }

    /**
     * Types the keywords, presses search and waits up to 10 s for at least one result; the
     * returned list is what tapResult expects.
     */
    private static ListView search(Activity search, String keywords) {
        ((EditText) search.findViewById(R.id.keywords_input)).setText(keywords);
        AppDriver.click(search, R.id.keywords_search_button);
        ListView results = (ListView) search.findViewById(R.id.stations_list);
        assertTrue(AppDriver.until(() -> results.getAdapter().getCount() > 0, 10000));
        return results;
    }

    private Activity openLinesAtStationMarker() {
        BaiduMap nearMap = map(home, R.id.media_map_layout);
        // The station's label marker on the home map opens the lines-through-station screen, which
        // is ready once some row shows an arrival text.
        nearMap.clickMarker(marker(nearMap, LabelOverlay.class.getName()));
        Activity lines = AppDriver.follow();
        assertTrue(AppDriver.until(() -> hasMatch(lines, ETA), 10000));
        return lines;
    }

    /** Opens screen 72 from the first line of the first nearby station (1路 at 市府广场). */
    private Activity openFirstLine() {
        openNearby();
        expandFirstStation();
        // After group 0 is expanded, its first line row sits right below it at child and flat
        // position 1; the line screen is ready once a stops-to-go text containing 站/ appears.
        stations.performItemClick(stations.getChildAt(1), 1, 0);
        Activity line = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(line, "站/"), 10000));
        return line;
    }

    @Test
    public void nearbyStationsShowLinesWithNextBusAndRefreshOnPull() {
        openNearby();
        assertTrue(has(home, "市府广场"));
        // Only looks the marker up; marker throws if the map has no station label.
        marker(map(home, R.id.media_map_layout), LabelOverlay.class.getName());
        expandFirstStation();
        assertTrue(has(home, "1路") && has(home, "下一站:四牌楼") && has(home, "2路"));
        assertTrue(hasMatch(home, ETA));
        // The pull must lead to the 刷新成功 text within 10 s.
        pullDown(home.findViewById(R.id.nearby_refresh_view));
        assertTrue(AppDriver.until(() -> has(home, "刷新成功"), 10000));
    }

    @Test
    public void followAndUnfollowALineAtAStation() {
        openNearby();
        expandFirstStation();
        // findViewById returns the first follow icon in the list, the one on the first line row;
        // the same icon toggles, so the second click removes the follow again.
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
        Activity lines = openLinesAtStationMarker();
        assertTrue(has(lines, "市府广场 途径线路") && has(lines, "下一站:三孝口") && has(lines, "下一站:南一环"));
        // 2路 towards 长江中路: 71's next bus and the cars 72 shows for it agree
        ListView rows = (ListView) lines.findViewById(R.id.listview);
        // withText may return a view nested inside the row, so the loop climbs parents up to the
        // list's direct child, which getPositionForView needs.
        View row = AppDriver.withText(rows, "下一站:长江中路");
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        String eta = null;
        for (String t : AppDriver.allTexts(row)) {
            // Keeps the last text in the row that matches ETA, or null if none does.
            eta = t.matches(ETA) ? t : eta;
        }
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Activity line = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(line, "站/") || has(line, "暂无车辆"), 10000));
        // If the row showed 暂时失联, the line screen must show no stops-to-go text, and otherwise it
        // must show one; the eta text serves as the failure message.
        assertEquals(eta, !"暂时失联".equals(eta), has(line, "站/"));
    }

    @Test
    public void lineScreenShowsStopsBusesReversesFollowsAndSetsAlarm() {
        // a get-off alarm at 明光路, the second stop of line 11, marks that stop in green
        AppEnvService.getInstance().messageStore.saveUpDownStationCare("11", "1路(火车站-大学城)", "1002", "明光路", "每天", "", 1,
                "200", "", "", "", 5, 2, "117.255", "31.84");
        Activity line = openFirstLine();
        assertTrue(has(line, "明光路") && has(line, "西园新村") && hasMatch(line, "\\d+分钟"));
        // The stop with the alarm must be drawn in 0xFF058F5E, and another stop in 0xFF000000 as
        // checked after reversing.
        assertEquals(0xFF058F5E, ((TextView) AppDriver.withText(line.getWindow().getDecorView(), "明光路")).getCurrentTextColor());
        AppDriver.click(line, R.id.iv_line_info_favor);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // Following from the line screen stores a BusLineStation for the station the line was
        // opened from.
        assertEquals("市府广场", ((BusLineStation) AppEnvService.getInstance().messageStore.findCareStationCars().get(0)).getStationName());
        AppDriver.click(line, R.id.tv_line_info_subscription);
        // The subscription button starts LbsSetupActivity; nextStarted reads the intent without
        // launching it.
        assertEquals(LbsSetupActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        AppDriver.click(line, R.id.iv_line_reverse_list);
        TextView start = (TextView) line.findViewById(R.id.tx_line_info_start);
        // Reversing switches to line id 12, which starts at 大学城; the wait needs both the new start
        // and the cars the server reports for 12.
        assertTrue(AppDriver.until(() -> "大学城".equals(start.getText().toString()) && showsCarsOf(line, "12"), 10000));
        // the reverse line's second stop has no alarm
        assertEquals(0xFF000000, ((TextView) AppDriver.withText(line.getWindow().getDecorView(), "西园新村")).getCurrentTextColor());
        AppDriver.click(line, R.id.iv_line_reverse_list);
        // Reversing again must restore line id 11 from 火车站.
        assertTrue(AppDriver.until(() -> "火车站".equals(start.getText().toString()) && showsCarsOf(line, "11"), 10000));
    }

    /** Whether 72 shows, at 市府广场, the stops to go of the cars the server has coming on the line. */
    private static boolean showsCarsOf(Activity line, String lineId) {
        List<String> shown = new ArrayList<>();
        List<String> coming = new ArrayList<>();
        for (String t : AppDriver.texts(line)) {
            if (t.matches("\\d+站/.*")) {
                shown.add(t.substring(0, t.indexOf('/')));
            }
        }
        for (Object car : AppEnvService.getInstance().netClient.getThreeCarInfo("1005", lineId).getNextCarsList()) {
            coming.add(((CarArrival) car).getStationNum() + "站");
        }
        return shown.equals(coming);
    }

    @Test
    public void lineRouteOnTheMap() {
        Activity line = openFirstLine();
        assertTrue(has(line, "路况地图"));
        AppDriver.click(line, R.id.tx_common_more);
        Activity routeMap = AppDriver.follow();
        BaiduMap lineMap = map(routeMap, R.id.map_line_info);
        // The route is taken as drawn once the map holds more than 8 overlays.
        assertTrue(AppDriver.until(() -> lineMap.getOverlays().size() > 8, 10000));
        assertTrue(has(routeMap, "1路"));
    }

    @Test
    public void searchLinesAndStationsWithHistoryThenOpenResultsAndMap() {
        openNearby();
        AppDriver.click(home, R.id.call_button);
        Activity search = AppDriver.follow();
        // Searches for 市府 and taps the station 市府广场, which opens the lines through it.
        tapResult(search(search, "市府"), "市府广场");
        Activity lines = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(lines, "下一站:三孝口"), 10000));
        AppDriver.click(lines, R.id.title_rightButton);
        Activity stationMap = AppDriver.follow();
        assertTrue(has(stationMap, "市府广场"));
        marker(map(stationMap, R.id.media_map_layout), LabelOverlay.class.getName());

        tapResult(search(search, "4路"), "4路");
        // The search screen is still open; tapping a line result starts its screen only after a
        // server call, so the wait is on the application's next started activity.
        assertTrue(AppDriver.until(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null, 10000));
        Activity line = AppDriver.follow();
        assertTrue(AppDriver.until(() -> has(line, "站/") || has(line, "暂无车辆"), 10000));
        assertTrue(has(line, "政务中心"));

        AppDriver.click(home, R.id.call_button);
        Activity again = AppDriver.follow();
        // The second search screen lists both earlier picks as history.
        assertTrue(has(again, "市府广场") && has(again, "4路") && has(again, "清空历史记录"));
        ((View) again.findViewById(R.id.history_clear_text).getParent().getParent()).performClick();
        AppDriver.run(200);
        assertTrue(has(again, "暂无历史记录"));
        ((EditText) again.findViewById(R.id.keywords_input)).setText("机场");
        AppDriver.click(again, R.id.keywords_search_button);
        // A search that finds nothing shows 未找到相关站线 and adds no history entry.
        assertTrue(AppDriver.until(() -> "未找到相关站线".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, AppEnvService.getInstance().messageStore.findDirectSearchHistory().size());
    }

    @Test
    public void goHerePlansFromMyPositionToAStationThenOpensThePlan() {
        openNearby();
        Activity lines = openLinesAtStationMarker();
        // Moves the device position away from the station so plans exist; without it, as in the
        // next test, none is suitable.
        LocationClient.setTestLocation(31.8450, 117.2650);
        AppDriver.run(500);
        AppDriver.click(lines, R.id.title_rightText);
        Activity goHere = AppDriver.follow();
        ListView plans = (ListView) goHere.findViewById(R.id.lv_gohere);
        assertTrue(AppDriver.until(() -> plans.getAdapter().getCount() > 0, 10000));
        // The server's plans for this trip give exactly 4 rows.
        assertEquals(4, plans.getAdapter().getCount());
        assertTrue(has(goHere, "到 市府广场 去") && has(goHere, "1路"));
        plans.performItemClick(null, 0, 0);
        Activity plan = AppDriver.follow();
        assertEquals(TravelPlanWallActivity.class, plan.getClass());
    }

    @Test
    public void goHereNextToTheStationFindsNoBusPlan() {
        openNearby();
        Activity lines = openLinesAtStationMarker();
        AppDriver.click(lines, R.id.title_rightText);
        AppDriver.follow();
        assertTrue(AppDriver.until(() -> "未找到合适的公交方案".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void busMarkerOpensTheBusNextStops() {
        openNearby();
        // Tab index 1 holds NearbyMap, where buses appear as markers titled with the PoiOverlay
        // class name.
        home.tabHost.setCurrentTab(1);
        AppDriver.run(500);
        BaiduMap surround = map(home, R.id.NearbyMap);
        assertTrue(AppDriver.until(() -> has(surround, PoiOverlay.class.getName()), 10000));
        surround.clickMarker(marker(surround, PoiOverlay.class.getName()));
        Activity bus = AppDriver.follow();
        ListView stops = (ListView) bus.findViewById(R.id.lv_bus_stop);
        assertTrue(AppDriver.until(() -> stops.getAdapter().getCount() > 0, 10000));
        // The bus screen must show 编号皖A followed by digits.
        assertTrue(hasMatch(bus, "编号皖A\\d+"));
    }

    /**
     * Same lookup as marker, but it returns whether such a marker exists instead of throwing.
     */
    private static boolean has(BaiduMap map, String title) {
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && title.equals(((Marker) o).getTitle())) {
                return true;
            }
        }
        return false;
    }
}
