/*
 * Carries the question list of one history record in a final field; HistoryDetailsFragment
 * receives it as a sticky event.
 */
package com.evdedex.dianxuetang.event;

import com.evdedex.dianxuetang.bean.HistroyDetailBean;

import java.util.List;

public class HistoryDetailEvent {
    public final List<HistroyDetailBean.QuestionsBean> message;

    public HistoryDetailEvent(List<HistroyDetailBean.QuestionsBean> message) {
        this.message=message;
    }
}
