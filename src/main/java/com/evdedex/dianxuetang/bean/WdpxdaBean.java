/*
 * Holds eighteen String properties, all set and read through plain accessors with no parsing, so
 * every value stays as text, including ones that look numeric or like dates. Each field starts as
 * null and nothing checks or relates the fields, so a reader must handle null for any of them. As
 * with the other beans, equals and hashCode are not overridden, so two instances with identical
 * values are still different objects in collections.
 */
package com.evdedex.dianxuetang.bean;

public class WdpxdaBean {

    /**
     * begda and endda are Strings here, not longs, so their order depends on their text format.
     */
    private String begda;
    private String endda;
    private String pxbName;
    private String pxddName;
    private String content;

    private String deptname;
    private String logo;
    private String zzsjqk;
    private String kqKk;
    /**
     * kqKk, kqOk and kqNook are separate Strings, and no total or relation among them is computed.
     */
    private String kqOk;
    private String kqNook;
    private String zhpdcj;
    /**
     * zhpdcj, sckscj and llkscj are likewise Strings with no numeric range enforced.
     */
    private String sckscj;
    private String llkscj;
    /**
     * The property name is xmLevelLable, which differs from the xmLevelLabel property of
     * TrainClassBean, so name-based mapping treats them as different properties.
     */
    private String xmLevelLable;
    private String xs;
    private String xf;
    private String xxtd;

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getZzsjqk() {
        return zzsjqk;
    }

    public void setZzsjqk(String zzsjqk) {
        this.zzsjqk = zzsjqk;
    }

    public String getKqKk() {
        return kqKk;
    }

    public void setKqKk(String kqKk) {
        this.kqKk = kqKk;
    }

    public String getKqOk() {
        return kqOk;
    }

    public void setKqOk(String kqOk) {
        this.kqOk = kqOk;
    }

    public String getKqNook() {
        return kqNook;
    }

    public void setKqNook(String kqNook) {
        this.kqNook = kqNook;
    }

    public String getZhpdcj() {
        return zhpdcj;
    }

    public void setZhpdcj(String zhpdcj) {
        this.zhpdcj = zhpdcj;
    }

    public String getSckscj() {
        return sckscj;
    }

    public void setSckscj(String sckscj) {
        this.sckscj = sckscj;
    }

    public String getLlkscj() {
        return llkscj;
    }

    public void setLlkscj(String llkscj) {
        this.llkscj = llkscj;
    }

    public String getXmLevelLable() {
        return xmLevelLable;
    }

    public void setXmLevelLable(String xmLevelLable) {
        this.xmLevelLable = xmLevelLable;
    }

    public String getXs() {
        return xs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getXxtd() {
        return xxtd;
    }

    public void setXxtd(String xxtd) {
        this.xxtd = xxtd;
    }

    public String getBegda() {
        return begda;
    }

    public void setBegda(String begda) {
        this.begda = begda;
    }

    public String getEndda() {
        return endda;
    }

    public void setEndda(String endda) {
        this.endda = endda;
    }

    public String getPxbName() {
        return pxbName;
    }

    public void setPxbName(String pxbName) {
        this.pxbName = pxbName;
    }

    public String getPxddName() {
        return pxddName;
    }

    public void setPxddName(String pxddName) {
        this.pxddName = pxddName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
