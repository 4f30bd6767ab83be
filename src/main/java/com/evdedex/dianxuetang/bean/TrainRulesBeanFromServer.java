/*
 * Holds four String properties, shglgd, bzrzz, qjglgd and jxglgd, each null until set and returned
 * unchanged by its getter. The accessors come in a different order from the fields, which has no
 * effect on behaviour.
 */
package com.evdedex.dianxuetang.bean;

public class TrainRulesBeanFromServer {

    private String shglgd;
    private String bzrzz;
    private String qjglgd;
    private String jxglgd;

    public String getShglgd() {
        return shglgd;
    }

    public void setShglgd(String shglgd) {
        this.shglgd = shglgd;
    }

    public String getQjglgd() {
        return qjglgd;
    }

    public void setQjglgd(String qjglgd) {
        this.qjglgd = qjglgd;
    }

    public String getBzrzz() {
        return bzrzz;
    }

    public void setBzrzz(String bzrzz) {
        this.bzrzz = bzrzz;
    }

    public String getJxglgd() {
        return jxglgd;
    }

    public void setJxglgd(String jxglgd) {
        this.jxglgd = jxglgd;
    }
}
