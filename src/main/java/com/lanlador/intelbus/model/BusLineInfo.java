/*
 * Bus line description built on RouteSegment. The line name, raw polyline and ride duration have
 * no fields here: setLineName, setPolyline and setDuration forward them into the base segment's
 * name, raw coordinates and travel time, so they live in the base class's state. This class adds
 * its own fields for service hours, terminal site names and ids, and the stop and next stop
 * relative to a queried site. It also holds the stop list, the line id and a reverse line id.
 * Start and end site ids have no setters here and can only be reset to 0.
 */
package com.lanlador.intelbus.model;

import com.lanlador.intelbus.contract.Listable;
import com.lanlador.intelbus.model2.RouteSegment;

import java.util.List;

public final class BusLineInfo extends RouteSegment implements Listable {

    private static final long serialVersionUID = 7501947914698933900L;

    private String startServiceTime;
    private String endServiceTime;
    private int startSiteId;
    private int endSiteId;
    private String startSiteName;
    private String endSiteName;
    /**
     * Current stop, next stop and the next stop's arrival time as seen from a queried site, all
     * held as text and null until set.
     */
    private String querryFromSiteNowSiteId;
    private String querryFromSiteNowSiteName;
    private String querryFromSiteNextSiteName;
    private String querryFromSiteNextSiteId;
    private String querryFromSiteNextSiteArrivetime;
    /**
     * Untyped List stored by reference: getBusSites returns the same list that was passed to
     * setBusSites, so edits through either one reach the other.
     */
    private List busSites;
    private List carDistances;
    private int direction;
    private String lineId;
    private String reverseBuslineId;

    public final String getQuerryFromSiteNowSiteId() {
        return querryFromSiteNowSiteId;
    }

    public final void setQuerryFromSiteNowSiteId(String querryFromSiteNowSiteId) {
        this.querryFromSiteNowSiteId = querryFromSiteNowSiteId;
    }

    public final void setBusSites(List busSites) {
        this.busSites = busSites;
    }

    public final String getQuerryFromSiteNowSiteName() {
        return querryFromSiteNowSiteName;
    }

    public final void setQuerryFromSiteNowSiteName(String querryFromSiteNowSiteName) {
        this.querryFromSiteNowSiteName = querryFromSiteNowSiteName;
    }

    public final String getQuerryFromSiteNextSiteName() {
        return querryFromSiteNextSiteName;
    }

    public final void setQuerryFromSiteNextSiteName(String querryFromSiteNextSiteName) {
        this.querryFromSiteNextSiteName = querryFromSiteNextSiteName;
    }

    public final String getQuerryFromSiteNextSiteId() {
        return querryFromSiteNextSiteId;
    }

    public final void setQuerryFromSiteNextSiteId(String querryFromSiteNextSiteId) {
        this.querryFromSiteNextSiteId = querryFromSiteNextSiteId;
    }

    public final String getQuerryFromSiteNextSiteArrivetime() {
        return querryFromSiteNextSiteArrivetime;
    }

    public final void setQuerryFromSiteNextSiteArrivetime(String querryFromSiteNextSiteArrivetime) {
        this.querryFromSiteNextSiteArrivetime = querryFromSiteNextSiteArrivetime;
    }

    public final void setStartSiteName(String startSiteName) {
        this.startSiteName = startSiteName;
    }

    /**
     * This has no setter counterpart; it only puts the start site id back to 0, the same value an
     * unset int field holds.
     */
    public final void resetStartSiteId() {
        this.startSiteId = 0;
    }

    public final void setEndSiteName(String endSiteName) {
        this.endSiteName = endSiteName;
    }

    public final String getStartSiteName() {
        return startSiteName;
    }

    public final void setStartServiceTime(String startServiceTime) {
        this.startServiceTime = startServiceTime;
    }

    /**
     * Works like resetStartSiteId, but for the end site id.
     */
    public final void resetEndSiteId() {
        this.endSiteId = 0;
    }

    public final void setEndServiceTime(String endServiceTime) {
        this.endServiceTime = endServiceTime;
    }

    public final String getEndSiteName() {
        return endSiteName;
    }

    public final String getStartServiceTime() {
        return startServiceTime;
    }

    public final String getEndServiceTime() {
        return endServiceTime;
    }

    public final List getBusSites() {
        return busSites;
    }

    public final String getLineId() {
        return lineId;
    }

    public final void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * The line name is the segment's name, so setLineName and the base setName change the same
     * value.
     */
    public final String getLineName() {
        return getName();
    }

    public final void setLineName(String lineName) {
        setName(lineName);
    }

    /**
     * The line's coordinates as received, kept as the segment's raw coordinates.
     */
    public final void setPolyline(String polyline) {
        setLineGisCoordsOrigin(polyline);
    }

    /**
     * The ride time as received, kept as the segment's travel time.
     */
    public final void setDuration(String duration) {
        setTravelTime(duration);
    }

    public final void setReverseBuslineId(String reverseBuslineId) {
        this.reverseBuslineId = reverseBuslineId;
    }
}
