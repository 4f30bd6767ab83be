/*
 * Holds three String properties, lxdh, pxdd and xxdz, each null until set and returned exactly as
 * stored, with no validation.
 */
package com.evdedex.dianxuetang.bean;

public class TrafficInfoBean {

    private String lxdh;
    private String pxdd;
    private String xxdz;

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getPxdd() {
        return pxdd;
    }

    public void setPxdd(String pxdd) {
        this.pxdd = pxdd;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }
}
