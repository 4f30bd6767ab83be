/*
 * Holds one news entry made of an int type, several text fields and a list of strings, each with a
 * getter and setter and no further logic. Field declarations are scattered among the methods,
 * which does not change their defaults of 0 or null.
 */
package com.evdedex.dianxuetang.bean;

import java.util.List;

public class NewsItemBean {

    public int getNewTitType() {
        return newTitType;
    }

    public void setNewTitType(int newTitType) {
        this.newTitType = newTitType;
    }

    private int newTitType;

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getNewTitPosType() {
        return newTitPosType;
    }

    public void setNewTitPosType(String newTitPosType) {
        this.newTitPosType = newTitPosType;
    }

    public String getNewid() {
        return newid;
    }

    public void setNewid(String newid) {
        this.newid = newid;
    }

    public String getNewname() {
        return newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    /**
     * readcount is a String, so the bean does no counting or numeric check on it.
     */
    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public String getShortnewname() {
        return shortnewname;
    }

    public void setShortnewname(String shortnewname) {
        this.shortnewname = shortnewname;
    }

    /**
     * Hands out the stored list itself, so callers can modify the list this bean holds.
     */
    public List<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getImgList.
     */
    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    private String imgname;

    private String newTitPosType;
    private String newid;
    private String newname;
    private String shortnewname;
    /**
     * Declares two String fields in one statement; both start as null.
     */
    private String publishdate,readcount;

    private List<String> imgList;

}
