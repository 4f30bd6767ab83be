/*
 * Groups a response of an untyped answer, one question and a nested result record, each held by
 * reference through plain getters and setters. All three fields start as null and nothing checks
 * them, so a caller reading getQuestion or getUserResult must handle null. Its nested
 * UserResultBean is a separate class from the one inside Start2DtBean. Instances of the two cannot
 * be assigned to each other even though their fields share names.
 */
package com.evdedex.dianxuetang.bean;

public class StartDtBean {

    /**
     * Held as Object, so its runtime type decides how it can be cast.
     */
    private Object answer;
    private BaseQuestionBean question;
    private UserResultBean userResult;

    public BaseQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(BaseQuestionBean question) {
        this.question = question;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }

    public UserResultBean getUserResult() {
        return userResult;
    }

    public void setUserResult(UserResultBean userResult) {
        this.userResult = userResult;
    }

    /**
     * Nested static class, so it can be created without a StartDtBean instance.
     */
    public static class UserResultBean {

        private long begda;
        /**
         * currentcount and wrongcount accept any object, including null, while score, totalcount
         * and lastindex read 0 until set.
         */
        private Object currentcount;
        private String eid;
        /**
         * endda is an Object here while begda is a long, so endda can be null and an unset begda
         * reads as 0.
         */
        private Object endda;
        private String id;
        private int lastindex;
        private String paperid;
        private String pernr;
        private int score;
        private int totalcount;
        private Object wrongcount;

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
        }

        public Object getCurrentcount() {
            return currentcount;
        }

        public void setCurrentcount(Object currentcount) {
            this.currentcount = currentcount;
        }

        public String getEid() {
            return eid;
        }

        public void setEid(String eid) {
            this.eid = eid;
        }

        public Object getEndda() {
            return endda;
        }

        public void setEndda(Object endda) {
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

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public Object getWrongcount() {
            return wrongcount;
        }

        public void setWrongcount(Object wrongcount) {
            this.wrongcount = wrongcount;
        }
    }
}
