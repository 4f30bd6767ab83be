package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (the SDK is not on
 * Maven Central), written from its callers: the details of one found place.
 */
public class PoiDetailResult extends SearchResult {

    private String mName;
    private LatLng mLocation;

    PoiDetailResult() {
    }

    public String getName() {
        return mName;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    void setPlace(String name, LatLng location) {
        mName = name;
        mLocation = location;
    }
}
