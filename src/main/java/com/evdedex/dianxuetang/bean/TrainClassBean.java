/*
 * Holds thirteen properties through plain accessors: twelve Strings and one boolean. Unlike the
 * test beans, begda and endda are Strings here, so any date comparison depends on the text format
 * the caller supplies.
 */
package com.evdedex.dianxuetang.bean;

public class TrainClassBean {

    private String imgName;
    private String begda;
    /**
     * Primitive boolean, so it defaults to false and can never be null. Its getter follows the
     * bean convention isCheckIn, which gives the property name checkIn.
     */
    private boolean checkIn;
    private String pxbName;
    private String spdw;
    private String endda;
    /**
     * xmLevelLabel and xmLevelCode are set independently, and nothing keeps them consistent with
     * each other.
     */
    private String xmLevelLabel;
    private String cbDeptname;
    private String pxlx;
    private String xmLevelCode;
    private String pxddId;
    /**
     * applyed is a String rather than a boolean, so callers compare its text, and null means it
     * was never set.
     */
    private String applyed;
    private String pxbid;

    public String getCbDeptname() {
        return cbDeptname;
    }

    public void setCbDeptname(String cbDeptname) {
        this.cbDeptname = cbDeptname;
    }

    public String getSpdw() {
        return spdw;
    }

    public void setSpdw(String spdw) {
        this.spdw = spdw;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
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

    /**
     * Returns the stored flag directly, which is false on a fresh instance.
     */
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

    public String getPxddId() {
        return pxddId;
    }

    public void setPxddId(String pxddId) {
        this.pxddId = pxddId;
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
