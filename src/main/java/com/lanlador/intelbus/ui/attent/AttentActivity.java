/*
 * Hosts a three-page ViewPager of go-to-work, back-from-work and arrival-reminder fragments,
 * switched by three tab labels, plus an advertising carousel at the top. Tab clicks move the pager
 * and restyle the tabs, and the action button opens screen 114 with the current page index as
 * fromAttenAct. initAdViews builds the carousel from an AdResult and starts adThread, whose
 * runnable gets this activity and its fields such as currentAdIndex and the volatile alive flag.
 * onDestroy clears alive and unregisters the message listener added in onCreate.
 */
package com.lanlador.intelbus.ui.attent;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.HomeHeadAdvAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.MessageListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;
import com.lanlador.intelbus.model.AdResult;
import com.lanlador.intelbus.model.CityInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExFragmentActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AttentActivity extends ExFragmentActivity implements View.OnClickListener,
        MessageListener {

    // 初始化广告轮播及指示点
    static void initAdViews(AttentActivity activity, AdResult adResult) {
        // Must run at most once per activity, because it starts adThread and a Thread can be
        // started only once. With ad items it inflates one page per item and hands their image
        // views to AttentImageLoadThread to fill in the background. With no items it shows the
        // default images, which here is one page.
        int i = 0;
        activity.dotLayout = (LinearLayout) activity.findViewById(R.id.ad_dot_layout);
        activity.adPager = (ViewPager) activity.findViewById(R.id.ad_view_pager);
        LayoutInflater inflater = LayoutInflater.from(activity);
        activity.adViews = new ArrayList();
        if (adResult != null && adResult.getItems() != null && adResult.getItems().size() > 0) {
            // Despite its name, dots holds the ad pages' image views for the loading thread; the
            // indicator dots are built separately by addDots.
            activity.dots = new ImageView[adResult.getItems().size()];
            for (int index = 0; index < adResult.getItems().size(); index++) {
                View view = inflater.inflate(R.layout.ad_image_page, null);
                activity.dots[index] = (ImageView) view.findViewById(R.id.ad_image);
                activity.adViews.add(view);
            }
            new AttentImageLoadThread(activity, adResult.getItems().toArray()).start();
        } else {
            for (; i < activity.defaultAdImages.length; i++) {
                View view = inflater.inflate(R.layout.ad_image_page, null);
                ((ImageView) view.findViewById(R.id.ad_image)).setImageResource(activity.defaultAdImages[i]);
                activity.adViews.add(view);
            }
        }
        activity.adAdapter = new HomeHeadAdvAdapter(activity.adViews);
        activity.adPager.setAdapter(activity.adAdapter);
        // The indicator count follows the page count, so a single default page gets no dots.
        activity.addDots(activity.adViews.size(), activity.dotLayout);
        activity.adThread.start();
        activity.adPager.setOnPageChangeListener(new AttentPageSelectListener(activity));
        activity.adPager.setOnTouchListener(new AttentTouchListener(activity));
    }

    @Override
    public final void onAccountLoaded(CityInfo info) {
        AppEnvService.getInstance().accountInfo
                .hasCityName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_attentive_back:// 后退按钮
                onBackPressed();
                break;
            case R.id.iv_attent_action:// 行动按钮
                // The current page index goes out unchanged as fromAttenAct, so the same screen
                // 114 serves all three tabs.
                switch (pager.getCurrentItem()) {
                    case 0: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromAttenAct", 0);// 0 表示从去上班页面跳转到添加站点页面

                        UiEnvService.startActivity(114, bundle);
                    }
                    break;
                    case 1: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromAttenAct", 1);// 1 表示从下班页面跳转到添加站点页面
                        UiEnvService.startActivity(114, bundle);
                        break;
                    }
                    case 2: {
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromAttenAct", 2);
                        UiEnvService.startActivity(114, bundle);
                    }

                    default:
                        break;
                }
                break;
            // Each tab case sets the pager page and then restyles all three tabs, giving the
            // chosen one the highlight color and a visible indicator. The action button stays
            // visible on every tab.
            case R.id.tv_action_morning:// 上班tab按钮
                pager.setCurrentItem(0);
                tabGoWork.setTextColor(getResources().getColor(R.color.yel_ffa701));
                indicatorGoWork.setVisibility(View.VISIBLE);
                tabBackWork.setTextColor(Color.BLACK);
                indicatorBackWork.setVisibility(View.INVISIBLE);
                tabRemind.setTextColor(Color.BLACK);
                indicatorRemind.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_action_evening:// 下班tab按钮
                pager.setCurrentItem(1);
                tabGoWork.setTextColor(Color.BLACK);
                indicatorGoWork.setVisibility(View.INVISIBLE);
                tabBackWork.setTextColor(getResources().getColor(R.color.yel_ffa701));
                indicatorBackWork.setVisibility(View.VISIBLE);
                tabRemind.setTextColor(Color.BLACK);
                indicatorRemind.setVisibility(View.INVISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_action_setnotification:// 到站提醒tab按钮
                pager.setCurrentItem(2);
                tabGoWork.setTextColor(Color.BLACK);
                indicatorGoWork.setVisibility(View.INVISIBLE);
                tabBackWork.setTextColor(Color.BLACK);
                indicatorBackWork.setVisibility(View.INVISIBLE);
                tabRemind.setTextColor(getResources().getColor(R.color.yel_ffa701));
                indicatorRemind.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.VISIBLE);
                break;
        }
    }

    TextView tabGoWork;
    TextView tabBackWork;
    TextView tabRemind;
    View indicatorGoWork;
    View indicatorBackWork;
    View indicatorRemind;
    ImageView actionButton;
    private ViewPager pager;
    private AttentPagerAdapter pagerAdapter;

    HomeHeadAdvAdapter adAdapter;
    ArrayList adViews;
    ViewPager adPager;
    LinearLayout dotLayout;
    ImageView[] dots;

    /**
     * Holds one entry per fallback page; its length sets how many default pages appear when no ads
     * load.
     */
    int[] defaultAdImages = new int[]{R.drawable.ad_default};
    volatile boolean alive = true;
    int currentAdIndex = 0;
    private DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd H:m");
    private boolean running = false;
    private int interval = 30000;
    ApiClient netClient;
    private LocalRecordDao alarmStore;

    @SuppressLint("HandlerLeak")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        setContentView(R.layout.activity_attent);
        // Only the two known values change fromNoticeType; any other value leaves it at -1.
        if (bundle != null && bundle.containsKey("fromnotice")) {
            if (bundle.get("fromnotice").equals("fromnotice")) {
                fromNoticeType = 1;
            }
            if (bundle.get("fromnotice").equals("notice_normal")) {
                fromNoticeType = 0;
            }

        }
        // Both come from the app-wide AppEnvService, so this screen uses the shared network client
        // and record store.
        this.netClient = AppEnvService.getInstance().netClient;
        this.alarmStore = AppEnvService.getInstance().messageStore;

        tabGoWork = (TextView) findViewById(R.id.tv_action_morning);
        tabBackWork = (TextView) findViewById(R.id.tv_action_evening);
        tabRemind = (TextView) findViewById(R.id.tv_action_setnotification);

        indicatorGoWork = findViewById(R.id.v_indicator_morning);
        indicatorBackWork = findViewById(R.id.v_indicator_evening);
        indicatorRemind = findViewById(R.id.v_indicator_setnotification);

        tabGoWork.setOnClickListener(this);
        tabBackWork.setOnClickListener(this);
        tabRemind.setOnClickListener(this);

        findViewById(R.id.iv_attentive_back).setOnClickListener(this);
        actionButton = (ImageView) findViewById(R.id.iv_attent_action);
        actionButton.setOnClickListener(this);

        pager = (ViewPager) findViewById(R.id.vp_attent_activity);
        List<Fragment> fs = new ArrayList<Fragment>();
        fs.add(new GoWorkAttentFragment());
        fs.add(new BackWorkAttentFragment());
        fs.add(new RemindDebusFragment());
        // Fragment order fixes the page indices that the tabs and action button rely on: 0 is
        // go-to-work, 1 is back-from-work and 2 is the arrival reminder.
        pagerAdapter = new AttentPagerAdapter(this, getSupportFragmentManager(), fs);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(pageChangeListener);
        // Visits pages 2 and 1 before settling on 0. Each step that changes the page is reported
        // to pageChangeListener, which was set just above.
        pager.setCurrentItem(2);
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        // A notice of type 1 opens on the back-from-work page; type 0 stays on page 0.
        if (fromNoticeType == 1) {
            System.out.println(fromNoticeType + "fromNotice");
            pager.setCurrentItem(1);
        } else if (fromNoticeType == 0) {
            pager.setCurrentItem(0);
        }
        // Registered here and removed in onDestroy, so callbacks such as onAccountLoaded arrive
        // only while the activity exists.
        AppEnvService.getInstance().addMessageListener(this);

        new AttentActivityLoadTask(AttentActivity.this).execute();
        handler = new AttentHandler(this);
    }

    @Override
    public void onDestroy() {
        AppEnvService.getInstance().removeMessageListener(this);
        // alive is volatile, so threads started by this activity see the false at once.
        this.alive = false;
        super.onDestroy();
    }

    private int fromNoticeType = -1;// 来自从notice进来的intent类型(-1 normal, 0 fromNoticeNormal, 1 fromNotice)

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Rebuilds the indicator row from scratch, with one view per page tagged "ivPos0", "ivPos1"
     * and so on, and the first shown as focused. With num 0 or 1 the row is left empty. Any
     * exception is printed and swallowed.
     */
    final void addDots(int num, LinearLayout dotRoot) {
        try {
            dotRoot.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(this);
            if (num > 1) {
                for (int i = 0; i < num; i++) {
                    View parent = inflater.inflate(R.layout.view_indicator, null);
                    ImageView iv_pos = (ImageView) parent.findViewById(R.id.hadvIndicator);
                    iv_pos.setTag("ivPos" + i);
                    if (i == 0)
                        iv_pos.setImageResource(R.drawable.dot_focusd);
                    dotRoot.addView(parent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*ViewPager 页面切换监听*/
    private ViewPager.OnPageChangeListener pageChangeListener = new AttentPageChangeListener(AttentActivity.this);

    /**
     * Started only by initAdViews; its runnable receives this activity, giving it access to
     * currentAdIndex, adPager and alive.
     */
    Thread adThread = new Thread(new AttentActivityAutoScrollRunnable(AttentActivity.this));
}
