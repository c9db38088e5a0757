// Stand-in for the Baidu Location SDK's LocationClientOption: the settings of a LocationClient. Only
// whether an address is wanted changes what the stand-in reports (one bd09ll fix a request, no
// compass); the other settings are taken and have no effect.
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;

    public LocationClientOption() {
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
