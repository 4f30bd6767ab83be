package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * One page of the user's self-made papers: the papers on this page and the total count.
 */
public class TestSTBean {

    /**
     * total counts papers across all pages. With total 23 and 10 papers per page, there are 3
     * pages.
     */
    private int total;
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * A paper in the list.
     */
    public static class RecordsBean {
        private String id;
        private String pname;

        public String getId() {
            return id;
        }

        public String getPname() {
            return pname;
        }
    }
}
