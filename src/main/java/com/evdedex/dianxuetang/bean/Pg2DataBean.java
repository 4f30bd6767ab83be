/*
 * Pairs a user result record with a base-info record, each a nested mutable holder with one getter
 * and setter per field and no logic. The nested PgLevel2UserResultBean shares its simple name with
 * a class nested in Pg2TestBean but is a distinct type. Here endda is a long, while the other
 * class types it as Object, so code must qualify it with the outer class name when both are in
 * scope.
 */
package com.evdedex.dianxuetang.bean;

public class Pg2DataBean {
    /**
     * Null until set; callers must check before reading nested fields.
     */
    private PgLevel2UserResultBean pgLevel2UserResult;
    private PgLevel2BaseinfoBean pgLevel2Baseinfo;

    public PgLevel2UserResultBean getPgLevel2UserResult() {
        return pgLevel2UserResult;
    }

    public void setPgLevel2UserResult(PgLevel2UserResultBean pgLevel2UserResult) {
        this.pgLevel2UserResult = pgLevel2UserResult;
    }

    /**
     * Returns the stored reference itself, so changes made through it show in this holder.
     */
    public PgLevel2BaseinfoBean getPgLevel2Baseinfo() {
        return pgLevel2Baseinfo;
    }

    public void setPgLevel2Baseinfo(PgLevel2BaseinfoBean pgLevel2Baseinfo) {
        this.pgLevel2Baseinfo = pgLevel2Baseinfo;
    }

    /**
     * The primitive fields begda, endda and score default to 0, so an unset score cannot be told
     * apart from a stored zero.
     */
    public static class PgLevel2UserResultBean {
        private long begda;
        private long endda;
        private String id;
        private String pernr;
        private String pgid;
        private String pystatus;
        private int score;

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

    /**
     * Twenty fields of mixed types. Unlike the base info in Pg1DataBean, it implements neither
     * Parcelable nor Serializable, so it cannot be put into a Bundle as is.
     */
    public static class PgLevel2BaseinfoBean {
        private long begda;
        private int costtime;
        private String createby;
        private long createdate;
        private String creatername;
        private String delflag;
        private long endda;
        private String estatus;
        private String etitle;
        /**
         * finishdate and modifydate are Object-typed and returned uncast, while publishdate below
         * is a long; readers must check the runtime type before casting either.
         */
        private Object finishdate;
        private String id;
        private String modifiername;
        private String modifyby;
        private Object modifydate;
        private String ms;
        /**
         * A plain String; QueBankListBean's UserResultBean has a field of the same name, but
         * nothing here ties the two.
         */
        private String paperid;
        /**
         * A long, unlike publishdate in Pg1DataBean's base info, which is typed Object; code
         * moving values between the two needs a conversion.
         */
        private long publishdate;
        private String pxbid;
        private String pxbname;
        /**
         * zylb also appears on QueBankListBean.PaperBean; each is a plain String with no shared
         * constant or check.
         */
        private String zylb;

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
        }

        public int getCosttime() {
            return costtime;
        }

        public void setCosttime(int costtime) {
            this.costtime = costtime;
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

        public String getCreatername() {
            return creatername;
        }

        public void setCreatername(String creatername) {
            this.creatername = creatername;
        }

        public String getDelflag() {
            return delflag;
        }

        public void setDelflag(String delflag) {
            this.delflag = delflag;
        }

        public long getEndda() {
            return endda;
        }

        public void setEndda(long endda) {
            this.endda = endda;
        }

        public String getEstatus() {
            return estatus;
        }

        public void setEstatus(String estatus) {
            this.estatus = estatus;
        }

        public String getEtitle() {
            return etitle;
        }

        public void setEtitle(String etitle) {
            this.etitle = etitle;
        }

        public Object getFinishdate() {
            return finishdate;
        }

        public void setFinishdate(Object finishdate) {
            this.finishdate = finishdate;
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

        public Object getModifydate() {
            return modifydate;
        }

        public void setModifydate(Object modifydate) {
            this.modifydate = modifydate;
        }

        public String getMs() {
            return ms;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public String getPaperid() {
            return paperid;
        }

        public void setPaperid(String paperid) {
            this.paperid = paperid;
        }

        public long getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(long publishdate) {
            this.publishdate = publishdate;
        }

        public String getPxbid() {
            return pxbid;
        }

        public void setPxbid(String pxbid) {
            this.pxbid = pxbid;
        }

        public String getPxbname() {
            return pxbname;
        }

        public void setPxbname(String pxbname) {
            this.pxbname = pxbname;
        }

        public String getZylb() {
            return zylb;
        }

        public void setZylb(String zylb) {
            this.zylb = zylb;
        }
    }
}
