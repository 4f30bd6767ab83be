/*
 * One row of the attendee list. It holds name, sex code, unit name and room number, all plain
 * strings with a getter and a setter each.
 */
package com.evdedex.dianxuetang.bean;

/**
 * 人员名单的一行：姓名、性别（"1" 男，"2" 女）、单位名称、房间号
 */
public class StudentsListBean {

    private String sname;
    private String sex;
    private String dwmc;
    private String fj;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public String getFj() {
        return fj;
    }

    public void setFj(String fj) {
        this.fj = fj;
    }
}
