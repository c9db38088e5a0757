/*
 * Tests the surroundings tab's map against BusServer: station, merchant and red-packet markers,
 * reloading after a drag, marker taps, grabbing packets and the merchant and packet pages.
 * openSurroundings builds HomeActivity, switches to tab 1 and waits until merchant and coupon
 * markers exist; markers(...) then picks markers from the BaiduMap overlays by their title.
 * markerAt chooses one of those by latitude, and the tests tap it with clickMarker and follow the
 * screen it starts. signIn stores a login token for a phone number directly, so grab tests can
 * switch accounts without the login screen.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.overlay.CouponOverlay;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.MerchantOverlay;
import com.lanlador.intelbus.map.overlay.PoiOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.near.SiteRouteBusLineActivity;
import com.lanlador.intelbus.ui.surround.GetRedPacketActivity;
import com.lanlador.intelbus.ui.surround.GetRedPacketDetailActivity;
import com.lanlador.intelbus.ui.surround.MerchantDetailActivity;
import com.lanlador.intelbus.ui.surround.MerchantQuerryActivity;
import com.lanlador.intelbus.ui.surround.RedPacketRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import busserver.BusServer;

/** Merchants and red packets on the surroundings map (tab 周边). */
@RunWith(RobolectricTestRunner.class)
public class SurroundJobsTest {

    @Before
    public void setUp() {
        // start() returns the server the other calls use; reset() puts its merchants and
        // red-packet stock back before each test.
        BusServer.start().reset();
    }

    /** Stations, buses, merchants and red packets around me; a drag reloads; the tip's link. */
    @Test
    public void mapShowsWhatIsAroundMeAndReloadsWhereTheMapMoves() {
        HomeActivity home = openSurroundings();
        assertFalse(markers(home, LabelOverlay.class).isEmpty());
        assertFalse(markers(home, PoiOverlay.class).isEmpty());
        // Three merchants are on the map for the reset server data.
        assertEquals(3, markers(home, MerchantOverlay.class).size());
        assertEquals(3, markers(home, CouponOverlay.class).size()); // the fourth packet has no stock

        // Moving the map center to a new point makes the tab load again around that point.
        map(home).dragTo(new LatLng(31.8410, 117.2560));
        // Succeeds only when a merchant marker appears at the dragged-to latitude, within
        // markerAt's 1e-6 tolerance, showing the reload used the new center.
        assertTrue(AppDriver.until(() -> markerAt(home, MerchantOverlay.class, 31.8410) != null, 5000));

        AppDriver.click(home, R.id.Location_Setting);
        // The tip's link opens the system location settings screen.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /** A station marker opens 71, a merchant marker 128, a red-packet marker its info window. */
    @Test
    public void tappingMarkersOpensStationMerchantAndPacketWindow() {
        HomeActivity home = openSurroundings();
        map(home).clickMarker(markers(home, LabelOverlay.class).get(0));
        assertEquals(SiteRouteBusLineActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        // Latitude 31.8215 picks one merchant; its marker opens GetRedPacketActivity, not a
        // merchant info window.
        map(home).clickMarker(markerAt(home, MerchantOverlay.class, 31.8215));
        assertEquals(GetRedPacketActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());

        // A red-packet marker opens an info window inside Home, with no new activity, so its texts
        // are read from home.
        map(home).clickMarker(markerAt(home, CouponOverlay.class, 31.8260));
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("书香咖啡"));
        assertTrue(texts.contains("书香咖啡10元代金券"));
        assertTrue(texts.contains("领取"));
    }

    /** A grab lowers the stock and shows the result; grabbing the emptied packet fails. */
    @Test
    public void grabbingARedPacketTakesOneFromItsStock() {
        HomeActivity home = openSurroundings();
        // Each phone is its own account; the second signIn replaces the first token.
        signIn("13800000001");
        grab(home, 31.8260);
        assertEquals("恭喜，抢到10.00元红包", ShadowToast.getTextOfLatestToast());
        // After a single grab the stock of that packet is 0, which is why the second account's
        // grab fails.
        assertEquals(0, BusServer.start().redPacketStock("2024050100000000102"));
        // The buy button is gone, which shows the info window closed after a successful grab.
        assertNull(home.findViewById(R.id.buscard_popupwindow_buy));

        signIn("13800000002");
        grab(home, 31.8260);
        // The failure toast is matched exactly, including its leading space.
        assertEquals(" 领取红包失败！", ShadowToast.getTextOfLatestToast());
        // After the failure the packet's window still offers "领取".
        assertTrue(AppDriver.texts(home).contains("领取"));
    }

    /** A merchant's red-packet page (128), and from its name the merchant's details (113). */
    @Test
    public void merchantPageLeadsToMerchantDetails() {
        HomeActivity home = openSurroundings();
        map(home).clickMarker(markerAt(home, MerchantOverlay.class, 31.8215));
        Activity page = AppDriver.follow();
        // The merchant page loads its name from the server; until waits up to 5000 for it.
        assertTrue(AppDriver.until(() -> AppDriver.texts(page).contains("老街面馆"), 5000));
        assertTrue(AppDriver.texts(page).contains("领取红包"));

        // The price view opens the merchant's details.
        AppDriver.click(page, R.id.GetRedPacket_price);
        Activity detail = AppDriver.follow();
        assertTrue(detail instanceof MerchantDetailActivity);
        assertTrue(AppDriver.until(() -> AppDriver.texts(detail).contains("长江中路88号"), 5000));
        // Each field is checked by its own view id, so a value shown in the wrong view fails.
        assertEquals("0551-62000001", AppDriver.text(detail, R.id.SuroundDetail_Phone));
        assertEquals("手工面，早七点到晚九点", AppDriver.text(detail, R.id.SuroundDetail_Time));
        assertEquals("老街面馆", AppDriver.text(detail, R.id.titlebar_text));
        assertEquals("长江中路88号", AppDriver.text(detail, R.id.SuroundDetail_Address));
    }

    /** The packet's details (129), its record (130) and the merchant query (140). */
    @Test
    public void packetDetailsLeadToRecordAndMerchantQuery() {
        // Opens the packet page directly with id 1, without going through the map.
        Intent open = new Intent(AppEnvService.getInstance().context, GetRedPacketActivity.class).putExtra("id", 1L);
        Activity page = AppDriver.launch(open);
        AppDriver.click(page, R.id.GetRedPacket_pic);
        Activity detail = AppDriver.follow();
        assertTrue(detail instanceof GetRedPacketDetailActivity);
        assertTrue(AppDriver.texts(detail).contains("红包详情"));

        AppDriver.click(detail, R.id.GetRedPacket_left);
        Activity record = AppDriver.follow();
        assertTrue(record instanceof RedPacketRecordActivity);
        assertTrue(AppDriver.texts(record).contains("红包记录"));

        // The detail screen is still open after starting the record screen, so its right button
        // can be clicked next.
        AppDriver.click(detail, R.id.GetRedPacket_right);
        Activity query = AppDriver.follow();
        assertTrue(query instanceof MerchantQuerryActivity);
        assertTrue(AppDriver.texts(query).contains("搜索"));

        AppDriver.click(page, R.id.titlebar_close);
        assertTrue(page.isFinishing());
    }

    /**
     * Waits up to 10000 for both coupon and merchant markers, so every test begins with a loaded
     * map; the assertion fails the test if they never load.
     */
    private static HomeActivity openSurroundings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(1);
        assertTrue(AppDriver.until(() -> !markers(home, CouponOverlay.class).isEmpty()
                && !markers(home, MerchantOverlay.class).isEmpty(), 10000));
        return home;
    }

    private static BaiduMap map(Activity home) {
        // The map is reached through the NearbyMap layout of Home's surroundings tab.
        return ((BaiduMapLayout) home.findViewById(R.id.NearbyMap)).getBaiduMap();
    }

    /**
     * Markers are told apart by a title equal to the overlay class's full name; overlays that are
     * not markers, and markers with another title, are skipped. No match gives an empty list.
     */
    private static List<Marker> markers(Activity home, Class<?> overlay) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map(home).getOverlays()) {
            if (o instanceof Marker && overlay.getName().equals(((Marker) o).getTitle())) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    /**
     * Returns the first matching marker within 1e-6 degrees of the latitude, or null if there is
     * none.
     */
    private static Marker markerAt(Activity home, Class<?> overlay, double lat) {
        for (Marker m : markers(home, overlay)) {
            if (Math.abs(m.getPosition().latitude - lat) < 1e-6) {
                return m;
            }
        }
        return null;
    }

    private static void signIn(String phone) {
        AppEnvService env = AppEnvService.getInstance();
        // Logs in through the network client with password "123456" and stores the token in
        // accountInfo, the state the grab request reads.
        env.accountInfo.setToken(env.netClient.login(phone, "123456", "", "").getToken());
    }

    private static void grab(HomeActivity home, double lat) {
        map(home).clickMarker(markerAt(home, CouponOverlay.class, lat));
        // The info window's buy button sends the grab; the 1500 run lets the request and its toast
        // finish.
        AppDriver.click(home, R.id.buscard_popupwindow_buy);
        AppDriver.run(1500);
    }
}
