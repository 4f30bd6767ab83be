package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * A user's level-2 answer sheet (history, wrong answers or a level-2 mistake set): the questions
 * and the user's answers, matched by answer pqid == question id.
 */
public class HistroyDetailBean {

    /**
     * These are two separate lists. Pair each answer with its question by pqid, not by position.
     */
    private List<AnswersBean> answers;
    private List<QuestionsBean> questions;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * One answer of the user: its id (used as the mistake id), the question id pqid and the answer.
     */
    public static class AnswersBean {
        /**
         * This id, not pqid, is the one used as the mistake id.
         */
        private String id;
        private String pqid;
        private String useranswer;

        public String getId() {
            return id;
        }

        public String getPqid() {
            return pqid;
        }

        public String getUseranswer() {
            return useranswer;
        }
    }

    /**
     * A level-2 question; userans and aid are filled from the matching answer.
     */
    public static class QuestionsBean extends BaseQuestionBean {
    }
}
