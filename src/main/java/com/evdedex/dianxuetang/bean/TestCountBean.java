/*
 * Holds two int properties, count and fz, which read 0 until set, and a String qtype that reads
 * null until set, all through plain accessors.
 */
package com.evdedex.dianxuetang.bean;

public class TestCountBean {

    private int count;
    private int fz;
    private String qtype;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFz() {
        return fz;
    }

    public void setFz(int fz) {
        this.fz = fz;
    }

    public String getQtype() {
        return qtype;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }
}
