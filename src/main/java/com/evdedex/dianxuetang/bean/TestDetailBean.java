/*
 * Holds nineteen properties that are set and read through plain accessors, with no checks or
 * derived values. The types are mixed: createdate is a long, modifydate an Object, cts, totts and
 * yzts ints, and the rest Strings. Unset primitives therefore read as 0 and unset references as
 * null. Nothing ties the fields together, so any consistency between them rests with whoever fills
 * the bean.
 */
package com.evdedex.dianxuetang.bean;

public class TestDetailBean {

    private String createby;
    private long createdate;
    private int cts;
    /**
     * danxNum, duoxNum and pandNum are Strings, so any arithmetic with them needs parsing first,
     * and a null or non-numeric value would fail at that parse rather than here.
     */
    private String danxNum;
    private String delflag;
    private String duoxNum;
    /**
     * examscore and examtime are also Strings, stored exactly as set with no trimming or format
     * check.
     */
    private String examscore;
    private String examtime;
    private String id;
    private String modifyby;
    /**
     * modifydate is an Object while createdate is a long, so only modifydate can be null.
     */
    private Object modifydate;
    private String pandNum;
    private String pname;
    private String questionK;
    private String remark;
    private String sname;
    /**
     * totts, cts and yzts are ints, and nothing requires them to add up or stay within any range.
     */
    private int totts;
    private String type;
    private int yzts;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getCreateby() {
        return createby;
    }

    public void setCreateby(String createby) {
        this.createby = createby;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getCts() {
        return cts;
    }

    public void setCts(int cts) {
        this.cts = cts;
    }

    public String getDanxNum() {
        return danxNum;
    }

    public void setDanxNum(String danxNum) {
        this.danxNum = danxNum;
    }

    public String getDelflag() {
        return delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getDuoxNum() {
        return duoxNum;
    }

    public void setDuoxNum(String duoxNum) {
        this.duoxNum = duoxNum;
    }

    public String getExamscore() {
        return examscore;
    }

    public void setExamscore(String examscore) {
        this.examscore = examscore;
    }

    public String getExamtime() {
        return examtime;
    }

    public void setExamtime(String examtime) {
        this.examtime = examtime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModifyby() {
        return modifyby;
    }

    public void setModifyby(String modifyby) {
        this.modifyby = modifyby;
    }

    /**
     * Returns the stored Object unchanged, and callers cast it according to its runtime type.
     */
    public Object getModifydate() {
        return modifydate;
    }

    public void setModifydate(Object modifydate) {
        this.modifydate = modifydate;
    }

    public String getPandNum() {
        return pandNum;
    }

    public void setPandNum(String pandNum) {
        this.pandNum = pandNum;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getQuestionK() {
        return questionK;
    }

    public void setQuestionK(String questionK) {
        this.questionK = questionK;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getTotts() {
        return totts;
    }

    public void setTotts(int totts) {
        this.totts = totts;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getYzts() {
        return yzts;
    }

    public void setYzts(int yzts) {
        this.yzts = yzts;
    }
}
