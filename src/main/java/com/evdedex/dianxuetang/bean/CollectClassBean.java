/*
 * Carries one record of text fields plus two Long dates, and makes it Parcelable so it can be
 * passed between Android components. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists must always change together. Because the dates are read back as primitives, a null date
 * comes back as 0 after a round trip.
 */
package com.evdedex.dianxuetang.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectClassBean implements Parcelable {

    /**
     * begda and endda are boxed Long so that a missing key can be null. They are parceled with
     * writeLong, a null one as 0 (no date).
     */
    private Long begda;
    private String content;
    private String deptname;
    private Long endda;
    private String kqKk;
    private String kqNook;
    private String kqOk;
    private String llkscj;
    private String pxddId;
    private String pxbName;
    private String pxbid;
    private String pxddName;
    private String sckscj;
    private String xf;
    private String xmLevelLable;
    private String xs;
    private String xxtd;
    private String zhpdcj;
    private String zzsjqk;

    private String imgName;
    /**
     * imgName and kqCd are also the last two values in the parcel order, so fields added after
     * them leave earlier positions unchanged.
     */
    private String kqCd;

    /**
     * Each read takes the next value in the order writeToParcel wrote it, so adding, removing or
     * reordering a field on only one side shifts every later field. This is the only declared
     * constructor, so the class has no no-argument constructor.
     */
    protected CollectClassBean(Parcel in) {
        // readLong returns a primitive that is boxed into the Long field, so begda and endda are
        // never null after this constructor runs.
        begda = in.readLong();
        content = in.readString();
        deptname = in.readString();
        endda = in.readLong();
        kqKk = in.readString();
        kqNook = in.readString();
        kqOk = in.readString();
        llkscj = in.readString();
        pxddId = in.readString();
        pxbName = in.readString();
        pxbid = in.readString();
        pxddName = in.readString();
        sckscj = in.readString();
        xf = in.readString();
        xmLevelLable = in.readString();
        xs = in.readString();
        xxtd = in.readString();
        zhpdcj = in.readString();
        zzsjqk = in.readString();
        imgName = in.readString();
        kqCd = in.readString();
    }

    /**
     * flags is not used; the order of the writes below is what the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null begda or endda is written as 0, which the screens show as no date.
        dest.writeLong(begda == null ? 0 : begda);
        dest.writeString(content);
        dest.writeString(deptname);
        // A non-null value such as 1500000000000L is unboxed and written unchanged.
        dest.writeLong(endda == null ? 0 : endda);
        dest.writeString(kqKk);
        dest.writeString(kqNook);
        dest.writeString(kqOk);
        dest.writeString(llkscj);
        dest.writeString(pxddId);
        dest.writeString(pxbName);
        dest.writeString(pxbid);
        dest.writeString(pxddName);
        dest.writeString(sckscj);
        dest.writeString(xf);
        dest.writeString(xmLevelLable);
        dest.writeString(xs);
        dest.writeString(xxtd);
        dest.writeString(zhpdcj);
        dest.writeString(zzsjqk);
        dest.writeString(imgName);
        dest.writeString(kqCd);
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
    public static final Creator<CollectClassBean> CREATOR = new Creator<CollectClassBean>() {
        @Override
        public CollectClassBean createFromParcel(Parcel in) {
            return new CollectClassBean(in);
        }

        @Override
        public CollectClassBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls, for the caller to fill.
            return new CollectClassBean[size];
        }
    };

    public String getKqCd() {
        return kqCd;
    }

    public void setKqCd(String kqCd) {
        this.kqCd = kqCd;
    }

    /**
     * Returns the single shared CREATOR instance.
     */
    public static Creator<CollectClassBean> getCREATOR() {
        return CREATOR;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    /**
     * Can be null only if it was set to null after construction, since values read from a Parcel
     * are never null.
     */
    public Long getBegda() {
        return begda;
    }

    /**
     * Null is accepted here; writeToParcel then writes it as 0, so a copy rebuilt from that Parcel
     * holds 0 instead of null.
     */
    public void setBegda(Long begda) {
        this.begda = begda;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    /**
     * The same null rule as getBegda applies.
     */
    public Long getEndda() {
        return endda;
    }

    public void setEndda(Long endda) {
        this.endda = endda;
    }

    public String getKqKk() {
        return kqKk;
    }

    public void setKqKk(String kqKk) {
        this.kqKk = kqKk;
    }

    public String getKqNook() {
        return kqNook;
    }

    public void setKqNook(String kqNook) {
        this.kqNook = kqNook;
    }

    public String getKqOk() {
        return kqOk;
    }

    public void setKqOk(String kqOk) {
        this.kqOk = kqOk;
    }

    public String getLlkscj() {
        return llkscj;
    }

    public void setLlkscj(String llkscj) {
        this.llkscj = llkscj;
    }

    public String getPxddId() {
        return pxddId;
    }

    public void setPxddId(String pxddId) {
        this.pxddId = pxddId;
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

    public String getPxddName() {
        return pxddName;
    }

    public void setPxddName(String pxddName) {
        this.pxddName = pxddName;
    }

    public String getSckscj() {
        return sckscj;
    }

    public void setSckscj(String sckscj) {
        this.sckscj = sckscj;
    }

    public String getXf() {
        return xf;
    }

    public void setXf(String xf) {
        this.xf = xf;
    }

    public String getXmLevelLable() {
        return xmLevelLable;
    }

    public void setXmLevelLable(String xmLevelLable) {
        this.xmLevelLable = xmLevelLable;
    }

    public String getXs() {
        return xs;
    }

    public void setXs(String xs) {
        this.xs = xs;
    }

    public String getXxtd() {
        return xxtd;
    }

    public void setXxtd(String xxtd) {
        this.xxtd = xxtd;
    }

    public String getZhpdcj() {
        return zhpdcj;
    }

    public void setZhpdcj(String zhpdcj) {
        this.zhpdcj = zhpdcj;
    }

    public String getZzsjqk() {
        return zzsjqk;
    }

    public void setZzsjqk(String zzsjqk) {
        this.zzsjqk = zzsjqk;
    }
}
