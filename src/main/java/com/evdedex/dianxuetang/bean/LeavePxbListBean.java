/*
 * Pairs an id with a pxbName as two text properties, both null until their setters run, with no
 * other behavior.
 */
package com.evdedex.dianxuetang.bean;

public class LeavePxbListBean {

    private String id;
    private String pxbName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPxbName() {
        return pxbName;
    }

    public void setPxbName(String pxbName) {
        this.pxbName = pxbName;
    }
}
