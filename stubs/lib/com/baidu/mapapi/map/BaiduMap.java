package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap (the SDK is not on Maven
 * Central), written from its callers. It keeps what is on the map (the markers, the area shown,
 * the gesture settings and the marker click listener) without drawing it; with no renderer,
 * nothing taps a marker.
 */
public class BaiduMap {

    private final UiSettings mUiSettings = new UiSettings();
    private final List<Marker> mMarkers = new ArrayList<>();
    private MapStatusUpdate mMapStatus;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Takes every marker off the map.
     */
    public void clear() {
        mMarkers.clear();
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Moves the map to show the area of the update.
     */
    public void setMapStatus(MapStatusUpdate update) {
        // Only stored: this stub draws nothing, so the map does not move.
        mMapStatus = update;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
