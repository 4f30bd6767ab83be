/*
 * Holds one schedule entry's fields and makes it Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor, reached through CREATOR, handle the same
 * sixteen fields in the same order. jcid is left out of both, so a copy rebuilt from a Parcel has
 * jcid null. createdate and skdate are primitive longs, so they travel as plain numbers and read
 * as 0 when unset.
 */
package com.evdedex.dianxuetang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainClassDetailScheduleBean implements Parcelable {



    private String kcid; //课程id
    /**
     * Typed as Object and absent from the parcel order, so its value is kept only on the same
     * object and is lost when the bean is parceled.
     */
    private Object jcid;
    private String bh; //班号
    private String endtime; //下课时间
    /**
     * A primitive long, so it cannot be null and reads as 0 when unset.
     */
    private long createdate;
    private String begtime; //上课时间
    private String skdd; //上课地点
    private String skddbh; //  上课地点编号
    private String skjs; //上课教师
    private String pxkc; //培训课程
    private String skjsbh; //上课教师编号
    private long skdate; //上课日期
    private String pxbid; //培训班id
    private String id;
    /**
     * pxjcUrls, pxjc and pxjc_id are the last three values in the parcel order.
     */
    private String pxjcUrls;
    private String pxjc;
    private String pxjc_id;

    /**
     * Each read takes the next value in the order writeToParcel wrote it; jcid is skipped on both
     * sides, so it stays null here.
     */
    protected TrainClassDetailScheduleBean(Parcel in) {
        kcid = in.readString();
        bh = in.readString();
        endtime = in.readString();
        // createdate is the fourth value on both sides; reading it as a string or moving it would
        // misalign every read after it.
        createdate = in.readLong();
        begtime = in.readString();
        skdd = in.readString();
        skddbh = in.readString();
        skjs = in.readString();
        pxkc = in.readString();
        skjsbh = in.readString();
        // skdate is the eleventh value on both sides and is read as a long, matching writeLong in
        // writeToParcel.
        skdate = in.readLong();
        pxbid = in.readString();
        id = in.readString();
        pxjcUrls = in.readString();
        pxjc = in.readString();
        pxjc_id = in.readString();
    }

    /**
     * flags is not used; the order of the writes below is what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kcid);
        dest.writeString(bh);
        dest.writeString(endtime);
        dest.writeLong(createdate);
        dest.writeString(begtime);
        dest.writeString(skdd);
        dest.writeString(skddbh);
        dest.writeString(skjs);
        dest.writeString(pxkc);
        dest.writeString(skjsbh);
        dest.writeLong(skdate);
        dest.writeString(pxbid);
        dest.writeString(id);
        dest.writeString(pxjcUrls);
        dest.writeString(pxjc);
        dest.writeString(pxjc_id);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances
     * from a Parcel.
     */
    public static final Creator<TrainClassDetailScheduleBean> CREATOR = new Creator<TrainClassDetailScheduleBean>() {
        @Override
        public TrainClassDetailScheduleBean createFromParcel(Parcel in) {
            return new TrainClassDetailScheduleBean(in);
        }

        @Override
        public TrainClassDetailScheduleBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the caller to fill.
            return new TrainClassDetailScheduleBean[size];
        }
    };

    public String getKcid() {
        return kcid;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public Object getJcid() {
        return jcid;
    }

    /**
     * Any object is accepted, but it is dropped when the bean is written to a Parcel.
     */
    public void setJcid(Object jcid) {
        this.jcid = jcid;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public long getCreatedate() {
        return createdate;
    }

    /**
     * No range check is made, so zero or negative values are stored as given.
     */
    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public String getBegtime() {
        return begtime;
    }

    public void setBegtime(String begtime) {
        this.begtime = begtime;
    }

    public String getSkdd() {
        return skdd;
    }

    public void setSkdd(String skdd) {
        this.skdd = skdd;
    }

    public String getSkddbh() {
        return skddbh;
    }

    public void setSkddbh(String skddbh) {
        this.skddbh = skddbh;
    }

    public String getSkjs() {
        return skjs;
    }

    public void setSkjs(String skjs) {
        this.skjs = skjs;
    }

    public String getPxkc() {
        return pxkc;
    }

    public void setPxkc(String pxkc) {
        this.pxkc = pxkc;
    }

    public String getSkjsbh() {
        return skjsbh;
    }

    public void setSkjsbh(String skjsbh) {
        this.skjsbh = skjsbh;
    }

    public long getSkdate() {
        return skdate;
    }

    public void setSkdate(long skdate) {
        this.skdate = skdate;
    }

    public String getPxbid() {
        return pxbid;
    }

    public void setPxbid(String pxbid) {
        this.pxbid = pxbid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPxjcUrls() {
        return pxjcUrls;
    }

    public void setPxjcUrls(String pxjcUrls) {
        this.pxjcUrls = pxjcUrls;
    }

    public String getPxjc() {
        return pxjc;
    }

    public void setPxjc(String pxjc) {
        this.pxjc = pxjc;
    }

    public String getPxjc_id() {
        return pxjc_id;
    }

    public void setPxjc_id(String pxjc_id) {
        this.pxjc_id = pxjc_id;
    }
}
