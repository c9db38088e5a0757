/*
 * Inflates the bus-site info card into itself and keeps references to its name, distance,
 * arrival-time, state and update-time text views. It also holds the shared message store and a
 * date format. BaiduMapLayout finds the card by id and hides it with GONE.
 */
package com.lanlador.intelbus.map.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.dao.LocalRecordDao;

import java.text.SimpleDateFormat;

/**
 * 公交站点信息布局
 */
public class BusSiteInfoCardLayout extends RelativeLayout {
    
    private TextView          nameText;
    private TextView          distanceText;
    private TextView          arriveTimeText;
    private TextView          stateText;
    private TextView          updateTimeText;
    /**
     * 24-hour pattern with year-month-day before the time. SimpleDateFormat holds mutable state,
     * so each card keeps its own instance.
     */
    private SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context           context;
    private LocalRecordDao    prefs;

    public BusSiteInfoCardLayout(Context context) {
        super(context);
        this.context = context;
        this.initView();
    }
    
    public BusSiteInfoCardLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.initView();
    }
    
    /**
     * Both constructors set context before calling this, because inflation uses it.
     */
    private void initView() {
        prefs = AppEnvService.getInstance().messageStore;
        LayoutInflater.from(context).inflate(R.layout.bus_info_card_layout, this);
        nameText = ((TextView) this.findViewById(R.id.bus_site_name));
        distanceText = ((TextView) this.findViewById(R.id.distance));
        arriveTimeText = ((TextView) this.findViewById(R.id.arrive_time));
        stateText = ((TextView) this.findViewById(R.id.state));
        updateTimeText = ((TextView) this.findViewById(R.id.update_time));
    }
}
