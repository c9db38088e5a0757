/*
 * Shows one bus line on a Baidu map in four layers: the route polyline, every station, the station
 * that was passed in, and a subset of stations picked by index. onCreate reads the line, the
 * station and an array of index strings from the intent. It then builds the four overlays on the
 * BaiduMapLayout and registers this activity for map events. When getLineGisCoords is non-null the
 * overlays are drawn at once; otherwise LineInfoTask is started with the line id. onPause,
 * onResume and onDestroy are forwarded to the map layout. The "站序" button is configured but left
 * invisible, and the back icon finishes the activity.
 */
package com.lanlador.intelbus.ui.near;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.PolylineOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.map.widget.MapEventListener;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;
import java.util.List;

public class LineInfoSiteSeqMapActivity extends ExActivity implements View.OnClickListener,
        MapEventListener {

    /**
     * Owns the BaiduMap that all four overlays draw on.
     */
    private BaiduMapLayout mapLayout;

    /**
     * Route path parsed from the getLineGisCoordsOrigin string.
     */
    private PolylineOverlay polylineOverlay;

    /**
     * Every station of the line, drawn with bus_line_site_mark1 in mode 0.
     */
    private LabelOverlay siteOverlay;

    /**
     * Only the passed station, drawn with site_choice_icon in mode 1.
     */
    private LabelOverlay currentSiteOverlay;

    /**
     * Stations picked through the "busLine1" indexes, drawn with bus_info_site_icon.
     */
    private LabelOverlay selectedSitesOverlay;

    BusLineInfo busLine;

    private StationDetail site;

    /**
     * Stations looked up by the "busLine1" indexes; null when the "busLine" extra was absent.
     */
    private List sites;

    /**
     * Becomes 0 once the extras are read; otherwise it stays -1.
     */
    private int selectedIndex = -1;

    ApiClient netService;

    /**
     * Map movement, location and reset events are ignored; only marker taps get an answer.
     */
    @Override
    public final void onMapMoved(GisCoord center) {};

    @Override
    public final void onLocation(DirectedGisCoord location) {};

    @Override
    public final void onLocationReset() {};

    @Override
    public final boolean onMarkerSelected(Marker mark) {
        // A marker whose title equals LabelOverlay's class name returns true; any other marker
        // returns false.
        if (LabelOverlay.class.getName().equals(mark.getTitle()))
            return true;
        return false;
    }

    /**
     * Draws the route, all stations, the current station and the selected stations in that order.
     * zoomToSpan runs after each one, so the selected-stations overlay is zoomed last. A location
     * fix is requested after every run.
     */
    final void drawOverlays() {
        System.out.println(busLine.getLineGisCoordsOrigin() + "lineGiscoorOrigin");
        if (busLine.getLineGisCoordsOrigin() != null) {
            // The expected format is "lat,lng;lat,lng;...", and the first number of each pair
            // becomes the latitude. For example, "30.5,114.3;30.6,114.4" yields two points.
            String[] coordList = busLine.getLineGisCoordsOrigin().split(";");
            List GeoPointCoordList = new ArrayList();
            for (final String rawCoord : coordList) {
                // A pair with a missing comma or a non-numeric part is printed and skipped, so the
                // polyline holds only the pairs that parsed.
                try {
                    String[] coords = rawCoord.split(",");
                    GeoPointCoordList.add(new LatLng(Double.parseDouble(coords[0]), Double
                            .parseDouble(coords[1])));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A DataTypeException skips adding and zooming this layer only; the layers below still
            // draw.
            try {
                polylineOverlay.setOverlayData(GeoPointCoordList);
                polylineOverlay.addToMap();
                polylineOverlay.zoomToSpan();
            } catch (DataTypeException e) {
                e.printStackTrace();
            }
        }
        try {
            siteOverlay.setOverlayData(busLine.getBusSites());
            siteOverlay.addToMap();
            siteOverlay.zoomToSpan();
        } catch (DataTypeException e) {
            e.printStackTrace();
        }
        // The single current station is wrapped in a list, the same form the other overlays
        // receive.
        List l = new ArrayList();
        l.add(site);
        try {
            currentSiteOverlay.setOverlayData(l);
            currentSiteOverlay.addToMap();
            currentSiteOverlay.zoomToSpan();
        } catch (DataTypeException e) {
            e.printStackTrace();
        }
        try {
            selectedSitesOverlay.setOverlayData(sites);
            selectedSitesOverlay.addToMap();
            selectedSitesOverlay.zoomToSpan();
        } catch (DataTypeException e) {
            e.printStackTrace();
        }
        AppEnvService.getInstance().database.requestLocation();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_common_back) {
            finish();
        }
        // Opens screen 72 with the line under "entity"; the button is made invisible in onCreate.
        if (view.getId() == R.id.tx_common_more) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("entity", busLine);
            UiEnvService.getInstance().startActivity(72, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netService = AppEnvService.getInstance().netClient;
        setContentView(R.layout.activity_line_info_site_seq_map);
        Bundle encapsulatedBundle = getIntent().getExtras();
        if (encapsulatedBundle != null && encapsulatedBundle.containsKey("busLine")) {
            busLine = (BusLineInfo) encapsulatedBundle.getSerializable("busLine");
            site = (StationDetail) encapsulatedBundle.getSerializable("bussite");
            // Each entry is parsed with Integer.valueOf and used as a position in getBusSites. For
            // example, {"0","3"} picks the first and fourth stations; a non-numeric entry or an
            // out-of-range position throws.
            String[] s = encapsulatedBundle.getStringArray("busLine1");
            encapsulatedBundle.getInt("busLine2");
            selectedIndex = 0;
            List selectedSites = new ArrayList();
            for (int i = 0; i < s.length; i++) {
                selectedSites.add(busLine.getBusSites().get(Integer.valueOf(s[i])));
            }
            sites = selectedSites;
        }
        this.mapLayout = ((BaiduMapLayout) findViewById(R.id.map_line_info));
        this.mapLayout.disableFirstFix();
        siteOverlay = new LabelOverlay(this, this.mapLayout.getBaiduMap(),
                R.drawable.bus_line_site_mark1, this.mapLayout);
        siteOverlay.setMode(0);
        polylineOverlay = new PolylineOverlay(this, this.mapLayout.getBaiduMap(), this.mapLayout);
        currentSiteOverlay = new LabelOverlay(this, this.mapLayout.getBaiduMap(),
                R.drawable.site_choice_icon,
                this.mapLayout);
        currentSiteOverlay.setMode(1);
        selectedSitesOverlay = new LabelOverlay(this, this.mapLayout.getBaiduMap(),
                R.drawable.bus_info_site_icon,
                this.mapLayout);
        selectedSitesOverlay.setMode(0);
        // Routes the MapEventListener callbacks above to this activity.
        this.mapLayout.setEventListener(this);

        TextView tx = ((TextView) findViewById(R.id.tx_common_title));
        // Caps the title at 200dp, converted to pixels because setMaxWidth takes pixels.
        tx.setMaxWidth((int) PinyinUtil.dpToPx(this, 200));
        tx.setGravity(Gravity.CENTER);
        // Shows the text before the first "(", so "5(A-B)" shows "5". busLine is dereferenced
        // here, so the "busLine" extra is required.
        tx.setText(busLine.getLineName().contains("(") ? busLine.getLineName().subSequence(0,
                busLine.getLineName().indexOf("(")) : busLine.getLineName());

        ((TextView) findViewById(R.id.tx_common_more)).setText("站序");
        ((TextView) findViewById(R.id.tx_common_more)).setTextColor(getResources().getColor(
                R.color.deep_blue_color));
        ((TextView) findViewById(R.id.tx_common_more)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tx_common_more)).setVisibility(View.INVISIBLE);
        ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(this);
        if (busLine.getLineGisCoords() != null)
            drawOverlays();
        // The two checks are opposite, so exactly one of drawing now or loading happens.
        if (busLine.getLineGisCoords() == null) {
            new LineInfoTask(this, this).execute(new String[] {
                    busLine.getLineId()
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The layout unregisters itself from AppEnvService as it is destroyed.
        mapLayout.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the map view's paused and resumed state in step with the activity.
        mapLayout.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapLayout.onResume();
    }
}
