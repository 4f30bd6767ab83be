/*
 * Holds one row of text values plus a boolean check flag, each reachable only through its getter
 * and setter; the class adds no logic, validation or constructor beyond the implicit no-argument
 * one.
 */
package com.evdedex.dianxuetang.bean;

public class DspNameBean {
    /**
     * A primitive boolean, so it starts as false and can never be null; callers change it through
     * setCheck.
     */
    private boolean check;
    /**
     * Every String field starts as null until it is set.
     */
    private String bmmc;
    private String dwmc;
    private String icnum;
    private String pernr;
    private String phone;
    private String plansname;
    private String sex;
    /**
     * shLevel and shState are both text; the bean neither parses them nor keeps them consistent
     * with each other.
     */
    private String shLevel;
    private String shState;
    private String sname;

    /**
     * Uses the is prefix that JavaBeans applies to boolean properties, so bean tools see this as
     * the property check.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getBmmc() {
        return bmmc;
    }

    public void setBmmc(String bmmc) {
        this.bmmc = bmmc;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getIcnum() {
        return icnum;
    }

    public void setIcnum(String icnum) {
        this.icnum = icnum;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPlansname() {
        return plansname;
    }

    public void setPlansname(String plansname) {
        this.plansname = plansname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getShLevel() {
        return shLevel;
    }

    public void setShLevel(String shLevel) {
        this.shLevel = shLevel;
    }

    public String getShState() {
        return shState;
    }

    public void setShState(String shState) {
        this.shState = shState;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
