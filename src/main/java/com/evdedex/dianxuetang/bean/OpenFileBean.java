/*
 * Holds one record as sixty-two private fields, four long, four int and the rest String, exposed
 * through plain getter/setter pairs and nothing else. No method computes, validates or links
 * fields, so each value read back is exactly the last value set, or the Java default if none was.
 * Unlike OnlineClass it does not implement Parcelable, so it cannot be written into a Parcel
 * through that interface and has no write/read order to keep in step. Code/label pairs and the
 * parallel cb and zb groups sit side by side, but no code checks them against each other.
 */
package com.evdedex.dianxuetang.bean;

/**
 * No constructor is declared, so the implicit public no-argument one is the only way to create an
 * instance; a new object starts with null in every String field and 0 in every long and int field.
 */
public class OpenFileBean {
    /**
     * begda is a primitive long, so an instance that never had it set reads as 0 rather than null,
     * and 0 cannot be told apart from a real zero; the same holds for endda, createDate and
     * updateDate. No code compares begda with endda, so any pair of values is stored as given.
     */
    private long begda;
    private String bh;
    /**
     * bmCount is an int, like personCount, xf and xs, so it defaults to 0, accepts negative values
     * without complaint, and is limited to the 32-bit int range, so whatever sets it must supply a
     * value that already fits.
     */
    private int bmCount;
    private String bzrName;
    private String bzrPernr;
    private String bzrPhone;
    private String cbDeptcode;
    private String cbDeptname;
    private String cbDwCode;
    private String cbDwName;
    private String content;
    private long createDate;
    private String creatorPernr;
    private String delflag;
    private String deptname;
    private long endda;
    private String hzStatus;
    private String id;
    private String items;
    private String kbtzDocStatus;
    private String kbtzMsgDeptname;
    private String kbtzMsgId;
    private String kbtzMsgStatus;
    private String khfsCode;
    private String level1FlCode;
    private String level1FlLabel;
    private String level2FlCode;
    private String level2FlLabel;
    private String level3FlCode;
    private String level3FlLabel;
    private int personCount;
    private String pgLevel1;
    private String pgLevel2;
    private String pgLevel3;
    private String pgLevel4;
    private String pxTarget;
    private String pxbName;
    private String pxbly;
    private String pxbstatus;
    private String pxbxxdz;
    private String pxddId;
    private String pxddLx;
    private String pxddName;
    private String pxdx;
    private String pxlxCode;
    private String pxlxLabel;
    private String pxxsCode;
    private String pxxsLabel;
    private String sfbz;
    private String sjfy;
    private long updateDate;
    private int xf;
    private String xmLevelCode;
    private String xmLevelLabel;
    private String xmmc;
    private int xs;
    private String ysfy;
    private String zbDeptcode;
    private String zbDeptname;
    private String zbDwCode;
    private String zbDwName;
    private String zxjhbh;

    public long getBegda() {
        return begda;
    }

    /**
     * Setters store their argument directly with no range or null check, and each one touches only
     * its own field, so setters can be called in any order without affecting one another.
     */
    public void setBegda(long begda) {
        this.begda = begda;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public int getBmCount() {
        return bmCount;
    }

    public void setBmCount(int bmCount) {
        this.bmCount = bmCount;
    }

    public String getBzrName() {
        return bzrName;
    }

    public void setBzrName(String bzrName) {
        this.bzrName = bzrName;
    }

    public String getBzrPernr() {
        return bzrPernr;
    }

    public void setBzrPernr(String bzrPernr) {
        this.bzrPernr = bzrPernr;
    }

    public String getBzrPhone() {
        return bzrPhone;
    }

    public void setBzrPhone(String bzrPhone) {
        this.bzrPhone = bzrPhone;
    }

    /**
     * cbDeptcode and cbDeptname are independent fields: setting one neither looks up nor clears
     * the other, so keeping a code and its name in agreement is left to whatever code calls the
     * setters.
     */
    public String getCbDeptcode() {
        return cbDeptcode;
    }

    public void setCbDeptcode(String cbDeptcode) {
        this.cbDeptcode = cbDeptcode;
    }

    public String getCbDeptname() {
        return cbDeptname;
    }

    public void setCbDeptname(String cbDeptname) {
        this.cbDeptname = cbDeptname;
    }

    public String getCbDwCode() {
        return cbDwCode;
    }

    public void setCbDwCode(String cbDwCode) {
        this.cbDwCode = cbDwCode;
    }

    public String getCbDwName() {
        return cbDwName;
    }

    public void setCbDwName(String cbDwName) {
        this.cbDwName = cbDwName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreatorPernr() {
        return creatorPernr;
    }

    public void setCreatorPernr(String creatorPernr) {
        this.creatorPernr = creatorPernr;
    }

    /**
     * delflag is a String rather than a boolean, so any text including null or empty is accepted
     * and this class gives no value a special meaning; interpretation happens wherever it is read.
     */
    public String getDelflag() {
        return delflag;
    }

    public void setDelflag(String delflag) {
        this.delflag = delflag;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public long getEndda() {
        return endda;
    }

    public void setEndda(long endda) {
        this.endda = endda;
    }

    public String getHzStatus() {
        return hzStatus;
    }

    public void setHzStatus(String hzStatus) {
        this.hzStatus = hzStatus;
    }

    /**
     * No uniqueness or non-null rule applies to id here, and since equals and hashCode are not
     * overridden, collections compare instances by identity, so two objects with the same id count
     * as distinct.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * items is a single String, not a collection, so any structure inside it is not parsed or
     * split by this class.
     */
    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getKbtzDocStatus() {
        return kbtzDocStatus;
    }

    public void setKbtzDocStatus(String kbtzDocStatus) {
        this.kbtzDocStatus = kbtzDocStatus;
    }

    public String getKbtzMsgDeptname() {
        return kbtzMsgDeptname;
    }

    public void setKbtzMsgDeptname(String kbtzMsgDeptname) {
        this.kbtzMsgDeptname = kbtzMsgDeptname;
    }

    public String getKbtzMsgId() {
        return kbtzMsgId;
    }

    public void setKbtzMsgId(String kbtzMsgId) {
        this.kbtzMsgId = kbtzMsgId;
    }

    public String getKbtzMsgStatus() {
        return kbtzMsgStatus;
    }

    public void setKbtzMsgStatus(String kbtzMsgStatus) {
        this.kbtzMsgStatus = kbtzMsgStatus;
    }

    public String getKhfsCode() {
        return khfsCode;
    }

    public void setKhfsCode(String khfsCode) {
        this.khfsCode = khfsCode;
    }

    /**
     * The level1, level2 and level3 code and label fields are six separate values; no method
     * checks that a level-2 or level-3 entry fits the level-1 one, or that a label matches its
     * code.
     */
    public String getLevel1FlCode() {
        return level1FlCode;
    }

    public void setLevel1FlCode(String level1FlCode) {
        this.level1FlCode = level1FlCode;
    }

    public String getLevel1FlLabel() {
        return level1FlLabel;
    }

    public void setLevel1FlLabel(String level1FlLabel) {
        this.level1FlLabel = level1FlLabel;
    }

    public String getLevel2FlCode() {
        return level2FlCode;
    }

    public void setLevel2FlCode(String level2FlCode) {
        this.level2FlCode = level2FlCode;
    }

    public String getLevel2FlLabel() {
        return level2FlLabel;
    }

    public void setLevel2FlLabel(String level2FlLabel) {
        this.level2FlLabel = level2FlLabel;
    }

    public String getLevel3FlCode() {
        return level3FlCode;
    }

    public void setLevel3FlCode(String level3FlCode) {
        this.level3FlCode = level3FlCode;
    }

    public String getLevel3FlLabel() {
        return level3FlLabel;
    }

    public void setLevel3FlLabel(String level3FlLabel) {
        this.level3FlLabel = level3FlLabel;
    }

    /**
     * personCount and bmCount are separate ints with no relation enforced, so either may be larger
     * than the other.
     */
    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

    /**
     * pgLevel1 through pgLevel4 are four unrelated strings here; setting one level leaves the
     * others untouched.
     */
    public String getPgLevel1() {
        return pgLevel1;
    }

    public void setPgLevel1(String pgLevel1) {
        this.pgLevel1 = pgLevel1;
    }

    public String getPgLevel2() {
        return pgLevel2;
    }

    public void setPgLevel2(String pgLevel2) {
        this.pgLevel2 = pgLevel2;
    }

    public String getPgLevel3() {
        return pgLevel3;
    }

    public void setPgLevel3(String pgLevel3) {
        this.pgLevel3 = pgLevel3;
    }

    public String getPgLevel4() {
        return pgLevel4;
    }

    public void setPgLevel4(String pgLevel4) {
        this.pgLevel4 = pgLevel4;
    }

    public String getPxTarget() {
        return pxTarget;
    }

    public void setPxTarget(String pxTarget) {
        this.pxTarget = pxTarget;
    }

    public String getPxbName() {
        return pxbName;
    }

    public void setPxbName(String pxbName) {
        this.pxbName = pxbName;
    }

    public String getPxbly() {
        return pxbly;
    }

    public void setPxbly(String pxbly) {
        this.pxbly = pxbly;
    }

    public String getPxbstatus() {
        return pxbstatus;
    }

    public void setPxbstatus(String pxbstatus) {
        this.pxbstatus = pxbstatus;
    }

    public String getPxbxxdz() {
        return pxbxxdz;
    }

    public void setPxbxxdz(String pxbxxdz) {
        this.pxbxxdz = pxbxxdz;
    }

    public String getPxddId() {
        return pxddId;
    }

    public void setPxddId(String pxddId) {
        this.pxddId = pxddId;
    }

    public String getPxddLx() {
        return pxddLx;
    }

    public void setPxddLx(String pxddLx) {
        this.pxddLx = pxddLx;
    }

    public String getPxddName() {
        return pxddName;
    }

    public void setPxddName(String pxddName) {
        this.pxddName = pxddName;
    }

    public String getPxdx() {
        return pxdx;
    }

    public void setPxdx(String pxdx) {
        this.pxdx = pxdx;
    }

    /**
     * pxlxCode/pxlxLabel and pxxsCode/pxxsLabel follow the same code-and-label pattern as the
     * level fields, each half stored and returned independently.
     */
    public String getPxlxCode() {
        return pxlxCode;
    }

    public void setPxlxCode(String pxlxCode) {
        this.pxlxCode = pxlxCode;
    }

    public String getPxlxLabel() {
        return pxlxLabel;
    }

    public void setPxlxLabel(String pxlxLabel) {
        this.pxlxLabel = pxlxLabel;
    }

    public String getPxxsCode() {
        return pxxsCode;
    }

    public void setPxxsCode(String pxxsCode) {
        this.pxxsCode = pxxsCode;
    }

    public String getPxxsLabel() {
        return pxxsLabel;
    }

    public void setPxxsLabel(String pxxsLabel) {
        this.pxxsLabel = pxxsLabel;
    }

    public String getSfbz() {
        return sfbz;
    }

    public void setSfbz(String sfbz) {
        this.sfbz = sfbz;
    }

    /**
     * sjfy and ysfy are Strings, so whatever they hold stays text; any arithmetic on them needs
     * parsing by the caller, which then has to handle null or non-numeric content.
     */
    public String getSjfy() {
        return sjfy;
    }

    public void setSjfy(String sjfy) {
        this.sjfy = sjfy;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getXf() {
        return xf;
    }

    /**
     * setXf and setXs take int, so a source value with a fractional part must be converted before
     * it reaches either setter, and the bean keeps only the whole number it is given.
     */
    public void setXf(int xf) {
        this.xf = xf;
    }

    public String getXmLevelCode() {
        return xmLevelCode;
    }

    public void setXmLevelCode(String xmLevelCode) {
        this.xmLevelCode = xmLevelCode;
    }

    public String getXmLevelLabel() {
        return xmLevelLabel;
    }

    public void setXmLevelLabel(String xmLevelLabel) {
        this.xmLevelLabel = xmLevelLabel;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }

    public int getXs() {
        return xs;
    }

    public void setXs(int xs) {
        this.xs = xs;
    }

    public String getYsfy() {
        return ysfy;
    }

    public void setYsfy(String ysfy) {
        this.ysfy = ysfy;
    }

    /**
     * The zb fields repeat the cb group field for field (Deptcode, Deptname, DwCode, DwName), but
     * the two groups are stored separately, so nothing copies values from one to the other or
     * compares them.
     */
    public String getZbDeptcode() {
        return zbDeptcode;
    }

    public void setZbDeptcode(String zbDeptcode) {
        this.zbDeptcode = zbDeptcode;
    }

    public String getZbDeptname() {
        return zbDeptname;
    }

    public void setZbDeptname(String zbDeptname) {
        this.zbDeptname = zbDeptname;
    }

    public String getZbDwCode() {
        return zbDwCode;
    }

    public void setZbDwCode(String zbDwCode) {
        this.zbDwCode = zbDwCode;
    }

    public String getZbDwName() {
        return zbDwName;
    }

    public void setZbDwName(String zbDwName) {
        this.zbDwName = zbDwName;
    }

    public String getZxjhbh() {
        return zxjhbh;
    }

    /**
     * zxjhbh is the last field; like every other setter this one has no side effects, so after the
     * caller finishes setting fields the object holds exactly those values and nothing derived
     * from them.
     */
    public void setZxjhbh(String zxjhbh) {
        this.zxjhbh = zxjhbh;
    }
}
