/*
 * Holds eight properties through plain accessors: createdate is a long that reads 0 until set, and
 * the other seven are Strings that read null until set. wcount is a String, so counting with it
 * needs parsing by the caller. There is no equals or hashCode override, so two records with the
 * same id are distinct objects, and duplicates are not merged in sets or maps.
 */
package com.evdedex.dianxuetang.bean;

public class WrongBankBean {

    private long createdate;
    private String delflag;
    private String id;
    private String mstype;
    private String pernr;
    private String setname;
    private String userresultid;
    private String wcount;

    public String getWcount() {
        return wcount;
    }

    public void setWcount(String wcount) {
        this.wcount = wcount;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMstype() {
        return mstype;
    }

    public void setMstype(String mstype) {
        this.mstype = mstype;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getSetname() {
        return setname;
    }

    public void setSetname(String setname) {
        this.setname = setname;
    }

    public String getUserresultid() {
        return userresultid;
    }

    public void setUserresultid(String userresultid) {
        this.userresultid = userresultid;
    }

}
