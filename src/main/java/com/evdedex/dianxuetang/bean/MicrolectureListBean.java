/*
 * Holds one list entry of text and int values, with a getter and setter for each field and no
 * logic. Fields are declared in two places, some after the methods that read them, which Java
 * allows because field names resolve throughout the class.
 */
package com.evdedex.dianxuetang.bean;

public class MicrolectureListBean {
    private String author;
    /**
     * browsingNum, commentNum and praiseNum are primitive ints, so they start at 0 and never read
     * as null; the bean does not increment or bound them.
     */
    private int browsingNum;
    /**
     * buildDate is kept as a String, unlike the long date fields in the other beans, so any date
     * handling needs parsing outside this class.
     */
    private String buildDate;
    private int commentNum;
    private String id;

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getBrowsingNum() {
        return browsingNum;
    }

    public void setBrowsingNum(int browsingNum) {
        this.browsingNum = browsingNum;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonIntro() {
        return lessonIntro;
    }

    public void setLessonIntro(String lessonIntro) {
        this.lessonIntro = lessonIntro;
    }

    public int getLessonLabel() {
        return lessonLabel;
    }

    public void setLessonLabel(int lessonLabel) {
        this.lessonLabel = lessonLabel;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    private String lessonId;
    private String lessonIntro;
    /**
     * lessonLabel is an int while lessonSeq is a String; each is stored as passed, with no
     * conversion between them.
     */
    private int lessonLabel;
    private String lessonTitle;
    private String lessonSeq;
    public String getLessonSeq() {
        return lessonSeq;
    }

    public void setLessonSeq(String lessonSeq) {
        this.lessonSeq = lessonSeq;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * Declared after its accessors, yet it still starts at 0 like the other int counters.
     */
    private int praiseNum;
}
