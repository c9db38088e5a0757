/*
 * Tests the Mine tab's screens against BusServer for a logged-in account: red packets with their
 * QR code and SMS share, the QR scanner, favourites, recommended merchants and apps, invites and
 * the wallet pages. mineTab logs in on the real login screen, drains the started intents, then
 * opens Home on tab 3; openRow taps a row, follows the screen it starts and lets it load. QR
 * images are read back with ZXing in decode, and scan feeds the scanner's camera a frame made from
 * an encoded code. The started-intent queue is shared, so helpers drain it before a test looks for
 * the next started screen.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.home.LoginUserActivity;
import com.lanlador.intelbus.ui.home.RootActivity;
import com.lanlador.intelbus.ui.mine.QRScanActivity;
import com.lanlador.intelbus.widget.zxing.camera.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import busserver.BusServer;

/** The user jobs of the wallet: red packets, QR scan, favourites, recommendations, invites, wallet. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    @Before
    public void setUp() {
        BusServer.start().reset();
    }

    /** Logs in on the login screen, then opens the Mine tab of Home. */
    private static HomeActivity mineTab(String phone) {
        // Uses the login screen itself, so the stored session is the one the app would keep.
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        assertTrue(AppDriver.logIn(login, phone, "123456").isFinishing());
        // Drains every queued intent so the next nextStarted or follow sees only what the test
        // starts afterwards.
        while (AppDriver.nextStarted() != null) {
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 3 is Mine; the 300 run lets it load before its rows are clicked.
        home.tabHost.setCurrentTab(3);
        AppDriver.run(300);
        while (AppDriver.nextStarted() != null) {
        }
        return home;
    }

    /** Taps a row of the Mine tab and opens the screen it starts. */
    private static <T extends Activity> T openRow(HomeActivity home, int rowId) {
        AppDriver.click(home, rowId);
        T screen = AppDriver.follow();
        // The 1000 run lets the opened screen finish its server requests before the caller reads
        // its texts.
        AppDriver.run(1000);
        return screen;
    }

    private static String decode(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // One ARGB int per pixel, so a 200 by 200 image needs 40000 entries.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // ZXing binarizes the luminance and reads the code; if no QR code is found decode throws
        // and the test fails.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    /** Opens the scanner from the Mine tab, lets its surface come up and shows the camera a QR code. */
    private static QRScanActivity scan(String code) throws Exception {
        // Any media source is reported as 200 ms long with no preparation delay, so the scanner's
        // beep can be prepared in the shadow player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        QRScanActivity scanner = openRow(mineTab("13800000001"), R.id.mine_scan);
        // The surface callback is invoked by hand, since no real surface comes up; this is when
        // the scanner opens the camera.
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view)).getHolder());
        // CameraManager keeps the camera in a private field, read by reflection to reach its
        // shadow.
        Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.getInstance());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is encoded at the preview size, so one QR matrix cell maps to one luma byte.
        BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // NV21 holds width times height luma bytes and half as many chroma bytes; a 4 by 2 preview
        // takes 8 plus 4, 12 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < nv21.length; i++) {
            // In the luma plane dark modules are 0 and light ones 255, stored as byte -1; every
            // chroma byte is 128, stored as -128, which is no colour.
            nv21[i] = i < size.width * size.height && qr.get(i % size.width, i / size.width) ? 0 : (byte) (i < size.width * size.height ? 255 : 128);
        }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Waits up to 3000 for the vibration that follows a decoded code; scan itself asserts
        // nothing, callers do.
        AppDriver.until(() -> shadowOf((Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating(), 3000);
        return scanner;
    }

    @Test
    public void myRedPacketsShowGrabbedPacketsWithTheirQrCodeAndSmsShare() throws Exception {
        HomeActivity home = mineTab("13800000001");
        // The packet is grabbed through the network client before the list opens, so the first
        // load already has it.
        AppEnvService.getInstance().netClient.grabRedpacket("2024050100000000101");
        Activity packets = openRow(home, R.id.mine_orders);
        List<String> texts = AppDriver.texts(packets);
        assertTrue(texts.toString(), texts.contains("编号：2024050100000000101") && texts.contains("信息：老街面馆"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("领取时间：\\d{4}-.*")));
        // a packet grabbed meanwhile shows after pulling down
        AppEnvService.getInstance().netClient.grabRedpacket("2024050100000000103");
        AppDriver.pullDown((ListView) packets.findViewById(R.id.list_view));
        AppDriver.run(1000);
        assertTrue(AppDriver.texts(packets).toString(), AppDriver.texts(packets).contains("编号：2024050100000000103"));

        // Tapping an unused packet's status opens a dialog of actions.
        AppDriver.withText(packets.getWindow().getDecorView(), "未使用").performClick();
        AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二维码").performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The QR text is the packet id after a fixed prefix; the row tapped is the one for packet
        // 103.
        assertEquals("packets_id?2024050100000000103", decode((ImageView) popup.findViewById(R.id.img_qr)));

        AppDriver.withText(packets.getWindow().getDecorView(), "未使用").performClick();
        AppDriver.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "短信").performClick();
        Intent sms = AppDriver.nextStarted();
        // The SMS intent has no recipient and carries the share text in "sms_body".
        assertEquals("smsto:", sms.getDataString());
        assertEquals("分享红包，红包编号：2024050100000000103", sms.getStringExtra("sms_body"));
    }

    @Test
    public void scanningAPacketCodeBeepsAndVibratesWithoutComplaint() throws Exception {
        // A 19-digit packet id is accepted: the scanner vibrates and no toast appears.
        QRScanActivity scanner = scan("packets_id?2024050100000000103");
        assertTrue(shadowOf((Vibrator) scanner.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanningACodeOfTheWrongLengthSaysItIsInvalid() throws Exception {
        // A 3-digit id has the wrong length and gets the invalid-number toast.
        scan("packets_id?101");
        assertEquals("输入的红包编号不合法！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myFavouritesLoadOnPullAndAStationOpensItsLines() {
        Activity favourites = openRow(mineTab("13800000001"), R.id.mine_favorates);
        ListView list = (ListView) favourites.findViewById(R.id.favoriteListView);
        // The first pull loads the favourites; after 1500 the refresh label is gone.
        AppDriver.pullDown(list);
        AppDriver.run(1500);
        List<String> texts = AppDriver.texts(favourites);
        assertTrue(texts.toString(), texts.contains("市府广场") && texts.contains("书香咖啡") && !texts.contains("正在刷新..."));
        AppDriver.pullDown(list);
        // Checked right after the pull, before any run, so the label shows at once.
        assertTrue("a second pull refreshes", AppDriver.texts(favourites).contains("正在刷新..."));
        AppDriver.run(1500);
        assertFalse(AppDriver.texts(favourites).contains("正在刷新..."));
        // Position 1 opens the lines screen for the station "市府广场" in this data.
        list.performItemClick(null, 1, 1);
        Activity lines = AppDriver.follow();
        assertTrue(AppDriver.texts(lines).contains("市府广场 途径线路"));
    }

    @Test
    public void recommendedMerchantsOpenTheirPageAndAppsDownload() {
        HomeActivity home = mineTab("13800000001");
        Activity merchants = openRow(home, R.id.mine_popular_merchant);
        assertTrue(AppDriver.texts(merchants).contains("老街面馆"));
        ListView list = (ListView) merchants.findViewById(R.id.popular_merchant_list);
        assertTrue(list.getChildCount() > 1);
        list.getChildAt(0).performClick();
        Intent web = AppDriver.nextStarted();
        // A merchant row starts the web screen with the merchant's address in its "url" extra.
        assertEquals("http://www.bus-service.example:8002/clientweb/merchant?id=1", web.getExtras().getString("url"));
        // Launching that intent shows the merchant's name on the web screen.
        assertTrue(AppDriver.texts(AppDriver.launch(web)).contains("老街面馆"));

        Activity apps = openRow(home, R.id.mine_popular_app);
        assertTrue(AppDriver.texts(apps).contains("公交助手"));
        ListView appList = (ListView) apps.findViewById(R.id.popular_app_list);
        assertTrue(appList.getChildCount() > 1);
        appList.getChildAt(0).findViewById(R.id.badge).performClick();
        DownloadManager downloads = (DownloadManager) apps.getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap on the badge queues exactly one download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        android.database.Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals("http://www.bus-service.example:8002/files/app_1.apk", queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void inviteFriendsShowsTheInviteQrAndSharesIt() throws Exception {
        // Runs the app's start once and drains what it started before the invite screen is opened.
        Robolectric.buildActivity(RootActivity.class).setup();
        AppDriver.run(500);
        while (AppDriver.nextStarted() != null) {
        }
        Activity invite = openRow(mineTab("13800000001"), R.id.mine_share);
        String link = decode((ImageView) invite.findViewById(R.id.invite_image));
        // The invite QR holds a link with a numeric member number and a non-empty app key.
        assertTrue(link, link.matches("http://www\\.bus-service\\.example:8002/clientweb/invite\\?member_no=\\d+&app_key=.+"));
        AppDriver.click(invite, R.id.invite_share);
        Dialog platforms = ShadowDialog.getLatestDialog();
        assertNotNull(AppDriver.withText(platforms.getWindow().getDecorView(), "ShortMessage"));
        ((android.app.AlertDialog) platforms).getListView().performItemClick(null, 0, 0);
        AppDriver.run(200);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletCouponsAndRedPacketPagesOpenFromTheMineTab() {
        HomeActivity home = mineTab("13800000001");
        Activity wallet = openRow(home, R.id.linear_mine_home_wallet);
        assertTrue(AppDriver.texts(wallet).contains("我的钱包"));
        // The wallet's back button finishes it and leaves Home open for the next rows.
        AppDriver.click(wallet, R.id.msRIm_back);
        assertTrue(wallet.isFinishing());
        assertTrue(AppDriver.texts(openRow(home, R.id.mine_coupon)).contains("我的优惠券"));
        assertTrue(AppDriver.texts(openRow(home, R.id.linear_mine_home_ticket)).contains("我的红包"));
        // Home still shows its Mine tab texts after the screens it opened.
        assertFalse(AppDriver.texts(home).isEmpty());
    }
}
