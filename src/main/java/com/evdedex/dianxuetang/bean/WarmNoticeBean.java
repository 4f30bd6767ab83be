/*
 * Holds six String properties through plain getter and setter pairs, with no validation, defaults
 * or conversion. Each starts as null and keeps exactly what its setter receives, so empty and null
 * values pass through unchanged to whoever reads them.
 */
package com.evdedex.dianxuetang.bean;

public class WarmNoticeBean {

    private String bwcy;
    private String pxdd;
    private String fwdh;
    private String lxr;
    private String jcdd;
    private String zxsj;


    public String getBwcy() {
        return bwcy;
    }

    public void setBwcy(String bwcy) {
        this.bwcy = bwcy;
    }

    public String getFwdh() {
        return fwdh;
    }

    public void setFwdh(String fwdh) {
        this.fwdh = fwdh;
    }

    public String getJcdd() {
        return jcdd;
    }

    public void setJcdd(String jcdd) {
        this.jcdd = jcdd;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getPxdd() {
        return pxdd;
    }

    public void setPxdd(String pxdd) {
        this.pxdd = pxdd;
    }

    public String getZxsj() {
        return zxsj;
    }

    public void setZxsj(String zxsj) {
        this.zxsj = zxsj;
    }
}
