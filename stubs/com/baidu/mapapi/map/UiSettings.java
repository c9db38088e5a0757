// Stand-in for the Baidu Map SDK's UiSettings: the gesture switches; the stand-in map takes no
// gestures, so they have no effect.
package com.baidu.mapapi.map;

public final class UiSettings {

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
    }
}
