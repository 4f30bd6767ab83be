/*
 * One node of the organisation tree. Its id, name and nodetype are read-only; the checked flag is
 * the only field that can change after parsing and is kept on the client only.
 */
package com.evdedex.dianxuetang.bean;

/**
 * 组织架构树的一个节点（getOrgConstructs 的返回）：nodetype "01" 为机构（可再展开），"02" 为人员（可勾选）
 */
public class OrgConstructBean {

    private String id;
    private String name;
    private String nodetype;
    /** 本地的勾选状态 */
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNodetype() {
        return nodetype;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
