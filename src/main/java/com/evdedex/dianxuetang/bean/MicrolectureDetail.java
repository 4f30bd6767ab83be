/*
 * Holds the parsed reply for one micro-lecture's detail page: the lesson itself, the list of
 * attached image file names and the like flag. Neither class has setters; every field is read
 * through getters only. The nested lesson carries its id, title, intro, build date and two
 * counters, one for views and one for comments.
 */
package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * 微课详情：微课本身（eatLesson）、附图文件名、当前用户是否点过赞（praiseFlag 为 1 表示点过）
 */
public class MicrolectureDetail {
    private EatLessonBean eatLesson;
    private List<String> fileName;
    private int praiseFlag;

    public EatLessonBean getEatLesson() {
        return eatLesson;
    }

    public List<String> getFileName() {
        return fileName;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    /**
     * 同 MicrolectureListBean 的字段，但 lessonId 是 int（附图地址 ImageAppendUtil.appenImg_2 要 int）
     */
    public static class EatLessonBean {
        private int lessonId;
        private String lessonTitle;
        private String lessonIntro;
        private String buildDate;
        private int browsingNum;
        private int commentNum;

        public int getLessonId() {
            return lessonId;
        }

        public String getLessonTitle() {
            return lessonTitle;
        }

        public String getLessonIntro() {
            return lessonIntro;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public int getBrowsingNum() {
            return browsingNum;
        }

        public int getCommentNum() {
            return commentNum;
        }
    }
}
