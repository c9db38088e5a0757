/*
 * Tests the splash advert, the web page screen, the image screen and the calendar, started through
 * UiEnvService by screen number with a Bundle of arguments. setUp resets BusServer and clears
 * "first_use", so RootActivity skips the guide and startToNext returns whichever screen the start
 * goes to after the splash. An advert is shown only after a screen has cached the server's list
 * under "AdList". The web test drives ShadowWebView's client and history by hand, and back() sends
 * a full key press to test how the page handles back.
 */
package com.lanlador.intelbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlador.intelbus.cache.CacheUtil;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.ui.home.AdShowActivity;
import com.lanlador.intelbus.ui.home.LoginUserActivity;
import com.lanlador.intelbus.ui.home.RootActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.Date;

import busserver.BusServer;

/** The splash advert, the web page (80), the image page (81) and the calendar (82). */
@RunWith(RobolectricTestRunner.class)
public class UtilityJobsTest {

    @Before
    public void setUp() {
        BusServer.start().reset();
        // With "first_use" false every start takes the splash path, not the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("uushare", Context.MODE_PRIVATE).edit()
                .putBoolean("first_use", false).commit();
    }

    /** A later start: the splash, then the screen the app picks. */
    private static Activity startToNext() {
        Robolectric.buildActivity(RootActivity.class).setup();
        // Waits up to 6000 for the splash to queue its next screen; follow() builds that screen
        // and returns it.
        AppDriver.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 6000);
        return AppDriver.follow();
    }

    private static void back(Activity activity) {
        // Sends both down and up, since back handling may act on either key event.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** The reminders screen caches the server's splash adverts; the next start shows one; skip and tap. */
    @Test
    public void cachedSplashAdvertIsShownSkippedOrTapped() {
        startToNext();
        // Screen 121 is opened to make the app fetch and cache the adverts.
        UiEnvService.getInstance().startActivity(121, null);
        AppDriver.follow();
        // Waits until the cached "AdList" string is non-empty, i.e. the adverts were stored.
        assertTrue("no advert cached", AppDriver.until(
                () -> CacheUtil.getString("AdList", RuntimeEnvironment.getApplication()).length() > 0, 8000));

        // With an advert cached, the next start shows AdShowActivity instead of going straight on.
        Activity ad = startToNext();
        assertTrue(ad instanceof AdShowActivity);
        ImageView picture = (ImageView) ad.findViewById(R.id.adImage);
        // A BitmapDrawable with a bitmap shows the advert image was loaded, not just a
        // placeholder.
        assertTrue(picture.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) picture.getDrawable()).getBitmap());
        AppDriver.click(ad, R.id.shipText);
        Intent login = AppDriver.nextStarted();
        assertEquals(LoginUserActivity.class.getName(), login.getComponent().getClassName());
        // Skipping goes to LoginUserActivity with "go_act" 0; -1 is only the default if the extra
        // is missing.
        assertEquals(0, login.getIntExtra("go_act", -1));
        assertTrue(ad.isFinishing());

        // The cache is still filled, so this start shows the advert again.
        ad = startToNext();
        AppDriver.click(ad, R.id.adImage);
        Intent browser = AppDriver.nextStarted();
        // Tapping the picture opens the advert's address with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.bus-service.example:8002/clientweb/adv?id=2", browser.getDataString());
        // After the 3500 run no further screen is queued once the browser intent was taken by
        // nextStarted.
        AppDriver.run(3500);
        assertEquals("the tap leaves the advert by itself", null, AppDriver.nextStarted());
    }

    /** The web page loads its address, follows links in place (not tel:), and back walks the history. */
    @Test
    public void webPageFollowsLinksAndBackWalksHistory() {
        String first = "http://www.bus-service.example:8002/clientweb/adv?id=2";
        String second = "http://www.bus-service.example:8002/clientweb/adv?id=1";
        Bundle bundle = new Bundle();
        bundle.putString("title", "公交出行季");
        bundle.putString("url", first);
        // Screen 80 reads "title" for its bar and "url" for the address it loads.
        UiEnvService.getInstance().startActivity(80, bundle);
        Activity web = AppDriver.follow();
        assertTrue(AppDriver.texts(web).contains("公交出行季"));
        WebView view = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(view);
        assertEquals(first, page.getLastLoadedUrl());
        page.pushEntryToHistory(first);   // the engine commits each page it loads to the history

        // Calls the page's WebViewClient as the engine would on a link; the last loaded URL shows
        // it was loaded in place.
        page.getWebViewClient().shouldOverrideUrlLoading(view, second);
        // Records the newly loaded page so the history holds two entries for the back presses
        // below.
        page.pushEntryToHistory(page.getLastLoadedUrl());
        // A tel: link is not loaded in the view, so the last loaded URL stays the second page.
        page.getWebViewClient().shouldOverrideUrlLoading(view, "tel:0123-45678900");
        assertEquals(second, page.getLastLoadedUrl());
        // The first back goes back one page in the history without finishing; the second, with no
        // history left, finishes.
        back(web);
        assertEquals(first, view.getUrl());
        assertFalse(web.isFinishing());
        back(web);
        assertTrue(web.isFinishing());
    }

    /** The image page shows the picture it is given; the calendar returns the picked day with result 368. */
    @Test
    public void imagePageShowsItsPictureAndCalendarReturnsThePickedDate() {
        Activity home = startToNext();
        Bundle bundle = new Bundle();
        bundle.putString("title", "使用指南");
        // Screen 81 takes the picture as a drawable resource id under "res_id".
        bundle.putInt("res_id", R.drawable.welcome2);
        UiEnvService.getInstance().startActivity(81, bundle);
        Activity image = AppDriver.follow();
        assertTrue(AppDriver.texts(image).contains("使用指南"));
        // The shadow drawable's source resource id proves the shown image came from welcome2.
        assertEquals(R.drawable.welcome2, shadowOf(((ImageView) image.findViewById(R.id.img_view)).getDrawable()).getCreatedFromResId());
        AppDriver.click(image, R.id.img_back_btn);
        assertTrue(image.isFinishing());

        bundle = new Bundle();
        bundle.putString("title", "选择日期");
        // Screen 82 is started for a result with request code 1, so the calendar's result is
        // recorded on its shadow.
        UiEnvService.getInstance().startActivityForResult(82, bundle, 1);
        Activity calendar = AppDriver.follow();
        assertTrue(AppDriver.texts(calendar).contains("选择日期"));
        // Format "d" gives the day of month without a leading zero, such as "5", matching the cell
        // text.
        View today = find(calendar.findViewById(R.id.calendar_view), new SimpleDateFormat("d").format(new Date()));
        today.performClick();
        assertTrue(calendar.isFinishing());
        // The calendar finishes with result code 368 and the picked Date under "date".
        assertEquals(368, shadowOf(calendar).getResultCode());
        Date picked = (Date) shadowOf(calendar).getResultIntent().getSerializableExtra("date");
        // Only the yyyy-MM-dd part is compared, so the time of day in the returned Date does not
        // matter.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new SimpleDateFormat("yyyy-MM-dd").format(picked));
    }

    /** The first selectable day cell (a view carrying its Date) showing the text. */
    private static View find(View view, String text) {
        // Views tagged with a Date must be TextViews, since the check casts them; searches
        // depth-first and returns the first match, or null.
        if (view.getTag() instanceof Date && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
