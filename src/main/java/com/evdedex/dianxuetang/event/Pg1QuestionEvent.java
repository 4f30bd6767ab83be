/*
 * Wraps a list of Pg1TestBean.PgLevel1QuestionsBean in one final field so it can be posted as an
 * event.
 */
package com.evdedex.dianxuetang.event;

import com.evdedex.dianxuetang.bean.Pg1TestBean;

import java.util.List;

public class Pg1QuestionEvent {
    public final List<Pg1TestBean.PgLevel1QuestionsBean> message;

    public Pg1QuestionEvent(List<Pg1TestBean.PgLevel1QuestionsBean> message) {
        this.message=message;
    }
}
