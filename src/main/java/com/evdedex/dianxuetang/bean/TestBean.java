package com.evdedex.dianxuetang.bean;

/**
 * The answer the server saved for one question.
 */
public class TestBean {
    /**
     * This is the same answer type used in WrongBean, wrapped in one field.
     */
    private WrongBean.AnswersBean answer;

    public WrongBean.AnswersBean getAnswer() {
        return answer;
    }
}
