/*
 * Offers route plans from the user's last known position to a station passed under "bussite".
 * onCreate takes the station's coordinate and name, sets the title, and builds a list backed by
 * BusLineFlowAdapter, with TravelPlanClickListener handling taps. It then reads the last location
 * from the AppEnvService database. RoutePlanTask starts only when both the start and the
 * destination coordinates are known. A toast appears only when no last location exists; a missing
 * destination coordinate skips the task silently.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusLineFlowAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

/**
 * Function activity for finding a route to current stop.
 */
public class GoHereFunctionActivity extends ExActivity {

    ListView listView;

    BusLineFlowAdapter siteAdapter;

    /**
     * Start point taken from the database's last location; while it is null no route task is
     * started.
     */
    GisCoord myLocation;

    /**
     * Destination coordinate of the passed station; null when the extra is absent or the station
     * returns none.
     */
    GisCoord siteLocation;

    /**
     * Fixed label for the start point, assigned only together with myLocation.
     */
    String myLocationLabel;

    String siteName;

    ApiClient netService;

    private StationDetail busSite;

    /**
     * Built during field initialization, so it already exists when onCreate attaches it to the
     * list.
     */
    private AdapterView.OnItemClickListener itemClickListener = new TravelPlanClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load service objects from environment wrapper.
        netService = AppEnvService.getInstance().netClient;
        Bundle data = this.getIntent().getExtras();
        if (data != null && data.containsKey("bussite")) {
            busSite = (StationDetail) data.getSerializable("bussite");
            siteLocation = busSite.getGisCoord();
            siteName = busSite.getName();
        }
        // The title below dereferences busSite, so the "bussite" extra is required even though the
        // check above tolerates its absence.
        setContentView(R.layout.activity_go_here_function);
        ((TextView) findViewById(R.id.tx_common_title)).setText("到 " + busSite.getName() + " 去");
        // Populate list of travel plans.
        listView = (ListView) findViewById(R.id.lv_gohere);
        siteAdapter = new BusLineFlowAdapter(this);
        listView.setAdapter(siteAdapter);
        listView.setOnItemClickListener(itemClickListener);
        // Attach back navigation listener.
        ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(new BackClickListener(this));
        // Update current location.
        if (AppEnvService.getInstance().database.getLastLocation() != null) {
            // The last location is read a second time here, and this second read is the value
            // stored.
            myLocation = AppEnvService.getInstance().database.getLastLocation();
            myLocationLabel = "我的位置";
        } else {
            UiEnvService.getInstance().showToast(this, "获取地址失败");
        }
        // Load plans if current location and destination both exist.
        if (myLocation != null && siteLocation != null) {
            new RoutePlanTask(this, this).execute();
        }
    }
}
