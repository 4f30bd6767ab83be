/*
 * Immutable pair of a rule section's title and body, built by a constructor rather than parsed.
 */
package com.evdedex.dianxuetang.bean;

/**
 * 培训管理的一节规定：标题 name 和正文 content（由 TrainRulesBeanFromServer 的一个字段拆出）
 */
public class TrainRulesBean {

    private String content;
    private String name;

    /**
     * Body comes first and title second; both are Strings, so swapped arguments still compile.
     */
    public TrainRulesBean(String content, String name) {
        this.content = content;
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }
}
