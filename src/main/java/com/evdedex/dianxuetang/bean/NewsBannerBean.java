/*
 * Stores one banner entry as an int type value and two text fields, each behind a getter and
 * setter. Fields sit between and after the methods, which Java allows because field names resolve
 * across the whole class body.
 */
package com.evdedex.dianxuetang.bean;

public class NewsBannerBean {
    /**
     * A primitive int, so it starts at 0 and cannot be null.
     */
    private int newTitType;

    public int getNewTitType() {
        return newTitType;
    }

    public void setNewTitType(int newTitType) {
        this.newTitType = newTitType;
    }

    private String shortnewname;

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getShortnewname() {
        return shortnewname;
    }

    public void setShortnewname(String shortnewname) {
        this.shortnewname = shortnewname;
    }

    private String imgname;
    private String newid;

}
