/*
 * Holds a user result and a list of questions for a test. The list's elements are typed
 * BaseQuestionBean, not the nested PgLevel2QuestionsBean, so that nested type's extra fields are
 * not reached through getPgLevel2Questions. The nested user result differs from Pg2DataBean's
 * same-named class by typing endda as Object.
 */
package com.evdedex.dianxuetang.bean;

import java.util.List;

public class Pg2TestBean {
    private PgLevel2UserResultBean PgLevel2UserResult;
    /**
     * The getter returns the same list reference the setter received, so edits by callers change
     * this holder's list.
     */
    private List<BaseQuestionBean> PgLevel2Questions;

    public PgLevel2UserResultBean getPgLevel2UserResult() {
        return PgLevel2UserResult;
    }

    public void setPgLevel2UserResult(PgLevel2UserResultBean PgLevel2UserResult) {
        this.PgLevel2UserResult = PgLevel2UserResult;
    }

    public List<BaseQuestionBean> getPgLevel2Questions() {
        return PgLevel2Questions;
    }

    public void setPgLevel2Questions(List<BaseQuestionBean> PgLevel2Questions) {
        this.PgLevel2Questions = PgLevel2Questions;
    }

    /**
     * Extends BaseTestbean and also holds another BaseTestbean in baseTestbean; the two are
     * separate objects. answers, keycode and selections are plain strings with no parsing here.
     */
    public static class PgLevel2QuestionsBean extends BaseTestbean{
        private BaseTestbean baseTestbean;
        private String answers;
        /**
         * An int, so an unset fz reads 0.
         */
        private int fz;
        private String keycode;
        private String qtype;
        private String selections;

        public BaseTestbean getBaseTestbean() {
            return baseTestbean;
        }

        public void setBaseTestbean(BaseTestbean baseTestbean) {
            this.baseTestbean = baseTestbean;
        }

        public String getAnswers() {
            return answers;
        }

        public void setAnswers(String answers) {
            this.answers = answers;
        }

        public int getFz() {
            return fz;
        }

        public void setFz(int fz) {
            this.fz = fz;
        }

        public String getKeycode() {
            return keycode;
        }

        public void setKeycode(String keycode) {
            this.keycode = keycode;
        }

        public String getQtype() {
            return qtype;
        }

        public void setQtype(String qtype) {
            this.qtype = qtype;
        }

        public String getSelections() {
            return selections;
        }

        public void setSelections(String selections) {
            this.selections = selections;
        }
    }

    public static class PgLevel2UserResultBean {
        private long begda;
        /**
         * Object rather than long, so whatever value is stored comes back uncast and callers must
         * check its type.
         */
        private Object endda;
        private String id;
        private String pernr;
        private String pgid;
        private String pystatus;
        /**
         * Defaults to 0 when unset, the same as a stored zero.
         */
        private int score;

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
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

        public String getPernr() {
            return pernr;
        }

        public void setPernr(String pernr) {
            this.pernr = pernr;
        }

        public String getPgid() {
            return pgid;
        }

        public void setPgid(String pgid) {
            this.pgid = pgid;
        }

        public String getPystatus() {
            return pystatus;
        }

        public void setPystatus(String pystatus) {
            this.pystatus = pystatus;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
