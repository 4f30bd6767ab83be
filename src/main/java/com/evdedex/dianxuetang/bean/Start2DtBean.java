/*
 * Groups a response of three parts: an untyped answer, a nested result record and a list of
 * questions. The accessors only store and return references, so the list passed to setQuestions is
 * the same list getQuestions returns, and edits made through either are shared. It matches
 * StartDtBean except that it carries a list of questions instead of one, and its nested endda is a
 * long rather than an Object.
 */
package com.evdedex.dianxuetang.bean;

import java.util.List;

public class Start2DtBean {
    /**
     * Typed as Object, so it accepts any value, and callers must check its runtime type before
     * casting.
     */
    private Object answer;
    private UserResultBean userResult;
    private List<BaseQuestionBean> questions;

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

    public List<BaseQuestionBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<BaseQuestionBean> questions) {
        this.questions = questions;
    }

    public static class UserResultBean {

        /**
         * begda and endda are primitive longs, so an absent value reads as 0 rather than null.
         */
        private long begda;
        /**
         * currentcount and wrongcount are Object, unlike the int totalcount, so they can hold null
         * or any type.
         */
        private Object currentcount;
        private String eid;
        private long endda;
        private String id;
        /**
         * lastindex, score and totalcount are ints that read 0 when never set, which cannot be
         * told apart from a real 0.
         */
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
