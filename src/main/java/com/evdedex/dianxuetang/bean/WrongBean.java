package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * Questions together with the user's answers to them: the questions of an attempt (to go on
 * answering it) or of a wrong-question set. An answer belongs to the question whose id is its qid.
 */
public class WrongBean {
    /**
     * Pair each answer with the question whose id equals its qid, not by list position.
     */
    private List<AnswersBean> answers;
    private List<BaseQuestionBean> questions;

    public List<AnswersBean> getAnswers() {
        return answers;
    }

    public List<BaseQuestionBean> getQuestions() {
        return questions;
    }

    /**
     * One answer of the user: its id, the question (qid), the user's result (rid) and the answer.
     */
    public static class AnswersBean {
        private String id;
        /**
         * Equals the id of one question in getQuestions().
         */
        private String qid;
        private String rid;
        private String useranswer;

        public String getId() {
            return id;
        }

        public String getQid() {
            return qid;
        }

        /**
         * This is the user's result id, not the question id.
         */
        public String getRid() {
            return rid;
        }

        public String getUseranswer() {
            return useranswer;
        }
    }
}
