/*
 * Lists the VIP price tiers in c. Each VipPrice carries an id, a name, a duration, a price and a
 * tier number, plus a selected flag that only the client sets.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * VIP 价格
 */
public class VipData {
    private String a;
    private List<VipPrice> c;

    public String getA() {
        return a;
    }

    public List<VipPrice> getC() {
        return c;
    }

    public static class VipPrice {
        private String id;
        private String name;
        /**
         * day and jg are strings; parse them before comparing tiers by length or price.
         */
        private String day;
        /** 价格（元） */
        private String jg;
        /** 1/2/3 档位，其他为普通 */
        private int title;
        /**
         * Starts as false, so a freshly loaded list has no tier chosen until setSelected is
         * called.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDay() {
            return day;
        }

        public String getJg() {
            return jg;
        }

        public int getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
