/*
 * Runs each account flow end to end through AppDriver: a page is opened by its code or followed
 * from the intent the app started, fields are typed, buttons clicked, and the outcome is checked
 * in the latest toast, the in-memory account, the stored user and, where it keeps one, the
 * server's record. Replies come from the app's network threads, so waits go through until, which
 * polls for up to a limit while the main looper runs, or through run for a fixed span. setUp gives
 * every test a freshly reset server.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.UserInfo;
import com.lanlador.intelbus.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import busserver.BusServer;

/**
 * The account jobs: log in, register, forgotten and changed password, log out, WeChat and
 * QQ sign-in, bind phone, run against the stand-in bus server (and its WeChat web stand-in).
 */
// the JDK's own TLS for the WeChat web stand-in: Conscrypt as first provider breaks its EC set-up
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * A registered account whose password the tests expect to be 123456: login works with it and
     * register refuses it.
     */
    private static final String PHONE = "13800000001";

    private BusServer server;

    @Before
    public void setUp() {
        server = BusServer.start();
        // Some tests change this phone's password or leave an SMS code for it, while others need
        // the first password and no code for it, so the server is reset before each test.
        server.reset();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Read on each call, so assertions see the token as it stands after the latest login or
     * logout.
     */
    private static UserInfo account() {
        return AppEnvService.getInstance().accountInfo;
    }

    @Test
    public void logInWithPhoneAndPasswordRemembersThePhone() {
        Activity login = AppDriver.open(1);
        // Clicked before logging in, so the stored user's isSave checked below is 1.
        AppDriver.click(login, R.id.RemeberPasswod);
        // logIn waits up to 5 s for the screen to close; isFinishing true means the login went
        // through.
        assertTrue(AppDriver.logIn(login, PHONE, "123456").isFinishing());
        assertTrue(account().getToken().length() > 0);
        UserInfo stored = AppEnvService.getInstance().messageStore.findUser();
        assertEquals(PHONE, stored.getPhone());
        assertEquals(1, stored.getIsSave());
        assertEquals(account().getToken(), stored.getToken());
        // the next login screen starts with the remembered phone
        assertEquals(PHONE, AppDriver.text(AppDriver.open(1), R.id.LoginPhoneEdit));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = AppDriver.logIn(AppDriver.open(1), PHONE, "654321");
        // A fixed second instead of until: the screen must stay open, so waiting on isFinishing
        // would just run out its limit.
        AppDriver.run(1000);
        assertFalse(login.isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() {
        Activity login = AppDriver.open(1);
        AppDriver.click(login, R.id.register);
        Activity reg = AppDriver.follow();
        String phone = "13900000009";
        type(reg, R.id.phone_edit, phone);
        // Typing the phone alone starts the registration check; waiting for its toast makes sure
        // the reply is in before the code button is clicked.
        AppDriver.until(() -> "手机号未注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.click(reg, R.id.reg_authcode_button);
        AppDriver.until(() -> server.lastSmsCode(phone) != null, 5000);
        // Three seconds of device clock pass, so the button should be showing a falling count.
        AppDriver.run(3000);
        int left = Integer.parseInt(AppDriver.text(reg, R.id.reg_authcode_button));
        // The bounds allow for the seconds already spent in the waits above while still showing
        // the count has started and is ticking.
        assertTrue("countdown " + left, left > 50 && left < 60);
        type(reg, R.id.Pwd_edit, "abc123");
        type(reg, R.id.reg_code_edit, server.lastSmsCode(phone));
        AppDriver.click(reg, R.id.change_pwd_button);
        AppDriver.until(reg::isFinishing, 5000);
        assertEquals("帐户注册成功", ShadowToast.getTextOfLatestToast());
        // Registering also closes the login screen below it and logs the new account in, as the
        // stored user and token show.
        assertTrue(login.isFinishing());
        assertNotNull(server.account(phone));
        assertEquals(phone, AppEnvService.getInstance().messageStore.findUser().getPhone());
        assertTrue(account().getToken().length() > 0);
    }

    @Test
    public void registerRefusesARegisteredPhoneAndAShortPassword() {
        Activity reg = AppDriver.open(2);
        type(reg, R.id.phone_edit, PHONE);
        AppDriver.until(() -> "手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.click(reg, R.id.reg_authcode_button);
        // Checked right after the click with no wait, so the refusal comes from the check made
        // while typing, and no SMS code reaches the server.
        assertEquals("该手机号已经注册", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastSmsCode(PHONE));
        // Five characters, one fewer than the message's minimum of six.
        type(reg, R.id.Pwd_edit, "abc12");
        AppDriver.click(reg, R.id.change_pwd_button);
        assertEquals("密码输入不正确,请输入6-15位数字或英文字符", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetForgottenPasswordThenLogInWithIt() {
        Activity login = AppDriver.open(1);
        AppDriver.click(login, R.id.login_register);
        Activity forget = AppDriver.follow();
        type(forget, R.id.phone_edit, PHONE);
        AppDriver.click(forget, R.id.get_authcode_button);
        AppDriver.until(() -> server.lastSmsCode(PHONE) != null, 5000);
        type(forget, R.id.code_edit, server.lastSmsCode(PHONE));
        type(forget, R.id.new_pwd_edit, "newpass1");
        type(forget, R.id.confirm_pwd_edit, "newpass1");
        AppDriver.click(forget, R.id.change_pwd_button);
        AppDriver.until(forget::isFinishing, 5000);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Reuses the first login screen, which stays open under the forgotten-password page.
        assertTrue(AppDriver.logIn(login, PHONE, "newpass1").isFinishing());
    }

    @Test
    public void changePasswordFromProfileThenLogInAgain() {
        AppDriver.logIn(AppDriver.open(1), PHONE, "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Tab 3 is the one the later comment calls Mine; showing it lets that page react when the
        // token is dropped.
        home.tabHost.setCurrentTab(3);
        AppDriver.run(300);
        // Empties the queue of started intents so that follow below picks up the login page opened
        // by the token drop, not one the home screen asked for earlier.
        while (AppDriver.nextStarted() != null) {
        }
        Activity profile = AppDriver.open(51);
        AppDriver.click(profile, R.id.account_info_account_row);
        Activity change = AppDriver.follow();
        type(change, R.id.old_pwd_edit, "123456");
        type(change, R.id.new_pwd_edit, "abc789");
        // Differs from the new password only in case, so the page refuses it before sending any
        // request.
        type(change, R.id.confirm_pwd_edit, "ABC789");
        AppDriver.click(change, R.id.change_pwd_button);
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.confirm_pwd_edit, "abc789");
        AppDriver.click(change, R.id.change_pwd_button);
        AppDriver.until(change::isFinishing, 5000);
        // A successful change drops the token, so the user has to log in again.
        assertEquals("", account().getToken());
        AppDriver.run(1000);   // Mine's refresh meets the dropped token
        Activity login = AppDriver.follow();
        // Only one login page may open, however many listeners react to the dropped token.
        assertNull("a second login page", AppDriver.nextStarted());
        assertEquals(PHONE, AppDriver.text(login, R.id.LoginPhoneEdit));
        assertTrue(AppDriver.logIn(login, PHONE, "abc789").isFinishing());
        assertTrue(account().getToken().length() > 0);
        // Gives the home screen time to load the account after the new login before its texts are
        // read.
        AppDriver.run(500);
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).contains("小王"));
        assertFalse(AppDriver.texts(home).contains("登录 / 注册"));
        // a token the server no longer knows is an expired login: dropped, and the login page opens
        account().setToken("stale");
        AppEnvService.getInstance().notifyRefresh();
        AppDriver.run(1000);
        assertEquals("", account().getToken());
        assertEquals(0, AppDriver.nextStarted().getIntExtra("go_act", -1));
    }

    @Test
    public void changePasswordWithAWrongOldOneShowsTheServersMessage() {
        AppDriver.logIn(AppDriver.open(1), PHONE, "123456");
        Activity change = AppDriver.open(3);
        type(change, R.id.old_pwd_edit, "000000");
        type(change, R.id.new_pwd_edit, "abc789");
        type(change, R.id.confirm_pwd_edit, "abc789");
        AppDriver.click(change, R.id.change_pwd_button);
        // Waits for any toast rather than for isFinishing, because a refused change keeps the page
        // open.
        AppDriver.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
    }

    @Test
    public void logOutFromProfile() {
        AppDriver.logIn(AppDriver.open(1), PHONE, "123456");
        Activity profile = AppDriver.open(51);
        AppDriver.click(profile, R.id.mine_info_logout);
        AppDriver.until(profile::isFinishing, 5000);
        assertEquals("", account().getToken());
        // Logout clears the token both in memory and in the stored user.
        assertEquals("", AppEnvService.getInstance().messageStore.findUser().getToken());
    }

    @Test
    public void logInWithWeChatGoesOnToTheServerLogin() {
        Activity login = AppDriver.open(1);
        AppDriver.click(login, R.id.weiXin);
        Activity entry = AppDriver.follow();
        // The sign-in runs on past the entry page to the server login, which takes longer, hence
        // the 10 s limit.
        AppDriver.until(entry::isFinishing, 10000);
        assertTrue(login.isFinishing());
        assertTrue(account().isUnnomalLogin());
        assertTrue(account().getToken().length() > 0);
        // the server's member for the WeChat openid, with the head picture WeChat's user info gave
        assertEquals(server.account("").getString("name"), account().getNickname());
        assertTrue(account().getHeadPicUrl().endsWith("/files/wx_head_1.png"));
        assertEquals(account().getHeadPicUrl(), server.account("").getString("head"));

        // a sign-in code that WeChat refuses ends the sign-in with a message
        Activity refused = AppDriver.launch(new Intent(entry.getIntent()).putExtra("_wxapi_sendauth_resp_token", "used_code"));
        assertTrue(AppDriver.until(refused::isFinishing, 10000));
        assertEquals("微信登陆异常,稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithQq() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.tabHost.setCurrentTab(3);
        Activity login = AppDriver.open(1);
        AppDriver.click(login, R.id.qq);
        // Checked right after the click, with no wait: the QQ sign-in closes the login page by the
        // end of click's 200 ms.
        assertTrue(login.isFinishing());
        assertTrue(account().getNickname().startsWith("QQ用户"));
        // the bus server takes the QQ session as that QQ user's: 签到 earns points
        AppDriver.run(1000);
        AppDriver.click(home, R.id.mine_sign_up);
        AppDriver.until(() -> AppDriver.texts(home).contains("已签到"), 5000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        // Five points on the server's record show the check-in reached the server as this QQ user.
        assertEquals(5, server.account("").getIntValue("points"));
    }

    @Test
    public void bindPhoneConfirmsTheAccountsPassword() {
        AppDriver.logIn(AppDriver.open(1), PHONE, "123456");
        Activity profile = AppDriver.open(51);
        AppDriver.click(profile, R.id.account_info_phone_row);
        Activity bind = AppDriver.follow();
        // The bind page opens with the logged-in phone already shown.
        assertEquals(PHONE, AppDriver.text(bind, R.id.bpPct_telNum));
        // Here 123456 is the account's password, which this page confirms; it is not an SMS code.
        type(bind, R.id.bpPct_verify, "123456");
        AppDriver.click(bind, R.id.bpPtx_getVerify);
        AppDriver.until(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("授权信息确认成功,请进行接下来的步骤!", ShadowToast.getTextOfLatestToast());
        // The panel for the next steps is shown only once the password is confirmed.
        assertEquals(View.VISIBLE, bind.findViewById(R.id.bpPll_page).getVisibility());
    }
}
