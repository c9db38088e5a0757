/*
 * Shows one travel plan as a list of steps. onCreate reads the plan and names from the extras and
 * fills the header and a footer with the plan time and walk distance. Each bus segment adds a bus
 * label plus a '>' separator to a wrapping layout. The plan items are then copied and wrapped with
 * synthetic start and end items, which buildStepItems, using classifyStep, turns into RouteStep
 * rows for the list. The header action opens the map screen with the same plan and names.
 */
package com.lanlador.intelbus.ui.transfer;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlador.framework.util.TimeFormatUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.RouteStopAdapter;
import com.lanlador.intelbus.cache.PinyinUtil;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.RouteStep;
import com.lanlador.intelbus.model.TravelPlan;
import com.lanlador.intelbus.model.TravelPlanItem;
import com.lanlador.intelbus.model2.PlaceInfo;
import com.lanlador.intelbus.model2.RouteSegment;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.types.SegmentType;
import com.lanlador.intelbus.ui.ExActivity;
import com.lanlador.intelbus.widget.AutoNextLineLinearlayout;

import java.util.ArrayList;
import java.util.List;

public class TravelPlanWallActivity extends ExActivity implements View.OnClickListener {
  private ListView listView;
  private AutoNextLineLinearlayout stepsLayout;//路径展示
  private Drawable busIconDrawable;
  private TextView startNameView;
  private TextView endNameView;
  private TextView planTitleView;
  private TextView dateView;
  private TextView durationView;
  private RouteStopAdapter stepAdapter;
  private ApiClient netClient;
  private TravelPlan travelPlan;
  private String startName;
  private String endName;

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.header_back) {
      finish();
    } else if (view.getId() == R.id.header_action) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("travel_plan", travelPlan);
      bundle.putString("startname", startName);
      bundle.putString("endname", endName);
      // Sends the same three extras under the same keys this screen read, so the map screen
      // receives the plan unchanged.
      UiEnvService.getInstance().startActivity(22, bundle);
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    netClient = AppEnvService.getInstance().netClient;
    setContentView(R.layout.plan_wall);

    Bundle extras = getIntent().getExtras();
    // Without the travel_plan key, the plan and names stay null, and the code below dereferences
    // them.
    if (extras != null && extras.containsKey("travel_plan")) {
      travelPlan = (TravelPlan) extras.getSerializable("travel_plan");
      startName = extras.getString("startname");
      endName = extras.getString("endname");
    }

    //title
    ((ImageView) findViewById(R.id.header_back)).setOnClickListener(this);
    planTitleView = (TextView) findViewById(R.id.header_title);
    startNameView = (TextView) findViewById(R.id.txt_plan_start);
    endNameView = (TextView) findViewById(R.id.txt_plan_end);
    //right action
    TextView action = (TextView) findViewById(R.id.header_action);
    action.setText("路况地图");
    action.setTextColor(Color.BLACK);
    action.setOnClickListener(this);
    action.setVisibility(View.VISIBLE);

    stepsLayout = (AutoNextLineLinearlayout) findViewById(R.id.layout_plan_steps);
    listView = (ListView) findViewById(R.id.list);

    stepAdapter = new RouteStopAdapter(this);
    busIconDrawable = getResources().getDrawable(R.drawable.icon_bus);

    // The footer is inflated here and added to the list before setAdapter is called. Android
    // releases before 4.4 require that order.
    footerView = View.inflate(this, R.layout.footer_travel_plan, null);
    dateView = (TextView) footerView.findViewById(R.id.txt_travel_plan_date);
    durationView = (TextView) footerView.findViewById(R.id.txt_travel_plan_duration);

    planTitleView.setText("方案详情");
    // Splitting on "(" keeps the text before the first '(', so "Station(North)" becomes "Station".
    // The end name is shown whole.
    String startNameFirst = startName.split("\\(")[0];
    startNameView.setText(startNameFirst);
    endNameView.setText(endName);

    dateView.setText(travelPlan.getPlanTime() == null ? "" : TimeFormatUtil.formatTime(Long.parseLong(travelPlan.getPlanTime())));
    durationView.setText(travelPlan.getPlanWalkDistance());

    //populate route steps.
    for (int i = 0; i < travelPlan.getItems().size(); i++) {
      TravelPlanItem item = (TravelPlanItem) travelPlan.getItems().get(i);
      if (item.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
        // For example, items bus, transfer, bus give an arrow before the second bus at index 2.
        if (i >= 2
          && ((TravelPlanItem) travelPlan.getItems().get(i - 2)).getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
          ImageView arrowView = new ImageView(this);
          // A 35dp square, converted to pixels for the current density.
          int w = (int)PinyinUtil.dpToPx(this, 35);
          int h = (int)PinyinUtil.dpToPx(this, 35);
          arrowView.setLayoutParams(new ViewGroup.LayoutParams(w, h));
          arrowView.setImageResource(R.drawable.music_arrows);
          stepsLayout.addView(arrowView);
        }

        BusLineInfo busLine = (BusLineInfo) item.getItem();
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setCompoundDrawablePadding(5);
        StringBuilder s = new StringBuilder();
        // The line name is cut at its first '(', in the same way as the start name.
        String nameFirst = busLine.getLineName().split("\\(")[0];
        s.append(nameFirst);
        textView.setText(s.toString());
        // Bounds must be set for setCompoundDrawables to draw the shared icon.
        busIconDrawable.setBounds(1, 1, 60, 60);
        textView.setCompoundDrawables(busIconDrawable, null, null, null);
        textView.setPadding(3, 3, 3, 3);
        stepsLayout.addView(textView);

        TextView lineView = new TextView(this);
        lineView.setGravity(Gravity.CENTER_VERTICAL);
        lineView.setCompoundDrawablePadding(5);
        lineView.setTextColor(Color.BLACK);
        // The builder is emptied and reused for the '>' separator that follows each bus label.
        s.delete(0, s.length());
        s.append(">");
        lineView.setText(s.toString());
        lineView.setPadding(3, 0, 3, 3);
        stepsLayout.addView(lineView);

      }
    }

    // Removes the trailing '>' after the last bus label, so separators sit only between entries.
    // With no children, getChildAt(-1) returns null and nothing is removed.
    View xcv = stepsLayout.getChildAt(stepsLayout.getChildCount() - 1);
    if (xcv != null) {
      stepsLayout.removeViewAt(stepsLayout.getChildCount() - 1);
    }

    // The list is copied so that start and end can be added without changing the plan's own item
    // list. The items themselves are shared, not copied.
    List items = new ArrayList(travelPlan.getItems());
    TravelPlanItem startItem = new TravelPlanItem();
    startItem.setItemType(SegmentType.TYPE_START.getCode());
    PlaceInfo place = new PlaceInfo();
    place.setName(startNameFirst);
    // The start row uses the shortened start name and the plan's start coordinate. The end row
    // below uses the full end name.
    place.setGisCoord(travelPlan.getStartPoint().getGisCoord());
    startItem.setItem(place);
    items.add(0, startItem);

    TravelPlanItem endItem = new TravelPlanItem();
    endItem.setItemType(SegmentType.TYPE_END.getCode());
    place = new PlaceInfo();
    place.setName(endName);
    place.setGisCoord(travelPlan.getEndPoint().getGisCoord());
    endItem.setItem(place);
    items.add(endItem);

    listView.addFooterView(footerView);
    listView.setAdapter(stepAdapter);
    stepAdapter.setList(buildStepItems(items));
  }

  // 0 bus, 1 walk, 2 transfer, 3 start, 4 end
  private static int classifyStep(TravelPlanItem itemParam) {
    // Any type other than the first four falls through to 4, so an unrecognised item becomes an
    // end row.
    if (itemParam.getItemType() == SegmentType.TYPE_BUSLINE.getCode()) {
      return 0;
    } else if (itemParam.getItemType() == SegmentType.TYPE_WALK.getCode()) {
      return 1;
    } else if (itemParam.getItemType() == SegmentType.TYPE_TRANSFER.getCode()) {
      return 2;
    } else if (itemParam.getItemType() == SegmentType.TYPE_START.getCode()) {
      return 3;
    }
    
    return 4;
  }

  /**
   * Builds the list rows by looking ahead: a walk item is titled with the next item's place name,
   * and a transfer item describes the bus that follows it. Bus items make no row of their own.
   * Start and end items become rows of types 3 and 4, labelled "起点" and "终点".
   */
  private static List buildStepItems(List itemList) {
    List routeSteps = new ArrayList();
    for(int i=0; i<itemList.size(); i++) {
      TravelPlanItem currentItem = (TravelPlanItem) itemList.get(i);
      int itemKind = classifyStep(currentItem);
      if (itemKind == 0) {
        currentItem.getItem();
      } else if (itemKind == 1) {
        RouteSegment routesegment = (RouteSegment) currentItem.getItem();
        // A walk that is the last item has no next place and adds no row. Otherwise the next
        // item's payload is cast to PlaceInfo.
        if(i+1 > itemList.size()-1) {
          continue;
        }
        itemList.get(i+1);
        PlaceInfo placeInfo =  (PlaceInfo) ((TravelPlanItem) itemList.get(i+1)).getItem();
        RouteStep routeStep = new RouteStep();
        routeStep.setTitle("到" + placeInfo.getName());
        // For example, a distance of 300 gives "步行300米 ", including the trailing space.
        routeStep.setContent("步行" + routesegment.getDistance() + "米 ");
        routeStep.setType(1);
        routeSteps.add(routeStep);

      } else if (itemKind == 2) {
        // A transfer adds no row unless at least two items follow it. In [start, walk, transfer,
        // bus, end], the transfer at index 2 reads the bus at index 3.
        if(i+1> itemList.size()-1) {
          continue;
        }
        TravelPlanItem stationDetailItem = (TravelPlanItem) itemList.get(i +1);
        if(i+2> itemList.size()-1) {
          continue;
        }
        TravelPlanItem nextBusLineItem = (TravelPlanItem) itemList.get(i+1);

        if(stationDetailItem != null && nextBusLineItem != null) {
          int nextItemKind = classifyStep(stationDetailItem);
          // A ride row is added only when the item right after the transfer is a bus. For example,
          // line "K1(loop)" ending at site X with 6 stops gives title "乘坐K1" and content "在X站下车
          // 6站".
          if(nextItemKind == 0) {
            currentItem.getItem();
            BusLineInfo nextBusLine = (BusLineInfo) ((TravelPlanItem) itemList.get(i+1)).getItem();
            ((TravelPlanItem) itemList.get(i + 2)).getItem();
            RouteStep routeStep2 = new RouteStep();
            String nextBusName = nextBusLine.getLineName().contains("(") ? nextBusLine.getLineName().substring(0, nextBusLine.getLineName().indexOf("(")) : nextBusLine.getLineName();
            routeStep2.setTitle("乘坐" + nextBusName);
            routeStep2.setContent("在" + nextBusLine.getEndSiteName() + "站" + "下车 " + ((TravelPlanItem) itemList.get(i + 1)).getStopSites() + "站");
            routeStep2.setType(2);
            routeSteps.add(routeStep2);
          }
        }

      } else if (itemKind == 3) {
        PlaceInfo startPlace = (PlaceInfo) currentItem.getItem();
        RouteStep routeStep = new RouteStep();
        routeStep.setTitle(startPlace.getName());
        routeStep.setContent("起点");
        routeStep.setType(3);
        routeSteps.add(routeStep);
      } else if (itemKind == 4) {
        PlaceInfo endPlace = (PlaceInfo) currentItem.getItem();
        RouteStep routeStep = new RouteStep();
        routeStep.setTitle(endPlace.getName());
        routeStep.setContent("终点");
        routeStep.setType(4);
        routeSteps.add(routeStep);
      }

    }
    return routeSteps;
  }

  private View footerView;

  private final int kindBus = 0;
  private final int kindWalk = 1;
  private final int kindTransfer = 2;
  private final int kindStart = 3;
  private final int kindEnd = 4;
}
