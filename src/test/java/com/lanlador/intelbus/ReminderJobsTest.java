/*
 * Exercises followed stations, commute reminders, get-off alarms, the ringing alarm screen, the
 * boot receiver, the advert carousel and the U福利 weather. Each test checks the screens together
 * with the local record store and the shadow AlarmManager. Screens are started by code through
 * open, and stops are chosen through the search and stop screens by pickStop. Stored reminders are
 * read back with care, keyed by the upOrDown value: 0 for commute reminders and 2 for get-off
 * alarms. Before each test the server is reset, the scheduler's static instance is cleared and the
 * media player shadow accepts every source.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;

import com.baidu.location.LocationClient;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.ui.attent.AlarmActivityDialog;
import com.lanlador.intelbus.ui.attent.AlarmWorkService;
import com.lanlador.intelbus.ui.attent.AttentActivity;
import com.lanlador.intelbus.ui.attent.AttentAlarmScheduler;
import com.lanlador.intelbus.ui.attent.BroadcastBootRobort;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowKeyguardManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import busserver.BusServer;

/**
 * Followed stations, commute reminders, get-off alarms, the alarm itself and the U福利 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {

    @Before
    public void server() throws Exception {
        BusServer.start().reset();
        // The scheduler keeps the alarm service of the application it first met; each test has a new one.
        java.lang.reflect.Field scheduler = AttentAlarmScheduler.class.getDeclaredField("instance");
        scheduler.setAccessible(true);
        // Setting the static field to null means the next use creates a scheduler bound to this
        // test's application.
        scheduler.set(null, null);
        // A device plays its ringtone and the app's raw sounds; Robolectric's player plays what it is told it can.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Add a followed station through 114 and 115, see its live info, pull, open 72, remove it. */
    @Test
    public void followedStations() {
        // Code 122 opens the followed stations list; its title button starts choosing a line and
        // stop.
        Activity list = open(122, new Bundle());
        AppDriver.click(list, R.id.title_rightButton);
        pickStop(AppDriver.follow(), 4);
        AppDriver.run(1500);
        List<String> texts = AppDriver.texts(list);
        assertTrue(texts.toString(), texts.contains("1路") && texts.contains("市府广场"));
        assertTrue(texts.toString(), texts.contains("下一站:三孝口"));

        // After the pull the list must show 最近更新 once the refresh has run.
        AppDriver.pullDown((ListView) list.findViewById(R.id.attent_normal_listview));
        AppDriver.run(1500);
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).toString().contains("最近更新"));

        ListView rows = (ListView) list.findViewById(R.id.attent_normal_listview);
        // Item positions count the pull header, so position 1 is the first followed station.
        rows.performItemClick(null, 1, 0);
        Intent line = AppDriver.nextStarted();
        assertEquals("com.lanlador.intelbus.ui.near.LineInfoSiteSeqWallActivity", line.getComponent().getClassName());

        // The row's follow icon removes the station from the screen and from the store.
        row(rows, 0).findViewById(R.id.right_followicon).performClick();
        AppDriver.run(300);
        assertFalse(AppDriver.texts(list).contains("市府广场"));
        assertEquals(0, store().findCareStationCars().size());
    }

    /** A go-to-work reminder from 121 through 114, 115, 123 and 124; the daily alarm is set at its time. */
    @Test
    public void createCommuteReminder() {
        Activity attent = open(121, new Bundle());
        // The action button starts choosing a stop, after which the reminder setup screen opens.
        AppDriver.click(attent, R.id.iv_attent_action);
        pickStop(AppDriver.follow(), 4);
        Activity setup = AppDriver.follow();
        assertTrue(AppDriver.texts(setup).contains("市府广场"));
        AppDriver.click(setup, R.id.tv_setalarm);
        Activity detail = AppDriver.follow();
        ((WheelView) detail.findViewById(R.id.wv_time)).setCurrentIndex(7 * 60 + 30);
        AppDriver.click(detail, R.id.alertTypeSelection);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing the ring option is what stores alarm way 1.
        dialog.findViewById(R.id.ringRemindOption).performClick();
        dialog.findViewById(R.id.closeBtn).performClick();
        AppDriver.click(detail, R.id.saveBtn);

        // upOrDown 0 holds the go-to-work reminders; the weekdays are the default days.
        BusAlarm saved = (BusAlarm) store().findUpDownStationCaresByUpOrDown(0).get(0);
        assertEquals("周一,周二,周三,周四,周五", saved.getWeekCareDay());
        assertEquals("07:30", saved.getDayCareStime());
        assertEquals(1, saved.getAlamWay());
        assertTrue(detail.isFinishing() && setup.isFinishing());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        // The trigger time is on the elapsed realtime clock, so adding the wall clock and
        // subtracting elapsed time turns it into a calendar time, which must be 07:30, repeating
        // every day.
        at.setTimeInMillis(System.currentTimeMillis() + alarm.triggerAtTime - SystemClock.elapsedRealtime());
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
    }

    /** Commute reminders with live info on 121; switch off and on, amend, delete. */
    @Test
    public void reviewCommuteReminders() {
        // Stores a go-to-work reminder at 08:00 on weekdays before the screen opens.
        saveCare(0, "周一,周二,周三,周四,周五", "08:00");
        AttentActivity attent = open(121, new Bundle());
        AppDriver.run(1000);
        // This screen writes 下一站 with a full-width colon, unlike the ASCII colon on the nearby
        // screens.
        assertTrue(AppDriver.texts(attent).toString(), AppDriver.texts(attent).contains("下一站：三孝口"));
        ListView rows = (ListView) attent.findViewById(R.id.attent_listview);

        CheckBox onOff = (CheckBox) row(rows, 0).findViewById(R.id.nextgo_cb_subscribe);
        // Turning the switch off stores onOff 0 and cancels the alarm; turning it on stores 1 and
        // schedules exactly one.
        onOff.performClick();
        assertEquals(0, care(0).getOnOff());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        ((CheckBox) row(rows, 0).findViewById(R.id.nextgo_cb_subscribe)).performClick();
        assertEquals(1, care(0).getOnOff());
        assertEquals(1, alarms().getScheduledAlarms().size());

        // The long-click listener is called directly with a null view at position 1, the first
        // item after the header; confirming opens the amend screen.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        confirm();
        Activity amend = AppDriver.follow();
        WheelView wheel = (WheelView) amend.findViewById(R.id.wv_time);
        // 8 * 60 = 480 is the index of the stored 08:00.
        assertEquals(8 * 60, wheel.getCurrentIndex());   // opens with the stored settings
        wheel.setCurrentIndex(8 * 60 + 15);
        AppDriver.click(amend, R.id.saveBtn);
        assertEquals("08:15", care(0).getDayCareStime());
        assertEquals(1, care(0).getAlamWay());

        // The extra info area asks to delete; confirming removes the reminder and cancels its
        // alarm.
        row(rows, 0).findViewById(R.id.nextgo_extra_info).performClick();
        confirm();
        AppDriver.run(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(store().findUpDownStationCaresByUpOrDown(0).isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** A get-off alarm from 121's third tab through 114 and 115 to 125; the fix inside its distance rings. */
    @Test
    public void getOffAlarmFires() {
        // The first position is set before Home starts, and the reminder screens are opened on top
        // of it.
        LocationClient.setTestLocation(31.8450, 117.2650);
        Robolectric.buildActivity(HomeActivity.class).setup();
        Activity attent = open(121, new Bundle());
        // Switches 121 to its third tab, the get-off alarms, before adding one.
        AppDriver.click(attent, R.id.tv_action_setnotification);
        AppDriver.click(attent, R.id.iv_attent_action);
        pickStop(AppDriver.follow(), 4);
        Activity lbs = AppDriver.follow();
        ((EditText) lbs.findViewById(R.id.lbs_add_distance)).setText("300");
        AppDriver.click(lbs, R.id.title_rightText);
        assertEquals("300", care(2).getDistance());
        // At the first position no alarm screen is started yet.
        assertNull(AppDriver.nextStarted());

        // Moving the position is expected to bring the stop within the 300 distance, so the app
        // starts the alarm intent, which is then launched.
        LocationClient.setTestLocation(31.8210, 117.2270);
        AppDriver.run(500);
        Intent ring = AppDriver.nextStarted();
        assertNotNull(ring);
        Activity dialog = AppDriver.launch(ring);
        assertTrue(AppDriver.texts(dialog).toString(), AppDriver.texts(dialog).contains("到站提醒：市府广场站"));
    }

    /** Get-off alarms on 121's third tab; switch off, amend, delete. */
    @Test
    public void reviewGetOffAlarms() {
        // Stores a daily get-off alarm with distance 200 before the screen opens.
        saveCare(2, "每天", "");
        AttentActivity attent = open(121, new Bundle());
        AppDriver.click(attent, R.id.tv_action_setnotification);
        AppDriver.run(1000);
        ListView rows = (ListView) attent.findViewById(R.id.remindList);
        ((CheckBox) row(rows, 0).findViewById(R.id.checkefd)).performClick();
        // Unchecking the row's box stores onOff 0.
        assertEquals(0, care(2).getOnOff());

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        confirm();
        Activity amend = AppDriver.follow();
        ((EditText) amend.findViewById(R.id.lbs_add_distance)).setText("500");
        AppDriver.click(amend, R.id.title_rightText);
        // The amend screen saves only the new distance; the days and alarm way stay as stored.
        assertEquals("500", care(2).getDistance());
        assertEquals("每天", care(2).getWeekCareDay());   // the rest as stored
        assertEquals(1, care(2).getAlamWay());

        row(rows, 0).findViewById(2131427803).performClick();
        // Confirming the delete leaves no get-off alarm stored.
        confirm();
        assertTrue(store().findUpDownStationCaresByUpOrDown(2).isEmpty());
    }

    /** The commute alarm comes due, AlarmWorkService opens the dialog, which shows the stop; tap dismisses. */
    @Test
    public void commuteAlarmRingsAndIsDismissed() {
        // The reminder time is the current HH:mm, so the service finds it due at once.
        saveCare(0, "每天", new SimpleDateFormat("HH:mm").format(new Date()));
        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(AlarmWorkService.class).create().startCommand(0, 1);
        ShadowKeyguardManager.ShadowKeyguardLock lock = Shadow.extract(AlarmActivityDialog.keyguardLock);
        // The dialog's static keyguard lock must be disabled while the alarm shows.
        assertFalse(lock.isEnabled());
        // The dialog is built from the intent the service started.
        ActivityController<AlarmActivityDialog> shown = Robolectric.buildActivity(AlarmActivityDialog.class, AppDriver.nextStarted()).setup();
        AlarmActivityDialog dialog = shown.get();
        assertTrue(AppDriver.texts(dialog).toString(), AppDriver.texts(dialog).contains("关注站点：1路 市府广场站"));
        AppDriver.click(dialog, R.id.tv_ring);
        assertTrue(dialog.isFinishing());
        shown.destroy();
        // Destroying the dismissed dialog must enable the lock again.
        assertTrue("the lock screen is back", lock.isEnabled());
    }

    /** After a reboot the receiver hands AlarmWorkService to the alarm manager. */
    @Test
    public void bootSchedulesAlarmService() {
        // The boot broadcast must schedule an alarm; firing it must start AlarmWorkService.
        new BroadcastBootRobort().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        alarms().fireAlarm(alarm);
        assertEquals(AlarmWorkService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    /** The advert carousel on 121 shows the server's pictures and moves on by itself. */
    @Test
    public void advertCarousel() {
        AttentActivity attent = open(121, new Bundle());
        AppDriver.run(1000);
        ViewPager ads = (ViewPager) attent.findViewById(2131427365);
        // The server supplies 2 pictures.
        assertEquals(2, ads.getAdapter().getCount());
        AppDriver.run(5500);
        // After 5.5 s the carousel has moved on by itself to index 1.
        assertEquals(1, ads.getCurrentItem());
        // held by a touch, then on again once it is released
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        AppDriver.run(5500);
        assertEquals(1, ads.getCurrentItem());
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.run(5500);
        // Once released it moves again; with only 2 pictures it wraps from 1 back to 0.
        assertEquals(0, ads.getCurrentItem());
    }

    /** The U福利 tab shows the account city's weather and loads its web page. */
    @Test
    public void welfareTabShowsWeather() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The weather is taken for the account's city name, so it is set before the tab opens.
        AppEnvService.getInstance().accountInfo.setCityName("合肥");
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppDriver.run(1500);
        List<String> texts = AppDriver.texts(home);
        assertTrue(texts.toString(), texts.contains("合肥") && texts.contains("白:晴 28°C") && texts.contains("夜:多云 19°C"));
        // The weather web view must have been given a page, whatever its address.
        assertNotNull(shadowOf((android.webkit.WebView) home.findViewById(R.id.weatherWeb)).getLastLoadedUrl());
    }

    /**
     * Starts the screen by its code through UiEnvService, follows it and lets 500 ms of work run;
     * the caller's T is not checked here, so a wrong type fails at the assignment.
     */
    private static <T extends Activity> T open(int code, Bundle bundle) {
        UiEnvService.getInstance().startActivity(code, bundle);
        T activity = AppDriver.follow();
        AppDriver.run(500);
        return activity;
    }

    /** On 114: searches line 1 and picks it; on 115: picks the stop at the index and confirms. */
    private static void pickStop(Activity query, int stop) {
        ((EditText) query.findViewById(R.id.search_edit)).setText("1");
        AppDriver.click(query, R.id.bt_right_menu_icon);
        AppDriver.run(1000);
        ((ListView) query.findViewById(R.id.result)).performItemClick(null, 0, 0);
        Activity sites = AppDriver.follow();
        AppDriver.run(1000);
        ((ListView) sites.findViewById(R.id.sitelist)).performItemClick(null, stop, stop);
        AppDriver.click(sites, R.id.bt_right_menu_icon);
    }

    /** The row the list shows for its item at the index (after its pull header). */
    private static View row(ListView list, int item) {
        AppDriver.run(100);
        // Children exist only for laid-out rows, so the item index is shifted by the header count
        // and the first visible position: one header, first visible 0, item 0 gives child 1;
        // getChildAt returns null if that row is not laid out.
        return list.getChildAt(list.getHeaderViewsCount() + item - list.getFirstVisiblePosition());
    }

    /**
     * Expects the latest dialog to be an AlertDialog, clicks its positive button and lets 500 ms
     * of work run.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.run(500);
    }

    private static com.lanlador.intelbus.dao.LocalRecordDao store() {
        return AppEnvService.getInstance().messageStore;
    }

    /**
     * Returns the first stored reminder for the value; it throws if none is stored.
     */
    private static BusAlarm care(int upOrDown) {
        return (BusAlarm) store().findUpDownStationCaresByUpOrDown(upOrDown).get(0);
    }

    /** A stored reminder for line 1 (id 11) at 市府广场 (id 1005), as 124 or 125 saves one. */
    private static void saveCare(int upOrDown, String days, String time) {
        // Only get-off alarms, upOrDown 2, get a distance, 200; the other fields match what the
        // setup screens save for line id 11 at station 1005.
        store().saveUpDownStationCare("11", "1路(火车站-大学城)", "1005", "市府广场", days, time, 1,
                upOrDown == 2 ? "200" : "", "", "", "", 5, upOrDown, "117.225", "31.82");
    }

    /**
     * Shadow of the application's AlarmManager, used to read, peek and fire scheduled alarms.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }
}
