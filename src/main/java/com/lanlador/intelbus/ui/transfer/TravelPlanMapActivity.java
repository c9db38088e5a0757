/*
 * Shows one travel plan on a Baidu map, with a short route summary above it. onCreate reads the
 * plan and both names from the intent extras, builds the header, then calls populateRoute.
 * populateRoute walks the plan items in order: each bus segment adds a label to the flow layout
 * and draws its own polyline, and each walk segment draws a dotted line. Transfer stations are
 * collected and drawn together with start and end markers in one label overlay. Lifecycle calls
 * are forwarded to the map layout, and marker taps from that overlay are routed back to it.
 */
package com.lanlador.intelbus.ui.transfer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.map.exception.DataTypeException;
import com.lanlador.intelbus.map.overlay.DottedLineOverlay;
import com.lanlador.intelbus.map.overlay.LabelOverlay;
import com.lanlador.intelbus.map.overlay.PolylineOverlay;
import com.lanlador.intelbus.map.widget.BaiduMapLayout;
import com.lanlador.intelbus.map.widget.MapEventListener;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model.TravelPlan;
import com.lanlador.intelbus.model.TravelPlanItem;
import com.lanlador.intelbus.model2.DirectedGisCoord;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.model2.RouteSegment;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.SegmentType;
import com.lanlador.intelbus.ui.ExActivity;
import com.lanlador.intelbus.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class TravelPlanMapActivity extends ExActivity implements View.OnClickListener, MapEventListener {
  private TextView dateView;
  private TextView durationView;
  private FlowLayout routeLayout;
  /**
   * One drawable is shared by every bus label in the flow layout, so each use resets its bounds.
   */
  private Drawable busIcon;
  private ApiClient netClient;
  private BaiduMap baiduMap;
  private ImageView backButton;
  private BaiduMapLayout mapLayout;
  private LabelOverlay endpointOverlay;
  private PolylineOverlay busLineOverlay;
  private DottedLineOverlay walkLineOverlay;
  private TravelPlan travelPlan;
  private String startName;
  private String endName;
  /**
   * Collects the points of every walk segment, in plan order, across the whole plan.
   */
  private List routePoints = new ArrayList();

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.header_back) {
      finish();
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    netClient = AppEnvService.getInstance().netClient;
    setContentView(R.layout.plan_map);

    Bundle extras = getIntent().getExtras();
    // Without the travel_plan key, the plan and both names stay null, and the header code and
    // populateRoute below dereference them.
    if (extras != null && extras.containsKey("travel_plan")) {
      travelPlan = (TravelPlan) extras.getSerializable("travel_plan");
      startName = extras.getString("startname");
      endName = extras.getString("endname");
    }

    backButton = (ImageView) findViewById(R.id.header_back);
    backButton.setOnClickListener(this);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT);
    // 10dp is converted to pixels for this screen's density. The new params replace the back
    // button's previous layout params entirely.
    lp.setMargins((int) PinyinUtil.dpToPx(this, 10), 0, 0, 0);
    backButton.setLayoutParams(lp);

    TextView textView = (TextView) findViewById(R.id.header_title);
    StringBuilder s = new StringBuilder("起点：");
    // Only the text before the first '(' is kept, so "Station(North)" shows as "Station"; a name
    // without '(' is shown whole.
    s.append(startName.contains("(") ? startName.subSequence(0, startName.indexOf("(")) : startName);
    s.append("\n终点：");
    s.append(endName.contains("(") ? endName.subSequence(0, endName.indexOf("(")) : endName);
    textView.setText(s.toString());
    textView.setTextColor(Color.parseColor("#71716F"));
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);

    dateView = (TextView) findViewById(R.id.txt_travel_plan_date);
    durationView = (TextView) findViewById(R.id.txt_travel_plan_duration);
    routeLayout = (FlowLayout) findViewById(R.id.travel_plan_route);
    busIcon = getResources().getDrawable(R.drawable.icon_bus);

    mapLayout = (BaiduMapLayout) findViewById(R.id.navi_map_view);
    mapLayout.disableFirstFix();
    baiduMap = mapLayout.getMapView().getMap();
    // Removes the map view's child at index 1, which requires that view to have at least two
    // children at this point.
    mapLayout.getMapView().removeViewAt(1);

    //populate map
    endpointOverlay = new LabelOverlay(this, mapLayout.getBaiduMap(), R.drawable.marker_station, mapLayout);
    // These two overlays are created here, but populateRoute replaces them with a new instance for
    // each segment.
    busLineOverlay = new PolylineOverlay(this, mapLayout.getBaiduMap(), mapLayout);
    walkLineOverlay = new DottedLineOverlay(this, mapLayout.getBaiduMap(), mapLayout);

    mapLayout.setEventListener(this);
    populateRoute();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The map layout unregisters itself from the service as it is destroyed.
    mapLayout.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    mapLayout.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapLayout.onPause();
  }

  /**
   * Parses ';'-separated "lon,lat" pairs into LatLng, which takes latitude first. For example,
   * "120.1,30.2;120.2,30.3" adds (30.2, 120.1) and (30.3, 120.2). A malformed pair is logged and
   * skipped, and a null string adds nothing.
   */
  private static void addWalkPoints(List list, RouteSegment routeseg) {
    if (routeseg.getLineGisCoordsOrigin() == null) {
      return;
    }

    String as[] = routeseg.getLineGisCoordsOrigin().split(";");
    for (String point : as) {
      try {
        String pointdata[] = point.split(",");
        double lon = Double.parseDouble(pointdata[0]);
        double lat = Double.parseDouble(pointdata[1]);
        LatLng latlng = new LatLng(lat, lon);
        list.add(latlng);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Same parsing as addWalkPoints, applied to a bus line's coordinate string.
   */
  private static void addBusLinePoints(List list, BusLineInfo busLineInfo) {
    if (busLineInfo.getLineGisCoordsOrigin() == null) {
      return;
    }

    String as[] = busLineInfo.getLineGisCoordsOrigin().split(";");
    for (String point : as) {
      try {
        String pointdata[] = point.split(",");
        double lon = Double.parseDouble(pointdata[0]);
        double lat = Double.parseDouble(pointdata[1]);
        LatLng latlng = new LatLng(lat, lon);
        list.add(latlng);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  private void populateRoute() {
    // A null planTime shows as empty. Otherwise the value must parse as a long, or Long.parseLong
    // throws before formatting.
    dateView.setText(travelPlan.getPlanTime() == null ? "" : TimeFormatUtil.formatTime(Long.parseLong(travelPlan.getPlanTime())));
    durationView.setText(travelPlan.getPlanWalkDistance());

    List transferStations = new ArrayList();
    List busLinePoints = new ArrayList();
    List walkLinePoints = new ArrayList();

    // Bus and walk segments are drawn as soon as they are met. Transfer stations wait for the
    // single label overlay after the loop.
    for (int i = 0; i < travelPlan.getItems().size(); i++) {
      TravelPlanItem item = (TravelPlanItem) travelPlan.getItems().get(i);
      if (item.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
        // The arrow is added only from the third item on, and only when the item two places back
        // is also a bus line.
        if (i >= 2
            && ((TravelPlanItem) travelPlan.getItems().get(i - 2)).getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
          // For example, items bus, transfer, bus put an arrow before the bus at index 2, while
          // bus, walk, transfer, bus put none before index 3.
          ImageView imageView = new ImageView(this);
          imageView.setImageResource(R.drawable.music_arrows);
          routeLayout.addView(imageView);
        }

        //display bus info
        BusLineInfo busLine = (BusLineInfo) item.getItem();
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(5);
        StringBuilder s = new StringBuilder();
        // Label is the line name followed by the stop count in brackets; for example, line "K1"
        // with 6 stops shows "K1[6站]".
        s.append(busLine.getLineName()).append("[").append(item.getStopSites()).append("站]");
        textView.setText(s.toString());
        textView.setTextColor(getResources().getColor(R.color.theme_green));
        // setCompoundDrawables draws nothing without bounds, unlike the intrinsic-bounds variant,
        // so bounds are set on each use.
        busIcon.setBounds(1, 1, 60, 60);
        textView.setCompoundDrawables(busIcon, null, null, null);
        textView.setPadding(3, 3, 3, 3);
        routeLayout.addView(textView);

        //display bus line map
        //get busline points
        addBusLinePoints(busLinePoints, (BusLineInfo) item.getItem());
        try {
          // A new overlay per bus segment draws each segment as a separate line. Each zoomToSpan
          // fits the view to the latest segment, and the endpoint overlay's zoom after the loop
          // runs last.
          busLineOverlay = new PolylineOverlay(this, mapLayout.getBaiduMap(), mapLayout);
          busLineOverlay.setOverlayData(busLinePoints);
          busLineOverlay.addToMap();
          busLineOverlay.zoomToSpan();
          busLineOverlay = null;
        } catch (DataTypeException e) {
          e.printStackTrace();
        }
        // Cleared so that the next bus segment starts from an empty point list.
        busLinePoints.clear();

      } else if (item.getItemType() == SegmentType.TYPE_WALK.getCode()) {
        RouteSegment routesegment = (RouteSegment) item.getItem();
        addWalkPoints(walkLinePoints, routesegment);
        try {
          // Same per-segment pattern as the bus branch, using a dotted line for walking.
          walkLineOverlay = new DottedLineOverlay(this, mapLayout.getBaiduMap(), mapLayout);
          walkLineOverlay.setOverlayData(walkLinePoints);
          walkLineOverlay.addToMap();
          walkLineOverlay.zoomToSpan();
          walkLineOverlay = null;
        } catch (DataTypeException e) {
          e.printStackTrace();
        }

        // The walk points are copied into routePoints before the shared list is cleared.
        routePoints.addAll(walkLinePoints);
        walkLinePoints.clear();

      } else if (item.getItemType() == SegmentType.TYPE_TRANSFER.getCode()) {
        transferStations.add((StationDetail) item.getItem());
      }
    }

    List l = new ArrayList();

    //start & end point marker
    GisCoord startCoord = travelPlan.getStartPoint().getGisCoord();
    // Marker positions are built latitude first from the plan's endpoint coordinates. Each marker
    // uses its endpoint's name as its title.
    l.add(new MarkerOptions().position(new LatLng(startCoord.getLat(), startCoord.getLon()))
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.start))
      .title(travelPlan.getStartPoint().getName()));
    GisCoord endCoord = travelPlan.getEndPoint().getGisCoord();
    l.add(new MarkerOptions().position(new LatLng(endCoord.getLat(), endCoord.getLon()))
      .icon(BitmapDescriptorFactory.fromResource(R.drawable.end))
      .title(travelPlan.getEndPoint().getName()));
    // Start and end markers are handed over as extra overlays, so they are added with the transfer
    // stations in one overlay.
    endpointOverlay.extraOverlays = l;

    try {
      endpointOverlay.setOverlayData(transferStations);
      endpointOverlay.addToMap();
      endpointOverlay.zoomToSpan();
    } catch (DataTypeException e) {
      e.printStackTrace();
    }
    BaiduMapLayout.stopLocating();
  }

  /**
   * Location, map-move and location-reset events need no handling on this screen.
   */
  @Override
  public final void onLocation(DirectedGisCoord directedgiscoord) {
  }

  @Override
  public final boolean onMarkerSelected(Marker marker) {
    // Only markers titled with LabelOverlay's class name are passed to the endpoint overlay.
    // Returning true marks the tap as handled, and false leaves it to other handling.
    if (LabelOverlay.class.getName().equals(marker.getTitle())) {
      endpointOverlay.onMarkerClick(marker);
      return true;
    }

    return false;
  }

  @Override
  public final void onMapMoved(GisCoord giscoord) {
  }

  @Override
  public final void onLocationReset() {
  }
}
