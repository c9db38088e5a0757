package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.home.LoginUserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import busserver.BusServer;

/** The user jobs of issue 12 (wallet, red packets, QR, favourites, recommendations, invites). */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    private BusServer server;

    @Before
    public void setUp() {
        server = BusServer.start();
        server.reset();
    }

    /** Logs in through the login screen as the user would. */
    private static void login(String phone) {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.LoginPhoneEdit)).setText(phone);
        ((EditText) login.findViewById(R.id.PasswordEdit)).setText("123456");
        AppDriver.click(login, R.id.login);
        assertTrue(AppDriver.until(() -> AppEnvService.getInstance().accountInfo.getToken() != null
                && AppEnvService.getInstance().accountInfo.getToken().length() > 0, 5000));
        while (AppDriver.nextStarted() != null) {
        }
    }

    private static <T extends Activity> T open(int code, Bundle bundle) {
        UiEnvService.getInstance().startActivity(code, bundle);
        return AppDriver.follow();
    }

    @Test
    public void probe() {
        login("13800000001");
        AppEnvService.getInstance().netClient.grabRedpacket("101");
        for (int code : new int[] { 112, 54, 56, 57, 63, 119, 127, 133 }) {
            try {
                Activity a = open(code, null);
                AppDriver.run(1500);
                System.out.println("PROBE " + code + " " + AppDriver.texts(a));
            } catch (Throwable t) {
                System.out.println("PROBE " + code + " FAIL " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
