package com.evdedex.dianxuetang.bean;

/**
 * A question as every questionnaire and paper knows it: its id, its text and the answer the user
 * gives (myans), kept on the question while the user moves between questions.
 */
public class BaseTestbean {
    private String id;
    private String content;
    /**
     * This is the answer given on this device. The answer stored on the server is
     * BaseQuestionBean.userans.
     */
    private String myans;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * content can be replaced after parsing, but id has no setter.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getMyans() {
        return myans;
    }

    public void setMyans(String myans) {
        this.myans = myans;
    }
}
