package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiDetailSearchOption (the SDK is
 * not on Maven Central), written from its callers: asks for the details of one found place.
 */
public class PoiDetailSearchOption {

    String mUid;

    public PoiDetailSearchOption poiUid(String uid) {
        mUid = uid;
        return this;
    }
}
