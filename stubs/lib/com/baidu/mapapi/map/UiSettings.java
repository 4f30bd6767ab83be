package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.UiSettings (the SDK is not on Maven
 * Central), written from its callers: whether the user may move and zoom the map by hand.
 */
public class UiSettings {

    private boolean mAllGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        // Only stored; this stub has no gestures.
        mAllGesturesEnabled = enabled;
    }
}
