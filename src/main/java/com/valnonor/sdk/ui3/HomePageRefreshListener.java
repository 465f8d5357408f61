/*
 * Pull-to-refresh handler that resets the home page list to its first page and loads it again.
 */
package com.valnonor.sdk.ui3;

import android.support.v4.widget.SwipeRefreshLayout;

class HomePageRefreshListener implements SwipeRefreshLayout.OnRefreshListener{
    final HomePageView homePageView;

    HomePageRefreshListener(HomePageView homePageView) {
        super();
        this.homePageView = homePageView;
    }

    @Override
    public void onRefresh() {
        // 清空列表数据
        homePageView.items.clear();
        // Clearing reachedEnd and setting page to 1 let loading start over from the first page.
        homePageView.reachedEnd = false;
        homePageView.page = 1;
        // Notifying the adapter after the clear keeps the list from showing old rows during the
        // reload.
        homePageView.adapter.notifyDataSetChanged();
        // 重新加载数据
        homePageView.loadData();
        // 设置刷新标识
        homePageView.refreshLayout.setRefreshing(false);
    }
}
