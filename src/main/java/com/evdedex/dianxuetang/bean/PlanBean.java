/*
 * Holds twenty-one fields describing one plan record, all Strings except createtime, which is a
 * long. Each field has a plain getter and setter with no validation, formatting or defaults, so
 * unset Strings read null and createtime reads 0.
 */
package com.evdedex.dianxuetang.bean;

public class PlanBean {


    private String bzr;
    /**
     * The code and name pairs (cbdwCode/cbdwName, zbdwCode/zbdwName) are stored independently;
     * setting one never updates the other.
     */
    private String cbdwCode;
    private String cbdwName;
    private String createby;
    /**
     * The only numeric field; as a long it reads 0 rather than null when never set.
     */
    private long createtime;
    private String id;
    private String jdbm;
    private String lxdh;
    /**
     * nf and yf are Strings, so any comparison or arithmetic on them needs parsing by the caller.
     */
    private String nf;
    /**
     * pxbegintime and pxbendtime are kept as Strings; nothing here parses them or checks their
     * order.
     */
    private String pxbegintime;
    private String pxbendtime;
    private String pxcj;
    private String pxdd;
    private String pxdx;
    private String pxmd;
    private String pxme;
    private String pxname;
    private String pxtype;
    private String yf;
    private String zbdwCode;
    private String zbdwName;

    /**
     * The jdbm accessors come first although the field is declared later; accessor order has no
     * effect.
     */
    public String getJdbm() {
        return jdbm;
    }

    public void setJdbm(String jdbm) {
        this.jdbm = jdbm;
    }

    public String getBzr() {
        return bzr;
    }

    public void setBzr(String bzr) {
        this.bzr = bzr;
    }

    public String getCbdwCode() {
        return cbdwCode;
    }

    public void setCbdwCode(String cbdwCode) {
        this.cbdwCode = cbdwCode;
    }

    public String getCbdwName() {
        return cbdwName;
    }

    public void setCbdwName(String cbdwName) {
        this.cbdwName = cbdwName;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getNf() {
        return nf;
    }

    public void setNf(String nf) {
        this.nf = nf;
    }

    public String getPxbegintime() {
        return pxbegintime;
    }

    public void setPxbegintime(String pxbegintime) {
        this.pxbegintime = pxbegintime;
    }

    public String getPxbendtime() {
        return pxbendtime;
    }

    public void setPxbendtime(String pxbendtime) {
        this.pxbendtime = pxbendtime;
    }

    public String getPxcj() {
        return pxcj;
    }

    public void setPxcj(String pxcj) {
        this.pxcj = pxcj;
    }

    public String getPxdd() {
        return pxdd;
    }

    public void setPxdd(String pxdd) {
        this.pxdd = pxdd;
    }

    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    public String getPxmd() {
        return pxmd;
    }

    public void setPxmd(String pxmd) {
        this.pxmd = pxmd;
    }

    public String getPxme() {
        return pxme;
    }

    public void setPxme(String pxme) {
        this.pxme = pxme;
    }

    public String getPxname() {
        return pxname;
    }

    public void setPxname(String pxname) {
        this.pxname = pxname;
    }

    public String getPxtype() {
        return pxtype;
    }

    public void setPxtype(String pxtype) {
        this.pxtype = pxtype;
    }

    public String getYf() {
        return yf;
    }

    public void setYf(String yf) {
        this.yf = yf;
    }

    public String getZbdwCode() {
        return zbdwCode;
    }

    public void setZbdwCode(String zbdwCode) {
        this.zbdwCode = zbdwCode;
    }

    public String getZbdwName() {
        return zbdwName;
    }

    /**
     * Like every setter here, it stores the value as given, including null.
     */
    public void setZbdwName(String zbdwName) {
        this.zbdwName = zbdwName;
    }
}
