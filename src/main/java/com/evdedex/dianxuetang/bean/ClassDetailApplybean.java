/*
 * Holds one record as plain mutable fields, each with a getter and setter that store or return the
 * value with no checks or conversion. Nothing is computed here. Unset strings and kcb stay null,
 * checkIn stays false and personCount stays 0.
 */
package com.evdedex.dianxuetang.bean;

public class ClassDetailApplybean {

    /**
     * Typed as Object, so it keeps whatever value is set with no type check, and callers must cast
     * it themselves.
     */
    private Object kcb;
    private String pxbName;
    private String xmLevelLabel;
    /**
     * begda and endda are kept as plain strings; nothing in this class parses or compares them, so
     * any format the setter receives is stored as given.
     */
    private String begda;
    private String endda;
    private String pxdx;
    /**
     * A primitive boolean, so a value that was never set cannot be told apart from false.
     */
    private boolean checkIn;
    private String bzrName;
    private String bzrPhone;
    private String pxddName;
    /**
     * A primitive int, so an unset count reads as 0.
     */
    private int personCount;
    /**
     * Stored as a String rather than a boolean, so what it means depends entirely on the text the
     * caller sets.
     */
    private String applyed;
    private String tzbh;
    private String logoUrl;
    /**
     * xmLevelCode and xmLevelLabel are separate fields; setting one never updates the other.
     */
    private String xmLevelCode;
    private String pxTarget;
    private String pxbxxdz;
    private String pxbid;
    private String pxlx;

    public String getTzbh() {
        return tzbh;
    }

    public void setTzbh(String tzbh) {
        this.tzbh = tzbh;
    }

    public String getBzrName() {
        return bzrName;
    }

    public void setBzrName(String bzrName) {
        this.bzrName = bzrName;
    }

    public String getBzrPhone() {
        return bzrPhone;
    }

    public void setBzrPhone(String bzrPhone) {
        this.bzrPhone = bzrPhone;
    }

    public String getApplyed() {
        return applyed;
    }

    public void setApplyed(String applyed) {
        this.applyed = applyed;
    }

    public String getBegda() {
        return begda;
    }

    public void setBegda(String begda) {
        this.begda = begda;
    }

    public boolean isCheckIn() {
        return checkIn;
    }

    public void setCheckIn(boolean checkIn) {
        this.checkIn = checkIn;
    }

    public String getEndda() {
        return endda;
    }

    public void setEndda(String endda) {
        this.endda = endda;
    }

    public Object getKcb() {
        return kcb;
    }

    /**
     * Accepts any object, including null, and keeps it as the same reference.
     */
    public void setKcb(Object kcb) {
        this.kcb = kcb;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public int getPersonCount() {
        return personCount;
    }

    /**
     * No range check is made, so zero or negative counts are stored unchanged.
     */
    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    public String getPxTarget() {
        return pxTarget;
    }

    public void setPxTarget(String pxTarget) {
        this.pxTarget = pxTarget;
    }

    public String getPxbName() {
        return pxbName;
    }

    public void setPxbName(String pxbName) {
        this.pxbName = pxbName;
    }

    public String getPxbid() {
        return pxbid;
    }

    public void setPxbid(String pxbid) {
        this.pxbid = pxbid;
    }

    public String getPxbxxdz() {
        return pxbxxdz;
    }

    public void setPxbxxdz(String pxbxxdz) {
        this.pxbxxdz = pxbxxdz;
    }

    public String getPxddName() {
        return pxddName;
    }

    public void setPxddName(String pxddName) {
        this.pxddName = pxddName;
    }

    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    public String getPxlx() {
        return pxlx;
    }

    public void setPxlx(String pxlx) {
        this.pxlx = pxlx;
    }

    public String getXmLevelCode() {
        return xmLevelCode;
    }

    public void setXmLevelCode(String xmLevelCode) {
        this.xmLevelCode = xmLevelCode;
    }

    public String getXmLevelLabel() {
        return xmLevelLabel;
    }

    public void setXmLevelLabel(String xmLevelLabel) {
        this.xmLevelLabel = xmLevelLabel;
    }
}
