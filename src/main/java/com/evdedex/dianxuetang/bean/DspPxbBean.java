/*
 * Carries one record of text, long and int values through paired getters and setters, with no
 * behavior of its own. Instances come from the implicit no-argument constructor, with reference
 * fields null and numeric fields 0 until their setters run. The bean does not relate its step,
 * task and date fields to each other; each is stored exactly as passed.
 */
package com.evdedex.dianxuetang.bean;

public class DspPxbBean {

    private String id;
    private String tid;
    private String creator;
    private String creatorName;
    /**
     * createDate, begda and taskCreateDate are longs that default to 0, so 0 looks the same as a
     * value never set; the bean applies no unit or conversion.
     */
    private long createDate;
    /**
     * Spelled pxddid and pxbid in lower case, so the property names are pxddid and pxbid, unlike
     * pxddId in CurrentTrainningBean; code that matches property names across the two beans must
     * use each spelling as it stands.
     */
    private String pxddid;
    private String pxbid;
    private String pxbName;
    private String taskType;
    private String xmLevelLabel;
    private String stepDept;
    /**
     * stepIndex is a primitive int starting at 0, so a step stored as 0 reads the same as an unset
     * index; no range is checked.
     */
    private int stepIndex;
    /**
     * stepStatus and taskStatus are separate strings with separate setters, so nothing keeps them
     * in step.
     */
    private String stepStatus;
    private String cbDeptname;
    private String msg;
    private long begda;
    private String taskStatus;
    private long taskCreateDate;

    public long getBegda() {
        return begda;
    }

    public void setBegda(long begda) {
        this.begda = begda;
    }

    public String getCbDeptname() {
        return cbDeptname;
    }

    public void setCbDeptname(String cbDeptname) {
        this.cbDeptname = cbDeptname;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    public String getPxddid() {
        return pxddid;
    }

    public void setPxddid(String pxddid) {
        this.pxddid = pxddid;
    }

    public String getStepDept() {
        return stepDept;
    }

    public void setStepDept(String stepDept) {
        this.stepDept = stepDept;
    }

    public int getStepIndex() {
        return stepIndex;
    }

    /**
     * Accepts any int, including negatives, and stores it as given.
     */
    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public String getStepStatus() {
        return stepStatus;
    }

    public void setStepStatus(String stepStatus) {
        this.stepStatus = stepStatus;
    }

    public long getTaskCreateDate() {
        return taskCreateDate;
    }

    public void setTaskCreateDate(long taskCreateDate) {
        this.taskCreateDate = taskCreateDate;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getXmLevelLabel() {
        return xmLevelLabel;
    }

    public void setXmLevelLabel(String xmLevelLabel) {
        this.xmLevelLabel = xmLevelLabel;
    }


}
