package com.baidu.mapapi.model;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.model.LatLng (the SDK is not on Maven
 * Central), written from its callers: a point given by latitude and longitude.
 */
public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
