package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * A page of the questions of an attempt with the user's answers to them (all of them, or the wrong
 * ones only).
 */
public class QuestionWrongBean {
    /**
     * answers is a bare list. Only questions carries a total, and that total covers all pages.
     */
    private List<WrongBean.AnswersBean> answers;
    private AllTestBean questions;

    public List<WrongBean.AnswersBean> getAnswers() {
        return answers;
    }

    public AllTestBean getQuestions() {
        return questions;
    }
}
