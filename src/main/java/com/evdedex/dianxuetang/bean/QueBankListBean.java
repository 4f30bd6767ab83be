/*
 * Pairs a paper record with a user result record. Both nested types are mutable holders with one
 * getter and setter per field. No method computes anything, so counts, score and indexes are
 * stored exactly as set and no relation among them is checked.
 */
package com.evdedex.dianxuetang.bean;

public class QueBankListBean {


    /**
     * Either part may be null until set, so a caller reading paper.getId() must check first.
     */
    private PaperBean paper;
    private UserResultBean userResult;

    public PaperBean getPaper() {
        return paper;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }

    public UserResultBean getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResultBean userResult) {
        this.userResult = userResult;
    }

    /**
     * Twelve fields: two longs (createdate, modifydate) and ten Strings. modifydate is a long
     * here, unlike the Object-typed modifydate in the base info of Pg1DataBean and Pg2DataBean, so
     * an unset value reads 0 rather than null.
     */
    public static class PaperBean {
        private String createby;
        private long createdate;
        private String creatorname;
        private String delflag;
        private String deptcode;
        private String id;
        private String modifiername;
        private String modifyby;
        private long modifydate;
        private String pname;
        private String remark;
        private String zylb;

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

        public String getCreatorname() {
            return creatorname;
        }

        public void setCreatorname(String creatorname) {
            this.creatorname = creatorname;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public String getDeptcode() {
            return deptcode;
        }

        public void setDeptcode(String deptcode) {
            this.deptcode = deptcode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModifiername() {
            return modifiername;
        }

        public void setModifiername(String modifiername) {
            this.modifiername = modifiername;
        }

        public String getModifyby() {
            return modifyby;
        }

        public void setModifyby(String modifyby) {
            this.modifyby = modifyby;
        }

        public long getModifydate() {
            return modifydate;
        }

        public void setModifydate(long modifydate) {
            this.modifydate = modifydate;
        }

        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getZylb() {
            return zylb;
        }

        public void setZylb(String zylb) {
            this.zylb = zylb;
        }
    }

    /**
     * Twelve fields: five ints, two longs and five Strings. The examType accessors come first, but
     * accessor order has no effect.
     */
    public static class UserResultBean {
        private long begda;
        /**
         * currentcount, totalcount, wrongcount and lastindex are independent ints, and nothing
         * keeps currentcount at or below totalcount. If a caller uses lastindex as an index into
         * totalcount items, only 0 to totalcount - 1 is valid; lastindex 5 with totalcount 5 would
         * be out of range.
         */
        private int currentcount;
        private String eid;
        private long endda;
        private String examType;
        private String id;
        private int lastindex;
        /**
         * A String separate from paper.id; the setters never keep the two in sync.
         */
        private String paperid;
        private String pernr;
        /**
         * Reads 0 when unset, the same as a real zero score.
         */
        private int score;
        private int totalcount;
        private int wrongcount;

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
        }

        public int getCurrentcount() {
            return currentcount;
        }

        public void setCurrentcount(int currentcount) {
            this.currentcount = currentcount;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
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

        public int getLastindex() {
            return lastindex;
        }

        public void setLastindex(int lastindex) {
            this.lastindex = lastindex;
        }

        public String getPaperid() {
            return paperid;
        }

        public void setPaperid(String paperid) {
            this.paperid = paperid;
        }

        public String getPernr() {
            return pernr;
        }

        public void setPernr(String pernr) {
            this.pernr = pernr;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        /**
         * Returns the stored count as is; with totalcount 0, an integer ratio such as wrongcount /
         * totalcount computed by a caller would throw ArithmeticException.
         */
        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getWrongcount() {
            return wrongcount;
        }

        /**
         * Accepts negative values and values above totalcount; no bound is applied.
         */
        public void setWrongcount(int wrongcount) {
            this.wrongcount = wrongcount;
        }
    }
}
