/*
 * Holds one record of text, long and untyped values behind getter and setter pairs, with no
 * constructor or logic beyond the implicit no-argument one. It keeps the string fields kssj and
 * jssj next to the long fields begda and endda, and nothing links or converts between them. Every
 * reference field is null and every long is 0 until it is set.
 */
package com.evdedex.dianxuetang.bean;

public class MyLeaveListBean {

    private String jssj;
    private String kssj;
    /**
     * qjid and id are separate fields; setting one does not set the other.
     */
    private String qjid;
    private String remark;
    /**
     * begda, createDate and endda default to 0, and the bean enforces no order between begda and
     * endda.
     */
    private long begda;
    private long createDate;
    private long endda;
    private String id;
    private String pernr;
    private String pxbName;
    private String pxbid;
    private String reason;
    private String sname;
    /**
     * Typed Object, so it accepts any value or null; callers must check its runtime type before
     * casting, or the cast can throw ClassCastException.
     */
    private Object stepDate;
    private String stepSname;
    /**
     * stepSname, stepSpr and stepStatus are independent strings, and nothing ties them to
     * taskStatus.
     */
    private String stepSpr;
    private String stepStatus;
    private String taskStatus;

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getQjid() {
        return qjid;
    }

    public void setQjid(String qjid) {
        this.qjid = qjid;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getBegda() {
        return begda;
    }

    public void setBegda(long begda) {
        this.begda = begda;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getEndda() {
        return endda;
    }

    public void setEndda(long endda) {
        this.endda = endda;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPernr() {
        return pernr;
    }

    public void setPernr(String pernr) {
        this.pernr = pernr;
    }

    public String getPxbName() {
        return pxbName;
    }

    public void setPxbName(String pxbName) {
        this.pxbName = pxbName;
    }

    public String getPxbid() {
        return pxbid;
    }

    public void setPxbid(String pxbid) {
        this.pxbid = pxbid;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * Returns whatever object was stored, unchanged and uncast.
     */
    public Object getStepDate() {
        return stepDate;
    }

    public void setStepDate(Object stepDate) {
        this.stepDate = stepDate;
    }

    public String getStepSname() {
        return stepSname;
    }

    public void setStepSname(String stepSname) {
        this.stepSname = stepSname;
    }

    public String getStepSpr() {
        return stepSpr;
    }

    public void setStepSpr(String stepSpr) {
        this.stepSpr = stepSpr;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
