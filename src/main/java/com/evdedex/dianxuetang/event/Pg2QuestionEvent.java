/*
 * Wraps a list of BaseQuestionBean in one final field so it can be posted as an event.
 */
package com.evdedex.dianxuetang.event;

import com.evdedex.dianxuetang.bean.BaseQuestionBean;

import java.util.List;

public class Pg2QuestionEvent {
    public final List<BaseQuestionBean> message;

    public Pg2QuestionEvent(List<BaseQuestionBean> message) {
        this.message=message;
    }
}
