/*
 * Shows the details of one vehicle. onCreate reads a serialized SimpleInfo from the launching
 * intent, binds the header and a set of TextViews to their views, and shows the car number at
 * once. It then attaches a StopListAdapter to the stop list. BusArrivalTask starts last, with the
 * car number as its only argument and this activity passed twice. Every view field is assigned
 * before that task starts, so the order of the steps in onCreate matters. The package-private
 * fields can be reached by helpers in the same package that are given this activity.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.StopListAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.model.SimpleInfo;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

public class BusInfomationAcvitity extends ExActivity {

    /**
     * Network client taken from the AppEnvService singleton in onCreate; it stays null until then.
     */
    ApiClient netService;

    TextView nameText;

    TextView directionText;

    private TextView numberText;

    private TextView originText;

    private TextView destText;

    TextView firstStopText;

    TextView lastStopText;

    private TextView timeText;

    private TextView priceText;

    private TextView startTimeText;

    private TextView endTimeText;

    private ListView stopList;

    /**
     * Vehicle passed under the "entity" extra; it stays null when that extra is missing.
     */
    private SimpleInfo busInfo;

    /**
     * Created in onCreate with this activity as its context and bound to stopList before the task
     * starts.
     */
    StopListAdapter stopAdapter;

    /**
     * Cuts the text off at the first "(" or, if there is none, at the first "[".
     */
    static String stripBracketSuffix(String s) {
        // Round brackets are checked first, even when a square bracket comes earlier: "12[A](B)"
        // becomes "12[A]". A string with neither bracket is returned unchanged, and a null
        // argument throws.
        if (s.contains("(")) {
            s = s.substring(0, s.indexOf("("));
        } else if (s.contains("[")) {
            s = s.substring(0, s.indexOf("["));
        }
        return s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_business_infomation);

        Bundle data = this.getIntent().getExtras();
        // Callers must pass a SimpleInfo under "entity"; getCarNo() below dereferences busInfo
        // whether or not the extra was present.
        if (data != null && data.containsKey("entity")) {
            busInfo = (SimpleInfo) data.getSerializable("entity");
        }

        netService = AppEnvService.getInstance().netClient;

        ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(new BusInfomationBackListener(this));
        ((TextView) findViewById(R.id.tx_common_title)).setText("车辆信息");

        originText = (TextView) findViewById(R.id.tx_bus_origin);
        destText = (TextView) findViewById(R.id.tx_bus_destination);

        nameText = (TextView) findViewById(R.id.tx_bus_name);
        directionText = (TextView) findViewById(R.id.tx_bus_name_dire);

        numberText = (TextView) findViewById(R.id.tx_bus_number);
        // Filled straight from the extra, before any network work starts.
        numberText.setText("编号" + busInfo.getCarNo());

        firstStopText = (TextView) findViewById(R.id.tx_bus_first_stop);
        lastStopText = (TextView) findViewById(R.id.tx_bus_last_stop);

        timeText = (TextView) findViewById(R.id.tx_bus_interval_time);
        priceText = (TextView) findViewById(R.id.tx_bus_price);

        startTimeText = (TextView) findViewById(R.id.tx_bus_start_time);
        endTimeText = (TextView) findViewById(R.id.tx_bus_end_time);

        stopList = (ListView) findViewById(R.id.lv_bus_stop);
        stopAdapter = new StopListAdapter(this);
        stopList.setAdapter(stopAdapter);

        // Runs last, so every view field above is already assigned when the task is created.
        new BusArrivalTask(this, this).execute(new String[] { busInfo.getCarNo() });
    }
}
