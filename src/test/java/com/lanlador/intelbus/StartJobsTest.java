/*
 * Drives the app's start screens under Robolectric against BusServer: the first-run guide, the
 * version check with its optional and forced update dialogs and the download retry, then Home's
 * tabs and the exit prompt. Each test resets the server in setUp, calls start() to build
 * RootActivity and let the app run, and uses AppDriver to follow the screens it starts.
 * notFirstRun writes the "first_use" flag before start, so the guide appears only when the flag is
 * left unset. Dialog contents are checked through dialogTexts, which gathers the text of every
 * TextView in the dialog's window.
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
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlador.framework.widget.UpdateDialog;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.home.RootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.zip.ZipFile;

import busserver.BusServer;

/** The start: guide, version check with its update dialogs, Home and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Kept in a field because the update tests configure it after setUp, through version(...) and
     * a second reset().
     */
    private BusServer server;

    @Before
    public void setUp() {
        // reset() runs before every test, so a version or red-packet state set by one test does
        // not reach the next.
        server = BusServer.start();
        server.reset();
    }

    /** The app as a user starts it: SoftApplication is up, RootActivity is the launcher's screen. */
    private static RootActivity start() {
        // setup() runs the activity's lifecycle up to resumed, so RootActivity's start work has
        // begun before AppDriver.run(300) lets it go on.
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        AppDriver.run(300);
        return root;
    }

    /**
     * Writes false to "first_use" in the same "uushare" preferences the app reads; commit() is
     * synchronous, so the flag is stored before the next start() reads it.
     */
    private static void notFirstRun() {
        RuntimeEnvironment.getApplication().getSharedPreferences("uushare", Context.MODE_PRIVATE).edit()
                .putBoolean("first_use", false).commit();
    }

    /** The first run shows the guide and its last page leads Home; later runs skip it. */
    @Test
    public void firstRunShowsGuideThenHomeAndLaterRunsGoHomeAfterSplash() {
        // Robolectric builds the application class from the manifest, so this checks that the test
        // runs with the app's own SoftApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SoftApplication);
        RootActivity root = start();
        ViewPager guide = (ViewPager) root.findViewById(R.id.guide_view_pager);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // The guide has two pages, so index 1 set below is its last page.
        assertEquals(2, guide.getAdapter().getCount());
        AppDriver.run(4000);
        assertNull("the guide stays until the user leaves it", AppDriver.nextStarted());
        guide.setCurrentItem(1);
        AppDriver.run(100);
        ((ViewGroup) guide).getChildAt(guide.getChildCount() - 1).performClick();
        Activity home = AppDriver.follow();
        assertTrue(home instanceof HomeActivity);

        // A second start in the same test finds "first_use" already cleared by the first run, so
        // the guide stays GONE.
        root = start();
        assertEquals(View.GONE, root.findViewById(R.id.guide_view_pager).getVisibility());
        // Nothing is started right away: the splash holds first, and the until below waits up to
        // 6000 for Home to be queued.
        assertNull(AppDriver.nextStarted());
        // peekNextStartedActivity does not remove the intent, so follow() can still take it and
        // build the activity.
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 6000);
        assertTrue(AppDriver.follow() instanceof HomeActivity);
    }

    /** An optional update is offered once per version; ignoring it goes on to Home. */
    @Test
    public void optionalUpdateIsOfferedOncePerVersion() {
        notFirstRun();
        // The server reports version "1.1" with "1.0" as the other version value and the given
        // notes; the test expects the dialog to be optional here, with a "忽略更新" button.
        server.version("1.1", "1.0", "新增线路查询");
        start();
        Dialog dialog = AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 5000) ? ShadowDialog.getLatestDialog() : null;
        assertNotNull("no update dialog", dialog);
        // The assertion message is the list of dialog texts, so a failure shows what the dialog
        // actually held.
        assertTrue(dialogTexts(dialog).toString(), dialogTexts(dialog).contains("新增线路查询") && dialogTexts(dialog).contains("忽略更新"));
        // Cancel is the ignore button; ignoring lets the start go on to Home.
        dialog.findViewById(com.lanlador.framework.R.id.btnCancel_com_lanlador_framework).performClick();
        AppDriver.run(200);
        assertTrue(AppDriver.follow() instanceof HomeActivity);

        // Clears the dialog record so that the null check below sees only dialogs shown by the
        // second start.
        ShadowDialog.reset();
        start();
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 6000);
        assertNull("offered again", ShadowDialog.getLatestDialog());
        assertTrue(AppDriver.follow() instanceof HomeActivity);
    }

    /** A forced update offers update or exit; update downloads the APK and hands it to the installer. */
    @Test
    public void forcedUpdateDownloadsTheApkForTheInstaller() throws Exception {
        server.version("2.0", "2.0", "必须更新");
        RootActivity first = start();
        assertEquals(View.VISIBLE, first.findViewById(R.id.guide_view_pager).getVisibility());
        // Even with the guide visible on the first run, the forced-update dialog still appears.
        assertTrue("the first run too", AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 5000));
        // Clears the first run's dialog so the later getLatestDialog returns the second start's
        // dialog.
        ShadowDialog.reset();
        start();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() != null, 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(dialog).toString(), dialogTexts(dialog).contains("退出"));
        // A forced update cannot be dismissed with back; the user must choose update or exit.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(com.lanlador.framework.R.id.btnUpdate_com_lanlador_framework).performClick();
        assertTrue(AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 8000));
        Intent install = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent's data path is taken as the downloaded file, which must be
        // "downloadapk.apk" in the app's directory.
        File apk = new File(install.getData().getPath());
        assertEquals(new File(AppEnvService.getInstance().appDir, "downloadapk.apk"), apk);
        // Opening the file as a zip and finding an entry shows that a real archive was downloaded,
        // not an empty or error body; try-with-resources closes it.
        try (ZipFile zip = new ZipFile(apk)) {
            assertNotNull(zip.getEntry("assets/about.txt"));
        }

        // a download that fails offers one retry, which opens the download address
        server.reset();
        // Clears earlier dialogs so the count below covers only dialogs from this failed download.
        ShadowDialog.reset();
        dialog.findViewById(com.lanlador.framework.R.id.btnUpdate_com_lanlador_framework).performClick();
        assertTrue(AppDriver.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 8000));
        AppDriver.run(200);
        // Exactly one UpdateDialog after the failure: the retry is offered once, not again after
        // the 200 run.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateDialog).count());
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(retry).toString(), dialogTexts(retry).contains("下载失败请重试"));
        retry.findViewById(com.lanlador.framework.R.id.btnUpdate_com_lanlador_framework).performClick();
        // The retry opens a download address ending in a file name built from the server's version
        // "2.0".
        assertTrue(AppDriver.nextStarted().getDataString().endsWith("/files/intelbus-2.0.apk"));
    }

    /** The start reaches Home; each tab opens with its content; back asks before leaving the app. */
    @Test
    public void homeTabsOpenWithTheirContentAndBackAsksToExit() {
        notFirstRun();
        start();
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 6000);
        HomeActivity home = AppDriver.follow();
        // One expected text per tab index 0 to 3, matching the loop bound of 4.
        String[] expected = { "市府广场", "周边", "夜:", "登录 / 注册" };
        for (int tab = 0; tab < 4; tab++) {
            home.tabHost.setCurrentTab(tab);
            final String text = expected[tab];
            // until returns early once the text appears; the assertion after it reports the tab
            // and the texts on screen if it never does.
            AppDriver.until(() -> AppDriver.texts(home).toString().contains(text), 5000);
            assertTrue(tab + ": " + AppDriver.texts(home), AppDriver.texts(home).toString().contains(text));
        }
        home.tabHost.setCurrentTab(0);
        AppDriver.run(200);
        // Calls onKeyDown directly, so only the activity's own back handling runs and it must show
        // the confirm dialog.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(dialogTexts(ask).contains("确定要退出程序吗？"));
        // The positive button confirms leaving; after a short run Home is finishing.
        ask.findViewById(com.lanlador.framework.R.id.btn_positive).performClick();
        AppDriver.run(100);
        assertTrue(home.isFinishing());
    }

    /**
     * Returns texts in depth-first order from the dialog's decor view; a dialog with no TextViews
     * gives an empty list.
     */
    private static List<String> dialogTexts(Dialog dialog) {
        List<String> out = new java.util.ArrayList<>();
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Buttons are TextViews too, so button labels such as "退出" are collected alongside message
        // text.
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
