/*
 * Models the floating-window home reply. Beside the top-level field a, c nests three parts: uinfo
 * for the user, ginfo for game perks and post for the current event. Most user flags and counts
 * arrive as strings, but monthcard, fanli_auto, card, coupon and count are ints, so each must be
 * compared against the right type, for example "1" for id_card but 1 for fanli_auto.
 */
package com.valnonor.sdk.domain;

/**
 * 悬浮窗首页数据：用户信息、游戏福利、当前活动
 */
public class MainfragmentResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private UinfoBean uinfo;
        private GinfoBean ginfo;
        private PostBean post;

        public UinfoBean getUinfo() {
            return uinfo;
        }

        public GinfoBean getGinfo() {
            return ginfo;
        }

        public PostBean getPost() {
            return post;
        }
    }

    public static class UinfoBean {
        private String nicename;
        /** "0" 非会员 */
        private String supermember;
        /**
         * monthcard is an int while supermember next to it is a string, so the two are checked
         * differently.
         */
        private int monthcard;
        /** 未读消息数 */
        private String weidu;
        private String avatar;
        /** 平台币 */
        private String money;
        /** "1" 已实名 */
        private String id_card;
        /** "1" 已绑定手机 */
        private String mobile;

        public String getNicename() {
            return nicename;
        }

        public String getSupermember() {
            return supermember;
        }

        public int getMonthcard() {
            return monthcard;
        }

        public String getWeidu() {
            return weidu;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMoney() {
            return money;
        }

        public String getId_card() {
            return id_card;
        }

        public String getMobile() {
            return mobile;
        }
    }

    public static class GinfoBean {
        /** 0 无返利，1 自动返利 */
        private int fanli_auto;
        /**
         * card and coupon are ints and can be used as counts directly.
         */
        private int card;
        private int coupon;
        /**
         * fanli is a string, while the related fanli_auto flag is an int.
         */
        private String fanli;

        public int getFanli_auto() {
            return fanli_auto;
        }

        public int getCard() {
            return card;
        }

        public int getCoupon() {
            return coupon;
        }

        public String getFanli() {
            return fanli;
        }
    }

    public static class PostBean {
        private String url;
        /**
         * count is an int, unlike the string counters in UinfoBean.
         */
        private int count;
        private String t_desc;

        public String getUrl() {
            return url;
        }

        public int getCount() {
            return count;
        }

        public String getT_desc() {
            return t_desc;
        }
    }
}
