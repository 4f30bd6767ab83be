/*
 * Holds one record of plain values in private fields, each with a public getter and setter, and
 * nothing else: no constructor, validation, parsing or derived state. Callers create it through
 * the implicit no-argument constructor, then write and read it one property at a time, so a value
 * exists only after its setter has run. Most properties are text; a few are long or int, and those
 * start at 0 rather than null. Accessors are listed alphabetically rather than in declaration
 * order, and five fields are declared at the bottom of the class, after the methods that use them.
 */
package com.evdedex.dianxuetang.bean;

public class CurrentTrainningBean {

    /**
     * Every reference field starts as null until its setter runs, and no getter supplies a
     * default, so callers must handle null for any property that was never set.
     */
    private String id;
    private String pxddId;
    private String zxjhbh;
    private String pxdx;
    private String pxbstatus;
    private String clf;
    private String pxbly;
    private String hzStatus;
    private String pxbxxdz;
    private String czf;
    private String zbDwCode;
    private String sfbz;
    private String pxlxCode;
    /**
     * deptname, zbDeptname and cbDeptname are separate fields with separate setters; changing one
     * never updates the others.
     */
    private String deptname;
    private String zbDeptname;
    private String pxddLx;
    /**
     * bddate, begda and endda are longs that default to 0, so a getter returning 0 cannot tell an
     * unset value from a stored zero; the bean applies no unit or conversion to them.
     */
    private long bddate;
    private long begda;
    private String khfsCode;
    /**
     * The four pgLevel fields are independent strings; nothing links them or requires one to be
     * set before another.
     */
    private String pgLevel1;
    /**
     * Each code and name pair, such as zbDeptcode with zbDeptname or cbDeptcode with cbDeptname,
     * is set through separate setters, so the two can disagree.
     */
    private String zbDeptcode;
    private String cbDeptcode;
    private String pgLevel4;
    private String bh;
    private String content;
    /**
     * kbtzMsgId, kbtzMsgDeptname, kbtzDocStatus and kbtzMsgStatus are stored separately with no
     * cross-check, so they can hold values that contradict each other.
     */
    private String kbtzMsgId;
    /**
     * Like the other text fields around it, this is kept as a String; the bean does no parsing, so
     * any comparison or arithmetic on it must convert the value first.
     */
    private String qtfy;
    /**
     * personCount, xf and xs are primitives that start at 0 and cannot hold null, so a missing
     * value reads as 0.
     */
    private int personCount;
    private String pgLevel2;
    private String jscj;
    private String zfy;
    private String xypxf;
    private String pxddName;
    private String level3FlLabel;
    private String items;
    /**
     * Each levelNFl pair keeps a code and a label in separate fields with separate setters, so
     * updating one leaves the other unchanged and they can drift apart.
     */
    private String level1FlCode;
    private String jcf;
    private String pxlxLabel;
    private String xmmc;
    private String pxxsLabel;
    private int xf;
    private String bzrPhone;
    private String ysfy;
    private String sjbffy;
    private String pxdd;
    private long endda;
    private String pxbName;
    private String level1FlLabel;
    private String pgLevel3;
    private String kbtzMsgDeptname;
    private String xmLevelLabel;
    private String level2FlCode;
    /**
     * delflag is held as a String rather than a boolean; the bean does not interpret its content.
     */
    private String delflag;
    private String cbDeptname;
    private String bzr;
    private int xs;
    private String cbDwCode;
    private String level2FlLabel;
    private String kbtzDocStatus;
    private String level3FlCode;
    private String xmLevelCode;

    /**
     * Returns the stored value unchanged, which is 0 if setBddate has never been called.
     */
    public long getBddate() {
        return bddate;
    }

    public void setBddate(long bddate) {
        this.bddate = bddate;
    }

    public long getBegda() {
        return begda;
    }

    public void setBegda(long begda) {
        this.begda = begda;
    }

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    /**
     * Reads a field declared near the end of the class; Java resolves field names in method bodies
     * regardless of declaration order, so this compiles and returns 0 until setBmCount runs.
     */
    public int getBmCount() {
        return bmCount;
    }

    public void setBmCount(int bmCount) {
        this.bmCount = bmCount;
    }

    public String getBzr() {
        return bzr;
    }

    public void setBzr(String bzr) {
        this.bzr = bzr;
    }

    public String getBzrPhone() {
        return bzrPhone;
    }

    public void setBzrPhone(String bzrPhone) {
        this.bzrPhone = bzrPhone;
    }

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

    public String getClf() {
        return clf;
    }

    public void setClf(String clf) {
        this.clf = clf;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCzf() {
        return czf;
    }

    public void setCzf(String czf) {
        this.czf = czf;
    }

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

    /**
     * No ordering against begda is enforced, so an endda smaller than begda is accepted as given.
     */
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItems() {
        return items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public String getJcf() {
        return jcf;
    }

    public void setJcf(String jcf) {
        this.jcf = jcf;
    }

    public String getJscj() {
        return jscj;
    }

    public void setJscj(String jscj) {
        this.jscj = jscj;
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

    /**
     * Like bmCount, this reads a field declared at the bottom of the class; it returns null until
     * setKbtzMsgStatus runs.
     */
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

    public int getPersonCount() {
        return personCount;
    }

    public void setPersonCount(int personCount) {
        this.personCount = personCount;
    }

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

    /**
     * pxTarget is declared after this method and returns null until setPxTarget runs.
     */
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

    public String getPxdd() {
        return pxdd;
    }

    public void setPxdd(String pxdd) {
        this.pxdd = pxdd;
    }

    public String getPxddId() {
        return pxddId;
    }

    public void setPxddId(String pxddId) {
        this.pxddId = pxddId;
    }

    /**
     * pxddLx, pxdd, pxddId and pxddName are set independently; the bean does not keep them
     * consistent with one another.
     */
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

    public String getQtfy() {
        return qtfy;
    }

    public void setQtfy(String qtfy) {
        this.qtfy = qtfy;
    }

    public String getSfbz() {
        return sfbz;
    }

    public void setSfbz(String sfbz) {
        this.sfbz = sfbz;
    }

    public String getSjbffy() {
        return sjbffy;
    }

    public void setSjbffy(String sjbffy) {
        this.sjbffy = sjbffy;
    }

    public String getSjfy() {
        return sjfy;
    }

    public void setSjfy(String sjfy) {
        this.sjfy = sjfy;
    }

    public int getXf() {
        return xf;
    }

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

    public String getXypxf() {
        return xypxf;
    }

    public void setXypxf(String xypxf) {
        this.xypxf = xypxf;
    }

    public String getYsfy() {
        return ysfy;
    }

    public void setYsfy(String ysfy) {
        this.ysfy = ysfy;
    }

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

    public String getZfy() {
        return zfy;
    }

    public void setZfy(String zfy) {
        this.zfy = zfy;
    }

    public String getZxjhbh() {
        return zxjhbh;
    }

    public void setZxjhbh(String zxjhbh) {
        this.zxjhbh = zxjhbh;
    }

    /**
     * These five fields back accessors defined above. Their position after the methods does not
     * affect initialization, so each still starts at its default of null or 0.
     */
    private String pxTarget;
    private int bmCount;
    private String sjfy;
    private String pxxsCode;
    private String kbtzMsgStatus;


}
