/*
 * Read-only holder for a class's base info: an id string and a promotional text.
 */
package com.evdedex.dianxuetang.bean;

/**
 * 培训班的基地信息（getTrainInfo 的返回）：id 即基地图标的编号，xcjj 是宣传简介
 */
public class TrainInfoBean {

    private String id;
    private String xcjj;

    public String getId() {
        return id;
    }

    public String getXcjj() {
        return xcjj;
    }
}
