/*
 * Describes a test built from three parts: a flat list of questions, one user result record, and a
 * list of type groups that each carry their own question list. Gson maps the two capitalised
 * fields to the exact JSON keys named in their annotations, while pgLevel1Pgtype uses its field
 * name. The types hold data only; nothing here links a question's pgtype to a group's id or keeps
 * the two question lists in step.
 */
package com.evdedex.dianxuetang.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Pg1TestBean {


    /**
     * The annotation fixes the JSON key to this exact capitalised name, regardless of any field
     * naming policy on the Gson instance.
     */
    @SerializedName("PgLevel1Questions")
    private List<PgLevel1QuestionsBean> PgLevel1Questions;
    @SerializedName("PgLevel1UserResult")
    private PgLevel1UserResultBean PgLevel1UserResult;


    /**
     * Without an annotation its JSON key follows the Gson instance's naming policy, which under
     * the default is the field name itself.
     */
    private List<PgLevel1PgtypeBean> pgLevel1Pgtype;

    public PgLevel1UserResultBean getPgLevel1UserResult() {
        return PgLevel1UserResult;
    }

    public void setPgLevel1UserResult(PgLevel1UserResultBean PgLevel1UserResult) {
        this.PgLevel1UserResult = PgLevel1UserResult;
    }

    public List<PgLevel1PgtypeBean> getPgLevel1Pgtype() {
        return pgLevel1Pgtype;
    }

    public void setPgLevel1Pgtype(List<PgLevel1PgtypeBean> pgLevel1Pgtype) {
        this.pgLevel1Pgtype = pgLevel1Pgtype;
    }

    public List<PgLevel1QuestionsBean> getPgLevel1Questions() {
        return PgLevel1Questions;
    }

    public void setPgLevel1Questions(List<PgLevel1QuestionsBean> PgLevel1Questions) {
        this.PgLevel1Questions = PgLevel1Questions;
    }

    /**
     * Is a BaseTestbean by inheritance and also holds a separate BaseTestbean in testbean; data
     * set on one is not seen through the other.
     */
    public static class PgLevel1QuestionsBean  extends BaseTestbean{
        private String pgtype;
        private BaseTestbean testbean;

        public BaseTestbean getTestbean() {
            return testbean;
        }

        public void setTestbean(BaseTestbean testbean) {
            this.testbean = testbean;
        }

        /**
         * Declared after the accessor pair above but is an ordinary field; being an int, it reads
         * 0 until set.
         */
        private int qstversion;

        public String getPgtype() {
            return pgtype;
        }

        public void setPgtype(String pgtype) {
            this.pgtype = pgtype;
        }

        public int getQstversion() {
            return qstversion;
        }

        public void setQstversion(int qstversion) {
            this.qstversion = qstversion;
        }

    }

    /**
     * Its PgLevel1QuestionsX list reuses the element type of the top-level question list, with
     * sortindex and weight as plain ints that default to 0.
     */
    public static class PgLevel1PgtypeBean {
        private int sortindex;

        private String content;
        private String id;
        private int weight;
        private List<PgLevel1QuestionsBean> PgLevel1QuestionsX;

        public int getSortindex() {
            return sortindex;
        }

        public void setSortindex(int sortindex) {
            this.sortindex = sortindex;
        }

        public List<PgLevel1QuestionsBean> getPgLevel1QuestionsX() {
            return PgLevel1QuestionsX;
        }

        public void setPgLevel1QuestionsX(List<PgLevel1QuestionsBean> pgLevel1QuestionsX) {
            // The parameter differs from the field only in letter case, so plain assignment
            // reaches the field without needing this.
            PgLevel1QuestionsX = pgLevel1QuestionsX;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    /**
     * All strings stay null and both longs stay 0 until set.
     */
    public static class PgLevel1UserResultBean {
        private long begda;
        private long endda;
        private String id;
        private String jy;
        private String pernr;
        private String pgid;

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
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

        public String getJy() {
            return jy;
        }

        public void setJy(String jy) {
            this.jy = jy;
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
    }
}
