/*
 * Holds one record as eleven String properties, each reached through a plain getter and setter
 * pair with no validation or conversion. Every field starts as null, and each setter stores
 * whatever it receives, including null or an empty string. No constructor is declared, so the
 * default no-argument constructor creates it and the fields are then filled one setter at a time.
 */
package com.evdedex.dianxuetang.bean;

public class SignInRecordBean{

    private String id;
    private String kqdate;
    private String pernr;
    private String pxbid;
    /**
     * sign1, sign2 and sign3 each pair with a matching time field, but nothing links a pair, so
     * setting one leaves the other unchanged.
     */
    private String sign1;
    private String sign1time;
    private String sign2;
    private String sign2time;
    private String sign3;
    private String sign3time;
    private String sname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKqdate() {
        return kqdate;
    }

    public void setKqdate(String kqdate) {
        this.kqdate = kqdate;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getPxbid() {
        return pxbid;
    }

    public void setPxbid(String pxbid) {
        this.pxbid = pxbid;
    }

    public String getSign1() {
        return sign1;
    }

    public void setSign1(String sign1) {
        this.sign1 = sign1;
    }

    public String getSign1time() {
        return sign1time;
    }

    public void setSign1time(String sign1time) {
        this.sign1time = sign1time;
    }

    public String getSign2() {
        return sign2;
    }

    public void setSign2(String sign2) {
        this.sign2 = sign2;
    }

    public String getSign2time() {
        return sign2time;
    }

    public void setSign2time(String sign2time) {
        this.sign2time = sign2time;
    }

    public String getSign3() {
        return sign3;
    }

    public void setSign3(String sign3) {
        this.sign3 = sign3;
    }

    public String getSign3time() {
        return sign3time;
    }

    public void setSign3time(String sign3time) {
        this.sign3time = sign3time;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
