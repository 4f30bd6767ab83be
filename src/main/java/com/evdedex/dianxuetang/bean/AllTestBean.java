package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * One page of questions and the number of questions on all pages.
 */
public class AllTestBean {
    /**
     * total counts every page, so it can exceed records.size().
     */
    private int total;
    private List<BaseQuestionBean> records;

    public int getTotal() {
        return total;
    }

    public List<BaseQuestionBean> getRecords() {
        return records;
    }
}
