package com.evdedex.dianxuetang.bean;

import java.util.List;

/**
 * A data dictionary from sysDataDict (here the category dictionary DICT_TYPE_PG_L2_ZYLB): its
 * items, each a name shown to the user and the value sent to the server.
 */
public class Zylbbean {

    private List<SubItemsBean> subItems;

    public List<SubItemsBean> getSubItems() {
        return subItems;
    }

    /**
     * One dictionary item.
     */
    public static class SubItemsBean {
        private String name;
        private String value;

        /**
         * A no-argument constructor plus setters lets items be built in code as well as parsed.
         */
        public SubItemsBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The value is what goes to the server. The name is only shown to the user.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
