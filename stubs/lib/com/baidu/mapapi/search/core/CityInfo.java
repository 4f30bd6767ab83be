package com.baidu.mapapi.search.core;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.core.CityInfo (the SDK is not on Maven
 * Central), written from its callers: a city suggested for an ambiguous keyword.
 */
public class CityInfo {

    public String city;
}
