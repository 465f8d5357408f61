/*
 * Models a page of guide, event and news entries built on PageResult's paging fields. Each entry
 * carries a tag, a title, a time, a list of display labels, a url and a userrule flag, all as
 * strings.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 攻略、活动、新闻列表
 */
public class GongLueResult extends PageResult<GongLueResult.ListsBean> {

    public static class ListsBean {
        /** "活动" / "新闻" */
        private String tag;
        private String post_title;
        private String time;
        /** 三个标签，"" 不显示 */
        private List<String> text;
        private String url;
        /** "2" 打开时带客服按钮 */
        private String userrule;

        public String getTag() {
            return tag;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getTime() {
            return time;
        }

        public List<String> getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }

        public String getUserrule() {
            return userrule;
        }
    }
}
