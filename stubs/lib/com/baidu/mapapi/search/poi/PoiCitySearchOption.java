package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.search.poi.PoiCitySearchOption (the SDK is not
 * on Maven Central), written from its callers: a keyword search within a city, one page at a time.
 */
public class PoiCitySearchOption {

    String mCity;
    String mKeyword;
    int mPageNum;
    int mPageCapacity = 10;

    public PoiCitySearchOption city(String city) {
        mCity = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }
}
