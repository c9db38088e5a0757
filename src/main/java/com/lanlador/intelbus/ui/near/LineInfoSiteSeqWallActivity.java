/*
 * Shows the station sequence of one bus line as an expandable list. The user can pick a station,
 * refresh it, follow or unfollow it, open the subscription screen, start ReverseLineLoadTask, or
 * open the map screen. onCreate reads the line from "entity" (mode 0), or from "entity1" with a
 * starting station from "entity2" (mode 1). In mode 0 the list is filled at once and the station
 * nearest the last known location is selected. In mode 1 LineInfoLoadTask is started with the line
 * id. selectedSite and selectedIndex are the shared selection read by the click handlers, the
 * static helpers and the tasks. The activity registers as an ErrorListener in onCreate and removes
 * itself in onDestroy.
 */
package com.lanlador.intelbus.ui.near;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lanlador.intelbus.R;
import com.lanlador.intelbus.adapter.BusStationAdapter;
import com.lanlador.intelbus.core.AppEnvService;
import com.lanlador.intelbus.core.ErrorListener;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.BusAlarm;
import com.lanlador.intelbus.model.BusLineInfo;
import com.lanlador.intelbus.model.BusLineStation;
import com.lanlador.intelbus.model.StationDetail;
import com.lanlador.intelbus.model2.GisCoord;
import com.lanlador.intelbus.net.ApiClient;
import com.lanlador.intelbus.ui.ExActivity;

import java.util.ArrayList;
import java.util.List;

public class LineInfoSiteSeqWallActivity extends ExActivity implements View.OnClickListener,
        ErrorListener {

    ExpandableListView routeList;

    BusStationAdapter routeAdapter;

    BusLineInfo busLine;

    StationDetail selectedSite;

    ApiClient netService;

    /**
     * BusAlarm records returned for value 2; reloaded in onCreate and whenever onDataChanged
     * receives 2.
     */
    List subscriptionList;

    /**
     * Followed line and station pairs as BusLineStation records; reloaded on every isSiteFollowed
     * call.
     */
    private List subscriptions;

    private TextView startText;

    private TextView endText;

    private TextView priceText;

    private TextView runtimeText;

    ImageView followIcon;

    private ImageView refreshButton;

    private ImageView subscribeButton;

    private ImageView trafficButton;

    /**
     * Created in onCreate; onKeyDown dereferences it, so key events rely on onCreate having run.
     */
    Dialog loadingDialog;

    ImageView loadingIcon;

    /**
     * Last station list passed to findMatchedIndexes, which onDataChanged reuses.
     */
    private List siteList;

    private List matchedIndexes;

    List siteNames;

    /**
     * Station to preselect, matched by id or name: it comes from "entity2" in mode 1 and is the
     * nearest station in mode 0.
     */
    StationDetail initialSite;

    /**
     * 0 for "entity", 1 for "entity1", and -1 when neither is present, in which case neither
     * branch at the end of onCreate runs.
     */
    private int mode = -1;

    /**
     * Position of selectedSite in the station list; -1 means nothing is selected.
     */
    int selectedIndex = -1;

    /**
     * Also stores busSites in siteList, which onDataChanged relies on. Each call starts a new
     * result list and adds a station index at most once.
     */
    final List findMatchedIndexes(List busSites, List subscriptions) {
        siteList = busSites;
        matchedIndexes = new ArrayList();
        for (int i = 0; i < busSites.size(); i++) {
            StationDetail curSite = (StationDetail) busSites.get(i);
            for (int j = 0; j < subscriptions.size(); j++) {
                BusAlarm sub = (BusAlarm) subscriptions.get(j);
                // For example, with stations [A, B, C] and alarms on this line for B and C, the
                // result is [1, 2]. Alarms for other lines never match.
                if (busLine.getLineId().equals(sub.getLineId())
                        && curSite.getId().equals(sub.getStationId())) {
                    matchedIndexes.add(Integer.valueOf(i));
                    break;
                }
            }
        }
        return matchedIndexes;
    }

    /**
     * Selects the site of the given line that matches the initial site by id or name.
     */
    static void selectInitialSite(LineInfoSiteSeqWallActivity activity, BusLineInfo line) {
        // The first station matching by id or by name wins. With no match the selection is left as
        // it was; initialSite must be non-null.
        for (int i = 0; i < line.getBusSites().size(); i++) {
            StationDetail curSite = (StationDetail) line.getBusSites().get(i);
            if (curSite.getId().equals(activity.initialSite.getId())
                    || curSite.getName().equals(activity.initialSite.getName())) {
                activity.selectedIndex = i;
                activity.selectedSite = curSite;
                activity.routeAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Selects the first station matching initialSite, then starts SiteRefreshTask and marks the
     * selected group in the adapter. The followed icon is set only when the station is followed;
     * it is never set back here.
     */
    void selectSiteInList(List sites) {
        for (int i = 0; i < sites.size(); i++) {
            StationDetail curSite = (StationDetail) sites.get(i);
            if (curSite.getId().equals(initialSite.getId())
                    || curSite.getName().equals(initialSite.getName())) {
                selectedIndex = i;
                selectedSite = curSite;
                routeAdapter.notifyDataSetChanged();
                break;
            }
        }
        // Starts even when no station matched, using whatever selection was already set.
        new SiteRefreshTask(this, this).execute();
        if (isSiteFollowed(selectedSite)) {
            followIcon.setImageResource(R.drawable.pay_manager_icon);
        }
        routeAdapter.setSelectedGroup(selectedIndex);
    }

    /**
     * Scans every station and keeps the one with the smallest DistanceUtil distance to the last
     * location, storing its position in selectedIndex. Integer.MAX_VALUE as the start value is
     * above any ordinary distance, and ties keep the earlier station. An empty list returns null
     * and leaves selectedIndex unchanged. A null last location throws.
     */
    StationDetail findNearestSite(List sites) {
        GisCoord location = AppEnvService.getInstance().database.getLastLocation();
        LatLng here = new LatLng(location.getLat(), location.getLon());
        double minDist = Integer.MAX_VALUE;
        StationDetail nearestSite = null;
        for (int i = 0; i < sites.size(); i++) {
            StationDetail curSite = (StationDetail) sites.get(i);
            double dist = DistanceUtil.getDistance(here, new LatLng(curSite.getGisCoord().getLat(),
                    curSite.getGisCoord().getLon()));
            if (dist < minDist) {
                nearestSite = curSite;
                minDist = dist;
                selectedIndex = i;
            }

        }
        routeAdapter.setSelectedGroup(selectedIndex);
        return nearestSite;
    }

    /**
     * Each element is concatenated with "", so a null element becomes the text "null".
     */
    private String[] toSiteNameArray() {
        String[] parts = new String[siteNames.size()];
        for (int i = 0; i < siteNames.size(); i++) {
            parts[i] = siteNames.get(i) + "";
        }
        return parts;
    }

    /**
     * Cancels the loading dialog and clears any animation on its spinner.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            if (loadingIcon != null)
                loadingIcon.clearAnimation();
        }
    }

    /**
     * True when some BusAlarm has this line's id and the selected station's id; the loop stops at
     * the first match. selectedSite must be non-null, which the click handler checks first.
     */
    private boolean isCurrentSiteSet() {
        boolean flag = false;
        for (int i = 0; i < subscriptionList.size(); i++) {
            BusAlarm sub = (BusAlarm) subscriptionList.get(i);
            if (sub.getLineId().equals(busLine.getLineId())
                    && sub.getStationId().equals(selectedSite.getId())) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Expands the group of the selected site and collapses all others.
     */
    static void expandSelectedGroup(LineInfoSiteSeqWallActivity activity) {
        // Walks busLine's station list; a selectedIndex of -1 collapses every group.
        for (int i = 0; i < activity.busLine.getBusSites().size(); i++) {
            if (i == activity.selectedIndex) {
                activity.routeList.expandGroup(i);
            } else {
                activity.routeList.collapseGroup(i);
            }
        }
    }

    /**
     * Applies the same guard as the refresh button in onClick, but starts SiteRefreshNoNullTask.
     */
    static void refreshSelectedSite(LineInfoSiteSeqWallActivity activity) {
        if (activity.selectedSite != null && activity.selectedIndex != -1) {
            new SiteRefreshNoNullTask(activity, activity).execute();
        } else {
            UiEnvService.getInstance().showToast(activity, "选择要刷新的站点");
        }
    }

    /**
     * Copies the line and selected-station ids and names into a new BusLineStation; selectedSite
     * must be set.
     */
    public final BusLineStation buildFollowRequest() {
        BusLineStation sub = new BusLineStation();
        sub.setLineId(busLine.getLineId());
        sub.setStationId(selectedSite.getId());
        sub.setLineName(busLine.getLineName());
        sub.setStationName(selectedSite.getName());
        return sub;
    }

    @Override
    public final void onDataChanged(int alarmType) {
        if (alarmType == 2) {
            subscriptionList = AppEnvService.getInstance().messageStore
                    .findUpDownStationCaresByUpOrDown(2);
            routeAdapter.setExpandedGroups(findMatchedIndexes(siteList, subscriptionList));
        }
    }

    /**
     * Shows the first and last station names cut at the first "[", so "North Gate[2]" shows "North
     * Gate". The line needs at least one station; with exactly one, both labels show it.
     */
    public final void showTerminals(BusLineInfo line) {
        String start = ((StationDetail) line.getBusSites().get(0)).getName();
        startText.setText(start.contains("[") ? start.subSequence(0, start.indexOf("["))
                : start);
        String finish = ((StationDetail) line.getBusSites()
                .get(line.getBusSites().size() - 1)).getName();
        endText.setText(finish.contains("[") ? finish.subSequence(0, finish.indexOf("["))
                : finish);
    }

    /**
     * Reloads the followed pairs on every call and checks all of them without stopping early.
     */
    public final boolean isSiteFollowed(StationDetail comparisonSite) {
        subscriptions = AppEnvService.getInstance().messageStore.findCareStationCars();
        boolean flag = false;
        for (int i = 0; i < subscriptions.size(); i++) {
            BusLineStation sub = (BusLineStation) subscriptions.get(i);
            if (sub.getLineId().equals(busLine.getLineId())
                    && sub.getStationId().equals(comparisonSite.getId())) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Gives the same output as showTerminals, but reads both names before writing either label.
     */
    public final void showTerminalLabels(BusLineInfo line) {
        String start = ((StationDetail) line.getBusSites().get(0)).getName();
        String finish = ((StationDetail) line.getBusSites()
                .get(line.getBusSites().size() - 1)).getName();
        startText.setText(start.contains("[") ? start.subSequence(0, start.indexOf("["))
                : start);
        endText.setText(finish.contains("[") ? finish.subSequence(0, finish.indexOf("["))
                : finish);
    }

    @Override
    public void onClick(View view) {
        // Does nothing until both a line and a station are set. Otherwise it opens screen 73 with
        // the line, the station, the siteNames array and selectedIndex.
        if (view.getId() == R.id.tx_common_more) {
            if(busLine==null||selectedSite==null){
               return; 
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("busLine", busLine);
            bundle.putSerializable("bussite", selectedSite);
            bundle.putStringArray("busLine1", toSiteNameArray());
            bundle.putInt("busLine2", selectedIndex);
            UiEnvService.getInstance().startActivity(73, bundle);
        }
        if (view.getId() == R.id.iv_line_info_refresh) {
            if (selectedSite == null || selectedIndex == -1) {
                UiEnvService.getInstance().showToast(this, "选择要刷新的站点");
                return;
            }
            new SiteRefreshTask(this, this).execute();
        }
        if (view.getId() == R.id.tv_line_info_subscription) {
            if (selectedSite == null) {
                UiEnvService.getInstance().showToast(this, "请先选择站点");
                return;
            }
            // With no alarm for this line and station, screen 125 opens with both of them;
            // otherwise a dialog asks whether to set it again, and AddSiteDialogListener handles
            // "yes".
            if (!isCurrentSiteSet()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bussite", selectedSite);
                bundle.putSerializable("busline", busLine);
                UiEnvService.getInstance().startActivity(125, bundle);

            } else if (isCurrentSiteSet()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("已经设置过，重新设置？")
                        .setPositiveButton("是", new AddSiteDialogListener(this))
                        .setNegativeButton("否", new DismissDialogListener(this)).show();
            } else if (isCurrentSiteSet()) {
                UiEnvService.getInstance().showToast(this, "已经关注过该站线");
            }
        }
        if (view.getId() == R.id.iv_line_info_favor) {
            if (selectedSite == null) {
                UiEnvService.getInstance().showToast(this, "请先选择站点");
                return;
            }
            // An already-followed station offers to unfollow through CancelFavoriteListener.
            // Otherwise the station is saved with its longitude and then its latitude as strings,
            // along with the line's service times and next-stop details.
            if (isSiteFollowed(selectedSite)) {
                AlertDialog dialog = new AlertDialog.Builder(this).setTitle("取消关注？")
                        .setPositiveButton("是", new CancelFavoriteListener(this))
                        .setNegativeButton("否", new NoOpDialogListener(this)).show();
                return;
            }
            boolean success = AppEnvService
                    .getInstance()
                    .messageStore
                    .saveCareStationCar(busLine.getLineId(), busLine.getLineName(),
                            selectedSite.getId(), selectedSite.getName(),
                            String.valueOf(selectedSite.getGisCoord().getLon()),
                            String.valueOf(selectedSite.getGisCoord().getLat()), "",
                            busLine.getStartServiceTime(), busLine.getEndServiceTime(),
                            busLine.getQuerryFromSiteNextSiteName(),
                            busLine.getQuerryFromSiteNextSiteId(),
                            busLine.getQuerryFromSiteNextSiteArrivetime());
            // On success the icon changes and AppEnvService.notifyProgress is called with 1.
            if (success) {
                UiEnvService.getInstance().showToast(this, "关注成功");
                followIcon.setImageResource(R.drawable.pay_manager_icon);
                AppEnvService appEnv = AppEnvService.getInstance();
                buildFollowRequest();
                appEnv.notifyProgress(1);
            } else {
                UiEnvService.getInstance().showToast(this, "关注失败");
            }
        }
        if (view.getId() == R.id.iv_common_back) {
            onBackPressed();
        }
        // Does nothing while the line has no stations; otherwise ReverseLineLoadTask gets the line
        // id.
        if (view.getId() == R.id.iv_line_reverse_list) {
            if (busLine.getBusSites() == null || busLine.getBusSites().size() == 0) {
                return;
            }
            new ReverseLineLoadTask(this, this).execute(new String[] {
                    busLine.getLineId()
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        netService = AppEnvService.getInstance().netClient;
        setContentView(R.layout.activity_line_info_site_seq_wall);

        Bundle encapsulatedBundle = getIntent().getExtras();
        if (encapsulatedBundle != null && encapsulatedBundle.containsKey("entity")) {
            busLine = (BusLineInfo) encapsulatedBundle.getSerializable("entity");
            mode = 0;

        }
        // When both extras are present, this check runs second and overwrites the line, so mode
        // ends as 1.
        if (encapsulatedBundle != null && encapsulatedBundle.containsKey("entity1")) {
            busLine = (BusLineInfo) encapsulatedBundle.getSerializable("entity1");
            initialSite = (StationDetail) encapsulatedBundle.getSerializable("entity2");
            mode = 1;

        }

        // Built once: the back key or cancel can close it, but touches outside it cannot.
        Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        View loading = View.inflate(this, R.layout.loading_view, null);
        loadingIcon = (ImageView) loading.findViewById(R.id.pb_loading);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.getWindow().setContentView(loading,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingDialog = dialog;

        ((ImageView) findViewById(R.id.iv_common_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tx_common_title))
                .setText(busLine.getLineName().contains("(") ? busLine.getLineName().subSequence(
                        0, busLine.getLineName().indexOf("(")) : busLine.getLineName());
        ((TextView) findViewById(R.id.tx_common_title)).setTextColor(Color.parseColor("#797778"));
        ((TextView) findViewById(R.id.tx_common_more)).setText("路况地图");
        ((TextView) findViewById(R.id.tx_common_more)).setTextColor(Color.parseColor("#747371"));
        ((TextView) findViewById(R.id.tx_common_more)).setOnClickListener(this);

        startText = ((TextView) findViewById(R.id.tx_line_info_start));
        endText = ((TextView) findViewById(R.id.tx_line_info_end));

        priceText = ((TextView) findViewById(R.id.tx_line_info_price));
        priceText.setText("票价：2元");
        runtimeText = ((TextView) findViewById(R.id.tx_line_info_time));
        // The service times are concatenated as they are, so a null time prints "null".
        runtimeText.setText("运行时间 ："
                + busLine.getStartServiceTime()
                + "——"
                + busLine.getEndServiceTime());

        followIcon = ((ImageView) findViewById(R.id.iv_line_info_favor));
        refreshButton = ((ImageView) findViewById(R.id.iv_line_info_refresh));
        subscribeButton = ((ImageView) findViewById(R.id.tv_line_info_subscription));

        followIcon.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);

        routeList = ((ExpandableListView) findViewById(R.id.lv_line_info_route));
        routeList.setGroupIndicator(null);
        trafficButton = (ImageView) findViewById(R.id.iv_line_reverse_list);
        trafficButton.setOnClickListener(this);
        routeAdapter = new BusStationAdapter(this);
        routeList.setAdapter(routeAdapter);
        routeList.setOnItemClickListener(new SiteItemClickListener(this));
        routeList.setOnGroupClickListener(new SiteGroupClickListener(this));
        // Paired with removeErrorListener in onDestroy.
        AppEnvService.getInstance().addErrorListener(this);
        // Loaded before mode 0 passes it to findMatchedIndexes.
        subscriptionList = AppEnvService.getInstance().messageStore
                .findUpDownStationCaresByUpOrDown(2);
        // The order matters. Groups are set and subscribed stations expanded first. The nearest
        // station is then found and stored as initialSite. selectSiteInList then matches it back,
        // and the list scrolls to it. A further SiteRefreshTask follows the one that
        // selectSiteInList already started.
        if (mode == 0) {
            routeAdapter.setGroups(busLine.getBusSites());
            routeAdapter.setExpandedGroups(findMatchedIndexes(
                    busLine.getBusSites(), subscriptionList));
            showTerminals(busLine);
            selectedSite = findNearestSite(busLine.getBusSites());
            initialSite = selectedSite;
            selectSiteInList(busLine.getBusSites());
            routeList.setSelection(selectedIndex);
            new SiteRefreshTask(this, this).execute();
        }
        // Mode 1 sets no groups here and hands the line id to LineInfoLoadTask.
        if (mode == 1) {
            new LineInfoLoadTask(this, this).execute(new String[] {
                    busLine.getLineId()
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEnvService.getInstance().removeErrorListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // While the loading dialog shows, back only closes it and the event is consumed. Other
        // keys, and back with no dialog showing, go to the default handling.
        if (loadingDialog.isShowing() && keyCode == KeyEvent.KEYCODE_BACK) {
            dismissLoadingDialog();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

}
