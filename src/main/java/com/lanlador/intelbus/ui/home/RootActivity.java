/*
 * Runs the launch screen. onCreate loads the saved account, picks and hashes a device ID, records
 * app and OS versions, registers for account messages, shows a two-page swipe guide on first use
 * only, registers the sharing platforms, prepares a progress dialog, starts a version check and
 * asks for a location. The static helpers choose the next screen: access$1900 loads the cached ad
 * list and opens activity 90 when a downloaded splash ad exists, otherwise activity 6. The back
 * key is swallowed here.
 */
package com.lanlador.intelbus.ui.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.lanlador.framework.util.HashUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.CacheUtil;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.MessageListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.AdInfo;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.model.VersionInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 首次显示的Activity
 */
public class RootActivity extends ExActivity implements MessageListener {
    /**
     * Set true only by access$1800.
     */
    boolean adShown = false;
    private int adDelayMillis = 1000;
    RelativeLayout rootLayout;
    ApiClient networkService;
    ProgressDialog progressDialog;
    VersionInfo dataStore;
    /** 首次登录滑动页面用的变量 */
    SharedPreferences preferences;
    private ViewPager viewPager;
    private ImageView guideImage;
    /**
     * Pages of the guide, one ImageView per entry in guideImageIds, filled only on first use.
     */
    private ImageView[] pageDots;
    private TextView enterButton;
    /** 首次登录滑动页面用引导图片 */
    private int[] guideImageIds = {R.drawable.welcome1, R.drawable.welcome2 };
    /**制定开屏广告启动页面的延迟时间 */
    int splashDelayMillis = 3000;
    /** 首次登陆 使用的滑动事件 */
    private OnPageChangeListener pageChangeListener = new RootPageChangeListener(this);

    // 是否存在已下载到本地的开屏广告图片(类型123)
    static boolean hasCachedAd() {
        // Scans pendingItems for an ad of image type 123 whose file exists under imageDir with the
        // hashed URL as its name, returning true at the first hit; an empty list or no such file
        // gives false.
        boolean result = false;
        for(int i = 0 ; i < AppEnvService.getInstance().pendingItems.size(); i++){
        	String hashedName = HashUtil.hash((AppEnvService
					.getInstance().pendingItems.get(i).getImageUrl()).getBytes());
            String filePath = AppEnvService.getInstance().imageDir + "/";
            if(AppEnvService.getInstance().pendingItems.get(i).getImageType()==123){
                File file = new File(filePath + hashedName);
                if (file.exists()) {
                	result = true;
                	return result;
                }
            }
        }
        return result;
    }

    /**
     * Static setter that lets code holding only a RootActivity reference flag adShown.
     */
    static void access$1800(RootActivity activity) {
        activity.adShown = true;
    }

    // 读取缓存的广告列表, 按是否已有下载好的开屏广告决定打开的页面
    static void access$1900(RootActivity activity) {
        // Reads the ad list cached under the key AdList; null or empty text falls back to an empty
        // list, so pendingItems is never null after this method.
        String adListJson = CacheUtil.getString("AdList", activity);
        if (adListJson != null && !"".equals(adListJson)) {
            // SupportNonPublicField lets fastjson fill AdInfo fields that are not public.
            AppEnvService.getInstance().pendingItems = JSON.parseObject(adListJson, new TypeReference<List<AdInfo>>() {}, Feature.SupportNonPublicField);
        } else {
            AppEnvService.getInstance().pendingItems = new ArrayList<>();
        }
        // For example a list with two type-123 ads whose images were never downloaded still goes
        // to activity 6, because hasCachedAd finds no file.
        if (!AppEnvService.getInstance().pendingItems.isEmpty() && hasCachedAd()) {
            UiEnvService.getInstance().startActivity(90, null);
        } else {
            UiEnvService.getInstance().startActivity(6, null);
        }
    }

    public RootActivity() {
        super(1, false);
    }

    @Override
    public final void onAccountLoaded(CityInfo cityInfo) {
		// The city's numeric id is stored as a string, then the whole account is written back
		// through messageStore.
		AppEnvService.getInstance().accountInfo.setCityId(String.valueOf(cityInfo.getId()));
		AppEnvService.getInstance().accountInfo.setCityName(
				cityInfo.getCityName());
		AppEnvService.getInstance().messageStore
				.saveUser(AppEnvService.getInstance().accountInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.networkService = AppEnvService.getInstance().netClient;
        setContentView(R.layout.root_activity);
        this.preferences = getSharedPreferences("uushare", Context.MODE_PRIVATE);// 获取数据
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // dpi receives the screen width in pixels, not a density value.
        AppEnvService.getInstance().dpi = metrics.widthPixels;
        // The saved user replaces accountInfo before anything else in this method reads it.
        AppEnvService.getInstance().accountInfo = AppEnvService.getInstance().messageStore
                .findUser();

        // 通过手机唯一标识创建设备ID
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String IMEI = tm.getDeviceId();
        String IMSI = tm.getSubscriberId();
        String androidId = Settings.System.getString(getContentResolver(),
                Settings.System.ANDROID_ID);
        // Picks the first non-blank of IMEI, IMSI and Android ID; blanks after trimming are
        // skipped, and if all three are blank deviceId keeps whatever it held before.
        if (IMEI != null && !"".equals(IMEI.trim())) {
            AppEnvService.getInstance().deviceId = IMEI;
        } else if (IMSI != null && !"".equals(IMSI.trim())) {
            AppEnvService.getInstance().deviceId = IMSI;
        } else if (androidId != null && !"".equals(androidId.trim())) {
            AppEnvService.getInstance().deviceId = androidId;
        }

        try {
            // deviceId is replaced by the hash of its UTF-8 bytes; any exception in this block
            // skips the remaining version and model assignments, which keep their old values.
            AppEnvService.getInstance().deviceId = HashUtil
                    .hash(AppEnvService.getInstance().deviceId.getBytes("UTF-8"));
            // 当前应用版本号
		    AppEnvService.getInstance().versionName = PinyinUtil
                    .getVersionName(this);
            // 当前操作系统名称及版本信息
		    AppEnvService.getInstance().deviceModel = Build.MANUFACTURER
                    .toUpperCase(Locale.getDefault()) + "_" + Build.MODEL;
		    AppEnvService.getInstance().osVersion = Build.VERSION.RELEASE;

        } catch (Exception e) {
            e.printStackTrace();
        }

		// Registers this activity as a MessageListener, whose callbacks include onAccountLoaded.
		AppEnvService.getInstance().addMessageListener(this);

        // 检测APP,是否是第一次使用; 如果是,启动滑动引导页面;
        if (preferences.getBoolean("first_use", true)) {
            viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
            guideImage = (ImageView) findViewById(R.id.guide_image);
            enterButton = (TextView) findViewById(R.id.enter_home_page);
            // 引导滑动页面事件
            pageDots = new ImageView[guideImageIds.length];
            // Builds one page per guide image; only the last page gets RootClickListener, so it is
            // the only clickable page.
            for (int i = 0; i < pageDots.length; i++) {
                ImageView imageView = new ImageView(this);
                //设置当前页图片
                imageView.setImageResource(guideImageIds[i]);
                pageDots[i] = imageView;
                // 设置最后一页的跳转页面
                if (i == pageDots.length -1){
                    imageView.setOnClickListener(new RootClickListener(this));
                }
            }
            // ViewPager显示引导页面
            viewPager.setVisibility(View.VISIBLE);
            viewPager.setAdapter(new vpAdapter(pageDots));
            viewPager.setOnPageChangeListener(this.pageChangeListener);

            // 隐藏引导页面
            guideImage.setVisibility(View.INVISIBLE);

            // The flag is cleared right after the guide is set up, and commit writes it
            // synchronously, so the guide appears on the first launch only.
            preferences.edit().putBoolean("first_use", false).commit();
        }

        // 创建分享
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        // One map is reused for all six platforms; clearing it after each registration keeps one
        // platform's keys out of the next, and Id and SortId run from 1 to 6 in registration
        // order.
        HashMap<String, Object> devInfo = new HashMap<String, Object>();
        devInfo.put("Id", "1");
        devInfo.put("SortId", "1");
        devInfo.put("AppKey", "YOUR_WEIBO_APP_KEY");
        devInfo.put("AppSecret", "YOUR_WEIBO_APP_SECRET");
        devInfo.put("RedirectUrl", "http://www.sharesdk.cn");
        devInfo.put("ShareByAppClient", "true");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, devInfo);
        devInfo.clear();

        devInfo.put("Id", "2");
        devInfo.put("SortId", "2");
        devInfo.put("AppId", "YOUR_QQ_APP_ID");
        devInfo.put("AppKey", "YOUR_QQ_APP_KEY");
        devInfo.put("ShareByAppClient", "true");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QQ.NAME, devInfo);
        devInfo.clear();

        devInfo.put("Id", "3");
        devInfo.put("SortId", "3");
        devInfo.put("AppId", "YOUR_QQ_APP_ID");
        devInfo.put("AppKey", "YOUR_QQ_APP_KEY");
        devInfo.put("ShareByAppClient", "true");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(QZone.NAME, devInfo);
        devInfo.clear();

        devInfo.put("Id", "4");
        devInfo.put("SortId", "4");
        devInfo.put("AppId", "YOUR_WECHAT_APP_ID");
        devInfo.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        devInfo.put("BypassApproval", "false");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, devInfo);
        devInfo.clear();

        devInfo.put("Id", "5");
        devInfo.put("SortId", "5");
        devInfo.put("AppId", "YOUR_WECHAT_APP_ID");
        devInfo.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        devInfo.put("BypassApproval", "true");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, devInfo);
        devInfo.clear();

        devInfo.put("Id", "6");
        devInfo.put("SortId", "6");
        devInfo.put("Enable", "true");
        ShareSDK.setPlatformDevInfo(ShortMessage.NAME, devInfo);

        // These lookups run on every launch, so the fields are set even when the first-use block
        // was skipped.
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        viewPager = (ViewPager) findViewById(R.id.guide_view_pager);
        guideImage = (ImageView) findViewById(R.id.guide_image);

        this.progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("下载");
        progressDialog.setIcon(android.R.drawable.ic_dialog_info);
        progressDialog.setMessage("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // setCancelable(false) keeps the back key from dismissing the dialog once it is shown.
        progressDialog.setCancelable(false);

        VersionCheckTask versionCheckTask = new VersionCheckTask(this, this);
        versionCheckTask.execute();

       this.handler = new RootHandler(this);
       AppEnvService.getInstance().database.requestLocation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        super.onKeyDown(keyCode, event);
        // The back key is consumed by returning true, so it cannot leave the launch screen; other
        // keys return super's result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 引导页面用的适配器
     */
    public class vpAdapter extends PagerAdapter {
        /**
         * Holds pages built by the caller and hands them out by position; it never creates views
         * itself.
         */
        private ImageView[] images ;

        /**
         * @param images 待显示的页面数组
         */
        public vpAdapter(ImageView[] images) {
            this.images = images;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added for this position.
            container.removeView(images[position]);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images[position]);
            // The page key returned is the view itself, which is why isViewFromObject compares by
            // identity.
            return images[position];
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


}
