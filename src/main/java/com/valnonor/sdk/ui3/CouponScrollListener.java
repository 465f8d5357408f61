/*
 * Watches the coupon list's scrolling for two things. Pull-to-refresh is enabled only while the
 * list rests exactly at its top. Reaching the last row sets a flag, and the next page is requested
 * once scrolling stops.
 */
package com.valnonor.sdk.ui3;

import android.widget.AbsListView;
import android.widget.Toast;

class CouponScrollListener implements AbsListView.OnScrollListener {

    final CouponWindow owner;

    /**
     * Set in onScroll when the last row is on screen, and cleared after one idle check.
     */
    boolean atBottom;

    CouponScrollListener(CouponWindow owner) {
        this.owner = owner;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        boolean enable = false;
        if(owner.couponList != null && owner.couponList.getChildCount() > 0){
            //检查第一个可见的是不是第一个item
            boolean firstItemVisible = owner.couponList.getFirstVisiblePosition() == 0;
            //检查第一个item的top是不是在0的位置
            boolean topOfFirstItemVisible = owner.couponList.getChildAt(0).getTop() == 0;
            //SwipRefresh有一项属性enable，只有它为true是才能下拉刷新
            enable = firstItemVisible && topOfFirstItemVisible;
        }

        // When the list has no children, enable stays false, so refresh is off.
        owner.refreshLayout.setEnabled(enable);

        // For example, a first visible row of 8 plus 5 visible rows equals 13 total rows, so the
        // last row is showing.
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount>0){
            atBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(atBottom && scrollState==SCROLL_STATE_IDLE){
            if(!owner.loadedAll){
                if(!owner.loading){
                    // The page is raised before loading, and the task lowers it again if the fetch
                    // returns null.
                    owner.page++;
                    owner.loadCoupons();
                }
            }else{
                Toast.makeText(owner.context, "沒有更多数据", Toast.LENGTH_SHORT).show();
            }

            atBottom = false;
        }
    }
}
