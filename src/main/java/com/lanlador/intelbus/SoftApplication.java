/*
 * Sets the application up at start: after the base class set-up, it builds a table from integer
 * page codes to activity class names. It hands that table to AppEnvService.init, along with two
 * server base addresses, the package name and a short list of codes. On shutdown it fetches the
 * AppEnvService instance and makes one call on each of its database, message store and notify
 * service that is not null. The base class shutdown runs after that. The AppEnvService singleton
 * is the only state the two methods both touch.
 */
package com.lanlador.intelbus;

import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.BaseApplication;
import com.lanlador.intelbus.ui.acc.ChangeLoginPwdActivity;
import com.lanlador.intelbus.ui.acc.ForgetPwdActivity;
import com.lanlador.intelbus.ui.acc.ForgetPwdResetActivity;
import com.lanlador.intelbus.ui.acc.RegAccActivity;
import com.lanlador.intelbus.ui.attent.AttenBussiteSetUpActivity;
import com.lanlador.intelbus.ui.attent.AttentActivity;
import com.lanlador.intelbus.ui.attent.AtttenBussiteSetUpDetailActivity;
import com.lanlador.intelbus.ui.attent.GoBackWorkBusSiteAttentActivity;
import com.lanlador.intelbus.ui.attent.GoBackWorkLineQueryActivity;
import com.lanlador.intelbus.ui.attent.LbsSetupActivity;
import com.lanlador.intelbus.ui.attent.NomalAttenAtvitity;
import com.lanlador.intelbus.ui.chat.AddFriendsActivity;
import com.lanlador.intelbus.ui.chat.ChatActivity;
import com.lanlador.intelbus.ui.chat.FriendsInfoActivity;
import com.lanlador.intelbus.ui.chat.MatchPhoneContactActivity;
import com.lanlador.intelbus.ui.chat.NearMemberActivity;
import com.lanlador.intelbus.ui.home.AdShowActivity;
import com.lanlador.intelbus.ui.home.HomeActivity;
import com.lanlador.intelbus.ui.home.LoginUserActivity;
import com.lanlador.intelbus.ui.home.RootActivity;
import com.lanlador.intelbus.ui.mine.AdviceFeedBackActivity;
import com.lanlador.intelbus.ui.mine.MineActivitiesActivity;
import com.lanlador.intelbus.ui.mine.MineBindPhoneActivity;
import com.lanlador.intelbus.ui.mine.MineDistance;
import com.lanlador.intelbus.ui.mine.MineFavoriteActivity;
import com.lanlador.intelbus.ui.mine.MineInfoAboutActivity;
import com.lanlador.intelbus.ui.mine.MineInfoActivity;
import com.lanlador.intelbus.ui.mine.MineInfoEditActivity;
import com.lanlador.intelbus.ui.mine.MineLabelActivity;
import com.lanlador.intelbus.ui.mine.MineLaberEditActivity;
import com.lanlador.intelbus.ui.mine.MineNewsActivity;
import com.lanlador.intelbus.ui.mine.MinePopularAppActivity;
import com.lanlador.intelbus.ui.mine.MinePopularMerchantActivity;
import com.lanlador.intelbus.ui.mine.MineRedPacketActivity;
import com.lanlador.intelbus.ui.mine.MineWalletActivity;
import com.lanlador.intelbus.ui.mine.MoreActivity;
import com.lanlador.intelbus.ui.mine.QRScanActivity;
import com.lanlador.intelbus.ui.mine.SelectCityActivity;
import com.lanlador.intelbus.ui.mine.ShareFriendsActivity;
import com.lanlador.intelbus.ui.mine.WechatPicScanActtivity;
import com.lanlador.intelbus.ui.near.BusInfomationAcvitity;
import com.lanlador.intelbus.ui.near.GoHereFunctionActivity;
import com.lanlador.intelbus.ui.near.LineInfoSiteSeqMapActivity;
import com.lanlador.intelbus.ui.near.LineInfoSiteSeqWallActivity;
import com.lanlador.intelbus.ui.near.QuerryStuffActivity;
import com.lanlador.intelbus.ui.near.ShowQuerryResultMapViewActivity;
import com.lanlador.intelbus.ui.near.SiteRouteBusLineActivity;
import com.lanlador.intelbus.ui.surround.GetRedPacketActivity;
import com.lanlador.intelbus.ui.surround.GetRedPacketDetailActivity;
import com.lanlador.intelbus.ui.surround.MerchantDetailActivity;
import com.lanlador.intelbus.ui.surround.MerchantQuerryActivity;
import com.lanlador.intelbus.ui.surround.RedPacketRecordActivity;
import com.lanlador.intelbus.ui.transfer.FilterActivity;
import com.lanlador.intelbus.ui.transfer.MineInfoMapActivity;
import com.lanlador.intelbus.ui.transfer.TransferFilterActivity;
import com.lanlador.intelbus.ui.transfer.TravelPlanMapActivity;
import com.lanlador.intelbus.ui.transfer.TravelPlanWallActivity;
import com.lanlador.intelbus.ui.utilpage.CalendarActivity;
import com.lanlador.intelbus.ui.utilpage.PublicImageActivity;
import com.lanlador.intelbus.ui.utilpage.PublicWebActivity;
import com.lanlador.intelbus.ui.wallet.MyRedPacketActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseApplication, so both lifecycle methods call through to the base versions, set-up
 * first and shutdown last.
 */
public class SoftApplication extends BaseApplication
{

    public SoftApplication()
    {
    }

    @Override
    public void onCreate()
    {
        // Runs the base set-up before the page table is built, so whatever BaseApplication
        // prepares is in place by the time AppEnvService.init is called.
        super.onCreate();
        // page code -> activity class name; an empty name marks a code without a page
        Map hashmap = new HashMap();
        // getName gives the fully qualified name, so code 0 maps to
        // "com.lanlador.intelbus.ui.home.RootActivity"; the table holds plain strings, not Class
        // objects.
        hashmap.put(0, RootActivity.class.getName());
        hashmap.put(1, LoginUserActivity.class.getName());
        hashmap.put(2, RegAccActivity.class.getName());
        hashmap.put(3, ChangeLoginPwdActivity.class.getName());
        hashmap.put(4, ForgetPwdActivity.class.getName());
        hashmap.put(5, ForgetPwdResetActivity.class.getName());
        // Code 63 is put among the account codes, but as a map key it is found by value, not by
        // where it is inserted.
        hashmap.put(63, MineWalletActivity.class.getName());
        hashmap.put(6, HomeActivity.class.getName());
        hashmap.put(21, TravelPlanWallActivity.class.getName());
        hashmap.put(22, TravelPlanMapActivity.class.getName());
        hashmap.put(41, AddFriendsActivity.class.getName());
        hashmap.put(42, FriendsInfoActivity.class.getName());
        hashmap.put(43, MatchPhoneContactActivity.class.getName());
        hashmap.put(44, NearMemberActivity.class.getName());
        hashmap.put(45, ChatActivity.class.getName());
        hashmap.put(51, MineInfoActivity.class.getName());
        // Code 52 has no page. A lookup returns "" rather than null, so a caller can tell a known
        // but empty code from an absent one such as 50, which gets null.
        hashmap.put(52, "");
        hashmap.put(53, MineBindPhoneActivity.class.getName());
        hashmap.put(54, MineFavoriteActivity.class.getName());
        hashmap.put(55, SelectCityActivity.class.getName());
        hashmap.put(56, MinePopularMerchantActivity.class.getName());
        hashmap.put(57, MinePopularAppActivity.class.getName());
        hashmap.put(58, "");
        hashmap.put(59, "");
        hashmap.put(60, MineInfoAboutActivity.class.getName());
        // 62 is put before 61, and both map to empty strings; as with 119 and 118 below, insertion
        // order has no effect on lookups.
        hashmap.put(62, "");
        hashmap.put(61, "");
        hashmap.put(64, MineInfoEditActivity.class.getName());
        hashmap.put(70, FilterActivity.class.getName());
        hashmap.put(71, SiteRouteBusLineActivity.class.getName());
        hashmap.put(72, LineInfoSiteSeqWallActivity.class.getName());
        hashmap.put(73, LineInfoSiteSeqMapActivity.class.getName());
        // 74 and 75 are the last empty codes. The numbering also has gaps, such as 76 to 79, 83 to
        // 89, 91 to 111 and 126, and those codes get null from the map.
        hashmap.put(74, "");
        hashmap.put(75, "");
        hashmap.put(80, PublicWebActivity.class.getName());
        hashmap.put(81, PublicImageActivity.class.getName());
        hashmap.put(82, CalendarActivity.class.getName());
        hashmap.put(90, AdShowActivity.class.getName());
        hashmap.put(112, MyRedPacketActivity.class.getName());
        hashmap.put(113, MerchantDetailActivity.class.getName());
        hashmap.put(114, GoBackWorkLineQueryActivity.class.getName());
        hashmap.put(115, GoBackWorkBusSiteAttentActivity.class.getName());
        hashmap.put(116, QuerryStuffActivity.class.getName());
        hashmap.put(117, ShowQuerryResultMapViewActivity.class.getName());
        hashmap.put(119, ShareFriendsActivity.class.getName());
        hashmap.put(118, GoHereFunctionActivity.class.getName());
        hashmap.put(120, BusInfomationAcvitity.class.getName());
        hashmap.put(121, AttentActivity.class.getName());
        // Codes 23 and 24 continue the 21 and 22 range, although they are put after the 120s.
        hashmap.put(23, MineInfoMapActivity.class.getName());
        hashmap.put(24, TransferFilterActivity.class.getName());
        hashmap.put(122, NomalAttenAtvitity.class.getName());
        hashmap.put(123, AttenBussiteSetUpActivity.class.getName());
        hashmap.put(124, AtttenBussiteSetUpDetailActivity.class.getName());
        hashmap.put(125, LbsSetupActivity.class.getName());
        hashmap.put(127, QRScanActivity.class.getName());
        hashmap.put(128, GetRedPacketActivity.class.getName());
        hashmap.put(129, GetRedPacketDetailActivity.class.getName());
        hashmap.put(130, RedPacketRecordActivity.class.getName());
        hashmap.put(131, MineLabelActivity.class.getName());
        hashmap.put(132, MineDistance.class.getName());
        hashmap.put(133, MineRedPacketActivity.class.getName());
        hashmap.put(134, MoreActivity.class.getName());
        hashmap.put(135, AdviceFeedBackActivity.class.getName());
        hashmap.put(136, MineActivitiesActivity.class.getName());
        hashmap.put(137, MineNewsActivity.class.getName());
        hashmap.put(138, MineLaberEditActivity.class.getName());
        hashmap.put(139, WechatPicScanActtivity.class.getName());
        hashmap.put(140, MerchantQuerryActivity.class.getName());
        // The app's own package name, which init receives alongside the page table.
        String s = getPackageName();
        // The last argument lists three codes from the map: 0, 6 and 1, which resolve to
        // RootActivity, HomeActivity and LoginUserActivity. Changing those activities' codes above
        // means changing this array as well.
        AppEnvService.init(this, "", "http://www.bus-service.example:8002/opengw/", "http://www.bus-service.example:8002/clientweb/", "", "YOUR_APP_ID", "YOUR_APP_KEY", s, hashmap, new int[] {
            0, 6, 1
        });
    }

    /**
     * Cleanup touches only services that exist. Each AppEnvService field is checked for null
     * before use, so a service that was never created is skipped instead of throwing.
     */
    @Override
    public void onTerminate()
    {
        AppEnvService appenvservice = AppEnvService.getInstance();
        if (appenvservice.database != null)
        {
            appenvservice.database.stopLocation();
        }
        if (appenvservice.messageStore != null)
        {
            appenvservice.messageStore.openDatabase();
        }
        if (appenvservice.notifyService != null)
        {
            appenvservice.notifyService.stop();
        }
        // The base shutdown runs last, after the three services above have been handled.
        super.onTerminate();
    }
}
