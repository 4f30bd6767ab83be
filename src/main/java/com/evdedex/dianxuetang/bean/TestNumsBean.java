/*
 * Holds four int properties, dxsl, totalFZ, pandsl and duoxsl, each 0 until set. No total is
 * computed, so totalFZ keeps only what its setter was given, whatever the other three hold.
 */
package com.evdedex.dianxuetang.bean;

public class TestNumsBean {

    private int dxsl;
    private int totalFZ;
    private int pandsl;
    private int duoxsl;

    public int getDxsl() {
        return dxsl;
    }

    public void setDxsl(int dxsl) {
        this.dxsl = dxsl;
    }

    public int getTotalFZ() {
        return totalFZ;
    }

    public void setTotalFZ(int totalFZ) {
        this.totalFZ = totalFZ;
    }

    public int getPandsl() {
        return pandsl;
    }

    public void setPandsl(int pandsl) {
        this.pandsl = pandsl;
    }

    public int getDuoxsl() {
        return duoxsl;
    }

    public void setDuoxsl(int duoxsl) {
        this.duoxsl = duoxsl;
    }
}
