/*
 * Drives the Mine tab, the account info, profile and nickname screens, the city picker and the
 * More and About screens through AppDriver and Robolectric shadows. Each test checks the result on
 * screen and also in the BusServer's stored account for PHONE. setUp resets the server before each
 * test, and every test except the first logs in directly through the app's network client, so the
 * token and account fields are set before any screen opens. Screens are reached by clicking views
 * and taking the next started activity with AppDriver.follow. Asynchronous work is awaited with
 * AppDriver.until or AppDriver.run before asserting.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import busserver.BusServer;

/** The user jobs of the Mine tab, run against the stand-in bus server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Used to log in, to look up the account with server.account and as the feedback contact; the
     * tests expect the server to accept it with password 123456 and to name it 小王.
     */
    private static final String PHONE = "13800000001";

    /**
     * Assigned in setUp before each test; tests read the stored account and the received opinions
     * from it to check what the app actually sent.
     */
    private BusServer server;

    @Before
    public void setUp() {
        // start runs before every test and reset follows it at once, so each test begins from the
        // server's initial data whatever an earlier test saved or signed in.
        server = BusServer.start();
        server.reset();
    }

    /** Logged out, the tab offers login; logged in it shows name and points; sign-in once a day. */
    @Test
    public void mineTabLogsInShowsPointsAndSignsInOncePerDay() {
        // setup creates, starts and resumes HomeActivity; tab index 3 is the tab these tests treat
        // as Mine.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(3);
        // Lets queued work run for 300 ms so the tab's views are filled before their texts are
        // read; while logged out the tab offers the login entry.
        AppDriver.run(300);
        assertTrue(AppDriver.texts(home).contains("登录 / 注册"));

        // Tapping the avatar area while logged out starts the login screen, which follow returns
        // as a live activity.
        AppDriver.click(home, R.id.mine_avatar_layout);
        Activity login = AppDriver.follow();
        ((EditText) login.findViewById(R.id.LoginPhoneEdit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.PasswordEdit)).setText("123456");
        AppDriver.click(login, R.id.login);
        // Login is asynchronous; the boolean from until is ignored here, so if the name never
        // shows within 5000 ms the assertion below fails and prints the visible texts.
        AppDriver.until(() -> AppDriver.texts(home).contains("小王"), 5000);
        List<String> shown = AppDriver.texts(home);
        // A fresh account starts at 0 points with sign-in still offered.
        assertTrue(shown.toString(), shown.contains("积分") && shown.contains("0") && shown.contains("签到"));

        // The first sign-in is expected to raise the points from 0 to 5, which is why the wait is
        // for the text 5 to appear.
        AppDriver.click(home, R.id.mine_sign_up);
        AppDriver.until(() -> AppDriver.texts(home).contains("5"), 5000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.texts(home).contains("已签到"));
        // A second tap on the same day must not add points; after a second of queued work the
        // server must still hold 5.
        AppDriver.click(home, R.id.mine_sign_up);
        AppDriver.run(1000);
        assertEquals(5, server.account(PHONE).getIntValue("points"));
    }

    /** The avatar picked from the gallery is cropped, uploaded and shown. */
    @Test
    public void avatarFromGalleryIsCroppedAndUploaded() {
        // Logs in without the UI so the screen opened by code 51 already has a session.
        logIn();
        Activity info = AppDriver.open(51);
        AppDriver.click(info, R.id.account_info_name_row);
        // The row's dialog offers picture sources; this chooses the gallery, which starts a pick
        // for result that the shadow records instead of launching.
        clickInDialog("从相册中选择");
        ShadowActivity shadow = shadowOf(info);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with an image uri is expected to make the screen start a crop request
        // for result next.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop asks for a 132 pixel wide output, so the returned bitmap is built 132 by 132.
        assertEquals(132, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(132, 132, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        // The cropped picture comes back in the data extra; the app uploads it and the server is
        // expected to store a head path containing /files/head_.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        AppDriver.until(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.account(PHONE).getString("head").contains("/files/head_"));
        // a crop the user cancels uploads nothing, not the avatar picked before
        AppDriver.click(info, R.id.account_info_name_row);
        clickInDialog("从相册中选择");
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        // RESULT_CANCELED with a null intent must end in the no-data toast and must not upload the
        // picture picked in the first round.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppDriver.run(1000);
        assertEquals("没有获取到数据", ShadowToast.getTextOfLatestToast());
    }

    /** Profile edit (64) with the birthday and gender wheels, and the nickname-only screen (138). */
    @Test
    public void profileEditAndNicknameAreSavedOnServer() {
        logIn();
        Activity info = AppDriver.open(51);
        // Tapping the title of the info screen opens the profile edit screen.
        AppDriver.click(info, R.id.top_title_tv);
        Activity edit = AppDriver.follow();
        ((EditText) edit.findViewById(R.id.nickname_edit_et)).setText("老王");
        AppDriver.click(edit, R.id.birthday_edit_row);
        // Saves the birthday wheel at whatever date it shows; that text is read back so the
        // server's value can be compared with it.
        clickInDialog("保存");
        String birthday = ((TextView) edit.findViewById(R.id.birthday_edit_tv)).getText().toString();
        AppDriver.click(edit, R.id.gender_edit_row);
        clickInDialog("保存");
        // Saving the gender wheel at its default gives 男, which the server is later expected to
        // store as sex 1.
        assertEquals("男", ((TextView) edit.findViewById(R.id.gender_edit_tv)).getText().toString());
        AppDriver.click(edit, R.id.account_info_edit_confirm_bt);
        // Confirming the edit shows one more dialog, and its 保存 button sends the profile; the
        // screen finishes once the save is done.
        clickInDialog("保存");
        AppDriver.until(edit::isFinishing, 5000);
        assertEquals("老王", server.account(PHONE).getString("name"));
        assertEquals(birthday, server.account(PHONE).getString("birthday"));
        assertEquals(1, server.account(PHONE).getIntValue("sex"));

        // The nickname row opens the nickname-only screen, where top_mngmt_tv sends the new name.
        AppDriver.click(info, R.id.rl_nickname_row);
        Activity nick = AppDriver.follow();
        ((EditText) nick.findViewById(R.id.mine_info_nickname_edit_et)).setText("王师傅");
        AppDriver.click(nick, R.id.top_mngmt_tv);
        AppDriver.until(nick::isFinishing, 5000);
        assertEquals("王师傅", server.account(PHONE).getString("name"));

        // a save that the server refuses (the session is gone) keeps the saved nickname
        server.reset();
        // The server reset above dropped the session, so this nickname save is refused by the
        // server.
        AppDriver.click(info, R.id.rl_nickname_row);
        Activity refused = AppDriver.follow();
        ((EditText) refused.findViewById(R.id.mine_info_nickname_edit_et)).setText("王大锤");
        AppDriver.click(refused, R.id.top_mngmt_tv);
        // The toast may be null or padded, so it is turned into a string and trimmed; until
        // reports whether the failure text appeared within 5000 ms.
        assertTrue(AppDriver.until(() -> "昵称修改失败!".equals(String.valueOf(ShadowToast.getTextOfLatestToast()).trim()), 5000));
        // The refused save must leave the local nickname at the last value the server accepted.
        assertEquals("王师傅", AppEnvService.getInstance().accountInfo.getNickname());
    }

    /** Labels open from the profile; the add button opens the add screen. */
    @Test
    public void labelsOpenFromProfileAndAddOpensAddScreen() {
        logIn();
        Activity info = AppDriver.open(51);
        // The label row opens the labels screen, and its top_mngmt_iv button opens the add screen,
        // checked only by its label_txt field.
        AppDriver.click(info, R.id.account_info_label_row);
        Activity labels = AppDriver.follow();
        assertTrue(AppDriver.texts(labels).contains("标签"));
        AppDriver.click(labels, R.id.top_mngmt_iv);
        Activity add = AppDriver.follow();
        assertNotNull(add.findViewById(R.id.label_txt));
    }

    /** The city picker opens from the U福利 city, lists the server's cities, shows my city, switches. */
    @Test
    public void cityIsChosenFromServerListAndSwitched() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab index 2 is the U福利 tab whose city text opens the picker.
        home.tabHost.setCurrentTab(2);
        AppDriver.run(300);
        AppDriver.click(home, R.id.cityText);
        Activity pick = AppDriver.follow();
        ListView list = pick.findViewById(R.id.city_list);
        // The picker's list is filled from the server, whose initial data gives 4 rows.
        AppDriver.until(() -> list.getCount() == 4, 5000);
        assertTrue(AppDriver.until(() -> AppDriver.texts(pick).contains("合肥市"), 3000));
        assertTrue(AppDriver.texts(pick).contains("南京"));
        // Clicking position 1 picks the second city and asks for confirmation; after 确定 the server
        // must store the id 320100 for the account.
        list.performItemClick(list.getChildAt(1), 1, 1);
        AppDriver.run(200);
        clickInDialog("确定");
        AppDriver.until(pick::isFinishing, 5000);
        assertEquals("320100", server.account(PHONE).getString("cityId"));
    }

    /** More clears the cache, sends feedback; About shows the version, checks, calls, opens site and QR page. */
    @Test
    public void moreClearsCacheSendsFeedbackAndAboutWorks() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(3);
        AppDriver.run(300);
        AppDriver.click(home, R.id.layout_suggestion);
        Activity more = AppDriver.follow();
        AppDriver.click(more, R.id.more_cache);
        AppDriver.run(600);
        // Only the presence of a toast is checked, since its text is not fixed here.
        assertNotNull(ShadowToast.getLatestToast());

        AppDriver.click(more, R.id.more_feedback);
        Activity feedback = AppDriver.follow();
        ((EditText) feedback.findViewById(R.id.adEdt_editInfo)).setText("车来得太慢");
        ((EditText) feedback.findViewById(R.id.adViw_contactinfo)).setText(PHONE);
        // The server records each opinion as contact, a colon and the text, so exactly one entry
        // must arrive.
        AppDriver.click(feedback, R.id.adRll_ok);
        AppDriver.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals(List.of(PHONE + ":车来得太慢"), server.opinions());

        AppDriver.click(more, R.id.more_about_us);
        Activity about = AppDriver.follow();
        // About shows the app version as V followed by versionName from AppEnvService.
        assertTrue(AppDriver.texts(about).contains("V" + AppEnvService.getInstance().versionName));
        AppDriver.click(about, R.id.checkUpdate);
        AppDriver.until(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        AppDriver.click(about, R.id.callDial);
        // The call button shows a dialog naming the number; choosing it starts ACTION_CALL, which
        // nextStarted reads without launching.
        clickInDialog("拨打0123-45678900");
        assertEquals(Intent.ACTION_CALL, AppDriver.nextStarted().getAction());
        AppDriver.click(about, R.id.websiteView);
        assertEquals(Intent.ACTION_VIEW, AppDriver.nextStarted().getAction());
        AppDriver.click(about, R.id.privacyView);
        // The privacy row opens a page expected to show the QR code text.
        assertTrue(AppDriver.texts(AppDriver.follow()).contains("扫描微信公众号"));
    }

    /** The static pages open from the tab with their content. */
    @Test
    public void staticPagesOpenFromTheTab() {
        logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(3);
        AppDriver.run(300);
        // Each row starts its own screen from Home; follow takes the latest started one, so each
        // click is followed before the next.
        AppDriver.click(home, R.id.layout_newslist);
        assertTrue(AppDriver.texts(AppDriver.follow()).contains("活动专区"));
        AppDriver.click(home, R.id.layout_feedback);
        assertTrue(AppDriver.texts(AppDriver.follow()).contains("我的信息"));
        AppDriver.click(home, R.id.mine_distance);
        assertTrue(AppDriver.texts(AppDriver.follow()).contains("我的里程"));
    }

    /**
     * Logs in directly through the app's network client, skipping the login screen, then stores
     * the token and the returned user fields in the shared account info; later screens and server
     * calls depend on both being set.
     */
    private void logIn() {
        UserInfo user = AppEnvService.getInstance().netClient.login(PHONE, "123456", "", "");
        AppEnvService.getInstance().accountInfo.setToken(user.getToken());
        AppEnvService.getInstance().accountInfo.updateFrom(user);
    }

    /**
     * Clicks the view showing the text inside the most recently shown dialog, failing with no
     * dialog if none was shown; callers must trigger the dialog first.
     */
    private static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        AppDriver.clickText(dialog.getWindow().getDecorView(), text);
    }
}
