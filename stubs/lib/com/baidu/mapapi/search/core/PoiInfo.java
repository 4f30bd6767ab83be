package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.PoiInfo (the SDK is not on Maven
 * Central), written from its callers: one place found by a search.
 */
public class PoiInfo {

    public String uid;
    public String name;
    public String city;
    public LatLng location;
}
