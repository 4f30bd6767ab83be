/*
 * Holds one record as forty-five independent String fields that callers fill and read through
 * plain getter/setter pairs, and lets that record cross Android component or process boundaries by
 * flattening it into a Parcel. The write path is writeToParcel, which emits every field in
 * declaration order; the read path is CREATOR.createFromParcel, which hands the Parcel to the
 * protected constructor to read the strings back in that same order. The two sequences share no
 * key or name, so their matching order is the only thing that ties each string to its field. No
 * accessor validates, trims or converts, so null and empty strings pass through unchanged.
 */
package com.evdedex.dianxuetang.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String with no initializer, so each starts as null until a setter or the Parcel
 * constructor fills it; nothing here parses any field, so values that are text stay text for
 * callers to interpret.
 */
public class OnlineClass implements Parcelable {
    private String according;
    private String auditstate;
    private String auditsuggest;
    private String bz;
    private String casename;
    private String code;
    private String counent;
    private String datetimes;
    private String dev;
    private String devdept;
    private String devdeptid;
    private String devid;
    private String devname;
    private String dyzszyjh;
    private String dyzszyjhdata;
    private String filedesc;
    private String fileid;
    private String filesname;
    private String filestype;
    private String guanliantixi;
    private String guanliantixiid;
    private String id;
    private String interrate;
    private String knowledgetype;
    private String levelname;
    private String leveltype;
    private String num;
    private String orgid;
    private String orgname;
    private String point;
    private String processinstidtmp;
    private String remark;
    private String revuews;
    private String securitylevel;
    private String submituid;
    private String submituname;
    private String suggestion;
    private String title;
    private String type;
    private String uploader;
    private String uploaderid;
    private String validity;
    private String workitemidtmp;
    private String zhutixi;
    private String zhutixiid;

    /**
     * Getters hand back the stored reference and setters keep the argument as given, with no
     * checks; because String is immutable, sharing that reference with the caller cannot alter the
     * stored value later.
     */
    public String getAccording() {
        return according;
    }

    public void setAccording(String according) {
        this.according = according;
    }

    public String getAuditstate() {
        return auditstate;
    }

    public void setAuditstate(String auditstate) {
        this.auditstate = auditstate;
    }

    public String getAuditsuggest() {
        return auditsuggest;
    }

    public void setAuditsuggest(String auditsuggest) {
        this.auditsuggest = auditsuggest;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCasename() {
        return casename;
    }

    public void setCasename(String casename) {
        this.casename = casename;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCounent() {
        return counent;
    }

    public void setCounent(String counent) {
        this.counent = counent;
    }

    public String getDatetimes() {
        return datetimes;
    }

    public void setDatetimes(String datetimes) {
        this.datetimes = datetimes;
    }

    public String getDev() {
        return dev;
    }

    public void setDev(String dev) {
        this.dev = dev;
    }

    public String getDevdept() {
        return devdept;
    }

    public void setDevdept(String devdept) {
        this.devdept = devdept;
    }

    public String getDevdeptid() {
        return devdeptid;
    }

    public void setDevdeptid(String devdeptid) {
        this.devdeptid = devdeptid;
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getDevname() {
        return devname;
    }

    public void setDevname(String devname) {
        this.devname = devname;
    }

    public String getDyzszyjh() {
        return dyzszyjh;
    }

    public void setDyzszyjh(String dyzszyjh) {
        this.dyzszyjh = dyzszyjh;
    }

    public String getDyzszyjhdata() {
        return dyzszyjhdata;
    }

    public void setDyzszyjhdata(String dyzszyjhdata) {
        this.dyzszyjhdata = dyzszyjhdata;
    }

    public String getFiledesc() {
        return filedesc;
    }

    public void setFiledesc(String filedesc) {
        this.filedesc = filedesc;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public String getFilesname() {
        return filesname;
    }

    public void setFilesname(String filesname) {
        this.filesname = filesname;
    }

    public String getFilestype() {
        return filestype;
    }

    public void setFilestype(String filestype) {
        this.filestype = filestype;
    }

    public String getGuanliantixi() {
        return guanliantixi;
    }

    public void setGuanliantixi(String guanliantixi) {
        this.guanliantixi = guanliantixi;
    }

    public String getGuanliantixiid() {
        return guanliantixiid;
    }

    public void setGuanliantixiid(String guanliantixiid) {
        this.guanliantixiid = guanliantixiid;
    }

    /**
     * Nothing here requires id to be non-null or unique, and the class does not override equals or
     * hashCode, so two instances with the same id still compare as different objects in
     * collections.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInterrate() {
        return interrate;
    }

    public void setInterrate(String interrate) {
        this.interrate = interrate;
    }

    public String getKnowledgetype() {
        return knowledgetype;
    }

    public void setKnowledgetype(String knowledgetype) {
        this.knowledgetype = knowledgetype;
    }

    public String getLevelname() {
        return levelname;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public String getLeveltype() {
        return leveltype;
    }

    public void setLeveltype(String leveltype) {
        this.leveltype = leveltype;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrgid() {
        return orgid;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getProcessinstidtmp() {
        return processinstidtmp;
    }

    public void setProcessinstidtmp(String processinstidtmp) {
        this.processinstidtmp = processinstidtmp;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRevuews() {
        return revuews;
    }

    public void setRevuews(String revuews) {
        this.revuews = revuews;
    }

    public String getSecuritylevel() {
        return securitylevel;
    }

    public void setSecuritylevel(String securitylevel) {
        this.securitylevel = securitylevel;
    }

    public String getSubmituid() {
        return submituid;
    }

    public void setSubmituid(String submituid) {
        this.submituid = submituid;
    }

    public String getSubmituname() {
        return submituname;
    }

    public void setSubmituname(String submituname) {
        this.submituname = submituname;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    public String getUploaderid() {
        return uploaderid;
    }

    public void setUploaderid(String uploaderid) {
        this.uploaderid = uploaderid;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getWorkitemidtmp() {
        return workitemidtmp;
    }

    public void setWorkitemidtmp(String workitemidtmp) {
        this.workitemidtmp = workitemidtmp;
    }

    public String getZhutixi() {
        return zhutixi;
    }

    public void setZhutixi(String zhutixi) {
        this.zhutixi = zhutixi;
    }

    public String getZhutixiid() {
        return zhutixiid;
    }

    public void setZhutixiid(String zhutixiid) {
        this.zhutixiid = zhutixiid;
    }


    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form carries no file descriptors, which holds
        // because writeToParcel writes only strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes are positional: the Parcel gets forty-five strings in exactly this sequence and
        // keeps no field names, so this list must stay in lockstep with the reads in the Parcel
        // constructor. writeString accepts null, so unset fields travel as null entries instead of
        // being skipped, which keeps every later position in place. The flags argument is not
        // consulted, so the output is identical whatever flags the caller passes.
        dest.writeString(this.according);
        dest.writeString(this.auditstate);
        dest.writeString(this.auditsuggest);
        dest.writeString(this.bz);
        dest.writeString(this.casename);
        dest.writeString(this.code);
        dest.writeString(this.counent);
        dest.writeString(this.datetimes);
        dest.writeString(this.dev);
        dest.writeString(this.devdept);
        dest.writeString(this.devdeptid);
        dest.writeString(this.devid);
        dest.writeString(this.devname);
        dest.writeString(this.dyzszyjh);
        dest.writeString(this.dyzszyjhdata);
        dest.writeString(this.filedesc);
        // Shows why order matters: if a write for a new field were inserted just above this line
        // but its read were placed elsewhere in the constructor, fileid would receive the new
        // value and every field from filesname onward would be shifted by one slot.
        dest.writeString(this.fileid);
        dest.writeString(this.filesname);
        dest.writeString(this.filestype);
        dest.writeString(this.guanliantixi);
        dest.writeString(this.guanliantixiid);
        dest.writeString(this.id);
        dest.writeString(this.interrate);
        dest.writeString(this.knowledgetype);
        dest.writeString(this.levelname);
        dest.writeString(this.leveltype);
        dest.writeString(this.num);
        dest.writeString(this.orgid);
        dest.writeString(this.orgname);
        dest.writeString(this.point);
        dest.writeString(this.processinstidtmp);
        dest.writeString(this.remark);
        dest.writeString(this.revuews);
        dest.writeString(this.securitylevel);
        dest.writeString(this.submituid);
        dest.writeString(this.submituname);
        dest.writeString(this.suggestion);
        dest.writeString(this.title);
        // title is the thirty-eighth string written; a record with only title set produces
        // thirty-seven nulls, then the title, then seven more nulls, and reading restores exactly
        // that layout with title back in its own field.
        dest.writeString(this.type);
        dest.writeString(this.uploader);
        dest.writeString(this.uploaderid);
        dest.writeString(this.validity);
        dest.writeString(this.workitemidtmp);
        dest.writeString(this.zhutixi);
        dest.writeString(this.zhutixiid);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit default one, so this explicit
     * no-argument constructor is what lets callers create an empty record with every field null
     * and fill it through the setters.
     */
    public OnlineClass() {
    }

    /**
     * Each readString consumes the next entry in the Parcel, so the order of these assignments,
     * not the field names, decides which value lands in which field; it mirrors writeToParcel line
     * for line. Being protected, it is reachable from subclasses and the package, while outside
     * code goes through CREATOR.
     */
    protected OnlineClass(Parcel in) {
        this.according = in.readString();
        this.auditstate = in.readString();
        this.auditsuggest = in.readString();
        this.bz = in.readString();
        this.casename = in.readString();
        this.code = in.readString();
        this.counent = in.readString();
        this.datetimes = in.readString();
        this.dev = in.readString();
        this.devdept = in.readString();
        this.devdeptid = in.readString();
        this.devid = in.readString();
        this.devname = in.readString();
        this.dyzszyjh = in.readString();
        this.dyzszyjhdata = in.readString();
        this.filedesc = in.readString();
        this.fileid = in.readString();
        this.filesname = in.readString();
        this.filestype = in.readString();
        this.guanliantixi = in.readString();
        this.guanliantixiid = in.readString();
        // id is read at position twenty-two, the same slot where writeToParcel emits it, which
        // keeps it from trading values with neighbours such as guanliantixiid or interrate.
        this.id = in.readString();
        this.interrate = in.readString();
        this.knowledgetype = in.readString();
        this.levelname = in.readString();
        this.leveltype = in.readString();
        this.num = in.readString();
        this.orgid = in.readString();
        this.orgname = in.readString();
        this.point = in.readString();
        this.processinstidtmp = in.readString();
        this.remark = in.readString();
        this.revuews = in.readString();
        this.securitylevel = in.readString();
        this.submituid = in.readString();
        this.submituname = in.readString();
        this.suggestion = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.uploader = in.readString();
        this.uploaderid = in.readString();
        this.validity = in.readString();
        this.workitemidtmp = in.readString();
        this.zhutixi = in.readString();
        // zhutixiid is the forty-fifth and last read, matching the last write, so after this call
        // the Parcel's position sits just past this record's data.
        this.zhutixiid = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks for a public static field named CREATOR to rebuild
     * objects of this type, so renaming it or removing static would stop instances from being read
     * back out of a Parcel.
     */
    public static final Parcelable.Creator<OnlineClass> CREATOR = new Parcelable.Creator<OnlineClass>() {
        @Override
        public OnlineClass createFromParcel(Parcel source) {
            // Delegates the whole read to the Parcel constructor, so any change to field order
            // only needs to be kept in step between that constructor and writeToParcel.
            return new OnlineClass(source);
        }

        @Override
        public OnlineClass[] newArray(int size) {
            // Only allocates an array of the requested size whose slots are all null; the
            // framework fills those slots itself when reading a typed array.
            return new OnlineClass[size];
        }
    };
}
