/*
 * Base class for paged list replies; each subclass fixes T to its own ListsBean. The page numbers
 * are ints, so callers can compare them directly: now_page 2 with total_page 3 leaves one more
 * page to load.
 */
package com.valnonor.sdk.domain;

import java.util.List;

/**
 * 分页列表的返回：lists 本页数据，now_page 当前页，total_page 总页数
 */
public class PageResult<T> {
    private String a;
    private String b;
    private List<T> lists;
    private int now_page;
    private int total_page;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<T> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }
}
