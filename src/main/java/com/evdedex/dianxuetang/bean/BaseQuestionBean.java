package com.evdedex.dianxuetang.bean;

/**
 * A question of a paper, a question bank or the level-2 test.
 * qtype: "01" single choice, "02" multiple choice, "03" true/false, "04" fill-in, "05" short answer.
 * selections holds the options and answers the correct answer (letters such as "A" or "ACD", or
 * the blanks of a fill-in), both split by "$;$". userans, aid and rid are the user's answer
 * recorded on the server, its id and the id of the user's result it belongs to.
 */
public class BaseQuestionBean extends BaseTestbean {
    /**
     * qtype is compared as text, so "01" and "1" are different types.
     */
    private String qtype;
    /**
     * A value with two "$;$" separators holds three options, A, B and C.
     */
    private String selections;
    private String answers;
    private String rightkeyExplain;
    private int fz;
    private long createdate;
    /**
     * userans, aid and rid have setters so they can be filled on an already parsed question, as
     * the HistroyDetailBean comment describes.
     */
    private String userans;
    private String aid;
    private String rid;

    public String getQtype() {
        return qtype;
    }

    public String getSelections() {
        return selections;
    }

    public String getAnswers() {
        return answers;
    }

    public String getRightkeyExplain() {
        return rightkeyExplain;
    }

    public int getFz() {
        return fz;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getUserans() {
        return userans;
    }

    public void setUserans(String userans) {
        this.userans = userans;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
