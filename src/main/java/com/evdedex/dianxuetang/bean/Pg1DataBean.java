/*
 * Holds an untyped user-result value and a base-info record, and lets the record travel through
 * Android Parcels. The outer holder is not Parcelable, so only the nested record can be put into
 * an Intent or Bundle by itself. The record's Parcel constructor and writeToParcel must handle the
 * same fields in the same order, and three Object-typed fields are left out of that stream.
 */
package com.evdedex.dianxuetang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Pg1DataBean {
    /**
     * Typed Object, so any value fits; readers must check its runtime type before casting it.
     */
    private Object pgLevel1UserResult;
    private PgLevel1BaseinfoBean pgLevel1Baseinfo;

    public Object getPgLevel1UserResult() {
        return pgLevel1UserResult;
    }

    public void setPgLevel1UserResult(Object pgLevel1UserResult) {
        this.pgLevel1UserResult = pgLevel1UserResult;
    }

    public PgLevel1BaseinfoBean getPgLevel1Baseinfo() {
        return pgLevel1Baseinfo;
    }

    public void setPgLevel1Baseinfo(PgLevel1BaseinfoBean pgLevel1Baseinfo) {
        this.pgLevel1Baseinfo = pgLevel1Baseinfo;
    }

    /**
     * Has no no-argument constructor: the only one declared takes a Parcel and is protected, so
     * code outside the package and its subclasses gets instances through CREATOR.
     */
    public static class PgLevel1BaseinfoBean implements Parcelable {
        private long begda;
        private String createby;
        private long createdate;
        private String delflag;
        private long endda;
        /**
         * finishdate, modifydate and publishdate are never written to or read from the Parcel, so
         * a copy rebuilt through CREATOR has all three null.
         */
        private Object finishdate;
        private String id;
        private String modifyby;
        private Object modifydate;
        private String pgsm;
        private String pgstatus;
        private String pgtitle;
        private Object publishdate;
        private String pxbid;
        private String pxbname;
        private int qstversion;

        /**
         * Reads in exactly the order writeToParcel writes: long, string, long, string, long, seven
         * strings, then an int. Changing the order on one side only shifts every later read. For
         * example, swapping createby and createdate here would read a string slot as a long.
         */
        protected PgLevel1BaseinfoBean(Parcel in) {
            begda = in.readLong();
            createby = in.readString();
            createdate = in.readLong();
            delflag = in.readString();
            endda = in.readLong();
            id = in.readString();
            modifyby = in.readString();
            pgsm = in.readString();
            pgstatus = in.readString();
            pgtitle = in.readString();
            pxbid = in.readString();
            pxbname = in.readString();
            qstversion = in.readInt();
        }

        public long getBegda() {
            return begda;
        }

        public void setBegda(long begda) {
            this.begda = begda;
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

        public String getPgsm() {
            return pgsm;
        }

        public void setPgsm(String pgsm) {
            this.pgsm = pgsm;
        }

        public String getPgstatus() {
            return pgstatus;
        }

        public void setPgstatus(String pgstatus) {
            this.pgstatus = pgstatus;
        }

        public String getPgtitle() {
            return pgtitle;
        }

        public void setPgtitle(String pgtitle) {
            this.pgtitle = pgtitle;
        }

        public Object getPublishdate() {
            return publishdate;
        }

        public void setPublishdate(Object publishdate) {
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

        public int getQstversion() {
            return qstversion;
        }

        public void setQstversion(int qstversion) {
            this.qstversion = qstversion;
        }

        /**
         * Android finds this by its public static final name CREATOR and calls createFromParcel to
         * rebuild an instance.
         */
        public static final Creator<PgLevel1BaseinfoBean> CREATOR = new Creator<PgLevel1BaseinfoBean>() {
            @Override
            public PgLevel1BaseinfoBean createFromParcel(Parcel in) {
                return new PgLevel1BaseinfoBean(in);
            }

            @Override
            public PgLevel1BaseinfoBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new PgLevel1BaseinfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero means the contents hold no file descriptors, which fits since only longs,
            // strings and an int are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order is the contract with the Parcel constructor; flags is ignored because
            // nothing written here depends on it.
            dest.writeLong(begda);
            dest.writeString(createby);
            dest.writeLong(createdate);
            dest.writeString(delflag);
            dest.writeLong(endda);
            dest.writeString(id);
            dest.writeString(modifyby);
            dest.writeString(pgsm);
            dest.writeString(pgstatus);
            dest.writeString(pgtitle);
            dest.writeString(pxbid);
            dest.writeString(pxbname);
            dest.writeInt(qstversion);
        }
    }
}
