/*
 * Drives the route-planning screens end to end under Robolectric, against a BusServer that is
 * reset before each test. Each test opens the planning screen with AppDriver.open(24), fills start
 * and end by place search or by a map pick, and checks the plan list, history, plan detail and
 * plan map. Robolectric does not run the child screens on its own. The tests therefore fetch each
 * started intent, launch it, and carry its result back by hand through giveBack. pickByPlaceSearch
 * chains click, launch, search, pickRow and giveBack, while pickRow and listTexts build every
 * adapter row rather than only the rows that are laid out.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.ui.near.SiteRouteBusLineActivity;
import com.lanlador.intelbus.ui.transfer.FilterActivity;
import com.lanlador.intelbus.ui.transfer.MineInfoMapActivity;
import com.lanlador.intelbus.ui.transfer.TransferFilterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import busserver.BusServer;

/** Route planning from A to B: screens 24, 70, 23, 21 and 22. */
@RunWith(RobolectricTestRunner.class)
public class RouteJobsTest {

    @Before
    public void setUp() {
        // The reset keeps history and plans from earlier tests out of this one. Every test then
        // expects the start field to show my position, so setup waits until the database holds a
        // last location.
        BusServer.start().reset();
        assertTrue("no location fix", AppDriver.until(() -> AppEnvService.getInstance().database.getLastLocation() != null, 5000));
    }

    /** Start is my position, end from the place search, swap, end from the map, plans, history. */
    @Test
    public void planRouteWithSearchMapSwapAndHistory() {
        TransferFilterActivity screen = AppDriver.open(24);
        // With no pick made, the start field defaults to my position.
        assertEquals("我的位置", AppDriver.text(screen, R.id.route_start));

        // end by place search (70)
        pickByPlaceSearch(screen, R.id.route_end, "科技馆", "科技馆");
        assertEquals("科技馆", AppDriver.text(screen, R.id.route_end));
        ListView plans = (ListView) screen.findViewById(R.id.result_list);
        // No search button is pressed here: setting the end alone is expected to fill the plan
        // list.
        assertTrue("no plans", AppDriver.until(() -> plans.getAdapter().getCount() > 0, 5000));
        assertTrue(AppDriver.texts(screen).contains("1路"));

        // swap
        AppDriver.click(screen, R.id.route_swap);
        // The swap exchanges both fields, so the two names trade places exactly.
        assertEquals("科技馆", AppDriver.text(screen, R.id.route_start));
        assertEquals("我的位置", AppDriver.text(screen, R.id.route_end));

        // end on the map (23), named by the geocoder
        AppDriver.click(screen, R.id.clear_right);
        // Clicking clear_right only records the map picker's intent; launch builds that activity
        // so the test can drive it.
        Intent mapIntent = AppDriver.nextStarted();
        MineInfoMapActivity map = AppDriver.launch(mapIntent);
        assertEquals("选择终点", AppDriver.text(map, R.id.app_title));
        // Dragging the map to the point, then letting 300 ms run, gives the picker time to fill
        // addr_name with the geocoded name checked next.
        mapOf(map).dragTo(new LatLng(31.8253, 117.2196));
        AppDriver.run(300);
        assertEquals("合肥大剧院", AppDriver.text(map, R.id.addr_name));
        AppDriver.click(map, R.id.addr_ok);
        // giveBack feeds the picker's result code and intent to the planning screen, which then
        // shows the picked name as the end.
        giveBack(screen, mapIntent, map);
        assertEquals("合肥大剧院", AppDriver.text(screen, R.id.route_end));

        // the search button queries the plans (it opens no other screen); a tapped plan is kept in
        // history and opens 21
        AppDriver.click(screen, R.id.route_search);
        // A null next intent proves the search button started no screen.
        assertNull(AppDriver.nextStarted());
        assertTrue(AppDriver.until(() -> plans.getAdapter().getCount() > 0 && plans.getVisibility() == View.VISIBLE, 5000));
        // A fresh view of row 0 is built and passed to performItemClick, so the click works
        // whether or not the list has laid out its children.
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        Intent detail = AppDriver.nextStarted();
        assertEquals("com.lanlador.intelbus.ui.transfer.TravelPlanWallActivity", detail.getComponent().getClassName());

        // history: a new visit lists it; tapping re-runs it; delete removes it
        TransferFilterActivity again = AppDriver.open(24);
        ListView history = (ListView) again.findViewById(R.id.station_list);
        // The count is read before deleting, and the newest entry is expected in the last row, at
        // index kept - 1.
        int kept = history.getAdapter().getCount();
        View row = history.getAdapter().getView(kept - 1, null, history);
        assertEquals("科技馆", ((TextView) row.findViewById(R.id.regular_line_name)).getText().toString());
        // Tapping the history row must run the plans again and restore the stored end, not the
        // default one.
        history.performItemClick(row, kept - 1, 0);
        ListView plans2 = (ListView) again.findViewById(R.id.result_list);
        assertTrue(AppDriver.until(() -> plans2.getAdapter().getCount() > 0, 5000));
        assertEquals("合肥大剧院", AppDriver.text(again, R.id.route_end));
        // The delete button sits on the row built from the adapter, and both the adapter and the
        // message store must drop by one.
        row.findViewById(R.id.route_delete).performClick();
        assertEquals(kept - 1, history.getAdapter().getCount());
        assertEquals(kept - 1, AppEnvService.getInstance().messageStore.findTransferHistory().size());
    }

    /** A route the bus network can't serve: the server's failure shows "no suitable plan". */
    @Test
    public void routeWithoutPlansSaysSo() {
        TransferFilterActivity screen = AppDriver.open(24);
        AppDriver.click(screen, R.id.clear_right);
        Intent mapIntent = AppDriver.nextStarted();
        MineInfoMapActivity map = AppDriver.launch(mapIntent);
        // The end is picked on the map, far from the served stops, so that the plan query fails.
        mapOf(map).dragTo(new LatLng(31.2363, 121.4803));
        AppDriver.run(300);
        AppDriver.click(map, R.id.addr_ok);
        giveBack(screen, mapIntent, map);
        assertEquals("人民广场", AppDriver.text(screen, R.id.route_end));
        // The failure shows up only as a toast, and the result list must stay hidden rather than
        // show an empty list.
        assertTrue(AppDriver.until(() -> "暂无合适方案".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(screen.findViewById(R.id.result_list).getVisibility() != View.VISIBLE);
    }

    /** Place search by a tag; the pick is kept in history; my favourites show the kept picks. */
    @Test
    public void placeSearchWithTagsHistoryAndFavourites() {
        TransferFilterActivity screen = AppDriver.open(24);
        AppDriver.click(screen, R.id.route_end);
        Intent intent = AppDriver.nextStarted();
        FilterActivity search = AppDriver.launch(intent);
        // Tapping a tag text fills the search field with that tag and runs the search, which the
        // favo_name check confirms.
        AppDriver.clickText(search.getWindow().getDecorView(), "广场");
        assertEquals("广场", AppDriver.text(search, R.id.favo_name));
        ListView found = (ListView) search.findViewById(R.id.bus_list);
        assertTrue(AppDriver.until(() -> found.getAdapter().getCount() >= 2, 5000));
        assertTrue(AppDriver.texts(search).containsAll(java.util.Arrays.asList("市府广场", "万达广场")));
        pickRow(found, "万达广场");
        giveBack(screen, intent, search);
        assertEquals("万达广场", AppDriver.text(screen, R.id.route_end));

        // a second visit lists the pick; my favourites bring the kept picks back after a search
        AppDriver.click(screen, R.id.route_start);
        intent = AppDriver.nextStarted();
        search = AppDriver.launch(intent);
        // On a second visit the kept-picks list, station_list, holds the earlier pick before any
        // search.
        ListView kept = (ListView) search.findViewById(R.id.station_list);
        assertTrue(listTexts(kept).contains("万达广场"));
        AppDriver.clickText(search.getWindow().getDecorView(), "公园");
        ListView found2 = (ListView) search.findViewById(R.id.bus_list);
        assertTrue(AppDriver.until(() -> found2.getVisibility() == View.VISIBLE && found2.getAdapter().getCount() > 0, 5000));
        // Search results hide the kept list, and "我的收藏" brings it back.
        assertEquals(View.GONE, kept.getVisibility());
        AppDriver.clickText(search.getWindow().getDecorView(), "我的收藏");
        assertTrue(AppDriver.until(() -> kept.getVisibility() == View.VISIBLE, 5000));
        pickRow(kept, "万达广场");
        giveBack(screen, intent, search);
        assertEquals("万达广场", AppDriver.text(screen, R.id.route_start));
    }

    /** A plan's steps, time and walk, then the plan on the map; a change stop opens 71. */
    @Test
    public void planDetailAndMapWithChangeStop() {
        TransferFilterActivity screen = AppDriver.open(24);
        pickByPlaceSearch(screen, R.id.route_end, "科技馆", "科技馆");
        ListView plans = (ListView) screen.findViewById(R.id.result_list);
        assertTrue(AppDriver.until(() -> plans.getAdapter().getCount() > 0, 5000));
        plans.performItemClick(plans.getAdapter().getView(0, null, plans), 0, 0);
        // follow() gives the activity started by the tap, here the plan detail.
        Activity detail = AppDriver.follow();
        List<String> seen = AppDriver.texts(detail);
        // The detail list's rows are added through listTexts, so steps scrolled out of sight are
        // checked as well.
        seen.addAll(listTexts((ListView) detail.findViewById(R.id.list)));
        assertTrue(seen.toString(), seen.containsAll(java.util.Arrays.asList("方案详情", "我的位置", "科技馆", "起点", "终点")));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.startsWith("乘坐1路")));
        // One text must be a whole number of minutes followed by "分钟", for example "12分钟".
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.matches("\\d+分钟")));
        assertTrue(seen.toString(), seen.stream().anyMatch(t -> t.startsWith("步行")));

        AppDriver.click(detail, R.id.header_action);
        Activity map = AppDriver.follow();
        assertTrue(AppDriver.texts(map).contains("起点：我的位置\n终点：科技馆"));
        BaiduMap baiduMap = ((BaiduMapLayout) map.findViewById(R.id.navi_map_view)).getBaiduMap();
        Marker stop = null;
        // The change stop is found as the Marker whose title is LabelOverlay's class name, and if
        // several match, the last one wins.
        for (Overlay overlay : baiduMap.getOverlays()) {
            if (overlay instanceof Marker && LabelOverlay.class.getName().equals(((Marker) overlay).getTitle())) {
                stop = (Marker) overlay;
            }
        }
        assertNotNull("no change stop on the map", stop);
        // Clicking that marker must start SiteRouteBusLineActivity.
        baiduMap.clickMarker(stop);
        Intent station = AppDriver.nextStarted();
        assertEquals(SiteRouteBusLineActivity.class.getName(), station.getComponent().getClassName());
    }

    /** Taps the field, searches the place list for the query and picks the row with the name. */
    private static void pickByPlaceSearch(Activity screen, int field, String query, String name) {
        // The field click only records the search screen's intent, which is then launched by hand.
        AppDriver.click(screen, field);
        Intent intent = AppDriver.nextStarted();
        FilterActivity search = AppDriver.launch(intent);
        ((EditText) search.findViewById(R.id.favo_name)).setText(query);
        // The save button runs the search for the typed query.
        AppDriver.click(search, R.id.save);
        ListView found = (ListView) search.findViewById(R.id.bus_list);
        // The search fills bus_list in the background, so the test waits until the adapter has at
        // least one row.
        assertTrue("nothing found", AppDriver.until(() -> found.getAdapter().getCount() > 0, 5000));
        pickRow(found, name);
        giveBack(screen, intent, search);
    }

    /** Taps the row of the list whose name line shows the name. */
    private static void pickRow(ListView list, String name) {
        // Rows are built fresh through getView, so rows that are not yet laid out are matched too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows with no children are skipped, and the first row whose texts include the name is
            // clicked.
            if (((ViewGroup) row).getChildCount() > 0 && AppDriver.allTexts(row).contains(name)) {
                list.performItemClick(row, i, 0);
                return;
            }
        }
        // If no row matches, the test fails and names the missing row.
        throw new AssertionError("no row " + name);
    }

    /** The texts of all rows of a list, those scrolled out of sight too. */
    private static List<String> listTexts(ListView list) {
        // Each row is built by the adapter, whether or not it is on screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(AppDriver.allTexts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void giveBack(Activity caller, Intent request, Activity done) {
        // The child must already have called finish, or it has set no result.
        assertTrue(done.isFinishing());
        // The result code and data come from the finished activity's shadow and go to the caller
        // as an answer to the original request intent.
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // The 200 ms run lets the caller handle the result before the next assertion.
        AppDriver.run(200);
    }

    private static com.baidu.mapapi.map.BaiduMap mapOf(Activity activity) {
        // The picker's map is taken from its loc_map MapView; the route map in
        // planDetailAndMapWithChangeStop uses BaiduMapLayout instead.
        return ((com.baidu.mapapi.map.MapView) activity.findViewById(R.id.loc_map)).getMap();
    }
}
