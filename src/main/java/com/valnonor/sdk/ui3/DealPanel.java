/*
 * Builds the account trade list panel and pages through it. The constructor inflates the layout,
 * plays the entry animation and starts the first DealLoadTask. Pull-to-refresh restarts from page
 * 1, and stopping at the end of the list requests the next page. The close button plays the exit
 * animation and, half a second later, sends false through the HamePageMessage. The static
 * rootLayout is how createView hands the inflated view back.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

//账号交易列表（fragment_deal），仿 ServerWindow
class DealPanel implements View.OnClickListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    Context context;
    /**
     * Static, so each new panel overwrites it. createView returns it right after construction.
     */
    static LinearLayout rootLayout;

    private ImageView closeButton;
    private LinearLayout summaryLayout;
    private Animation outAnimation;
    SwipeRefreshLayout refreshLayout;

    /**
     * noMore and loading gate paging. This class clears noMore on refresh and only reads loading.
     */
    boolean noMore = false;	//是否加载完毕
    boolean loading = false;	//一页正在加载
    int page = 1;
    DealAdapter adapter;
    List<DealResult.ListsBean> deals = new ArrayList<DealResult.ListsBean>();
    private boolean atBottom;

    private Handler handler = new Handler();
    HamePageMessage pageMessage;

    DealPanel(Context context, HamePageMessage hamePageMessage) {
        this.context = context;
        this.pageMessage = hamePageMessage;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "fragment_deal"), null);

        // Portrait uses the animation resources ending in "2", for example homepage_in2.
        String suffix = HomePageWindow.isPortrait ? "2" : "";
        Animation inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in" + suffix));
        outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out" + suffix));
        // Fill-after holds the last frame of the exit animation, so the summary doesn't snap back
        // before the message is sent.
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
        summaryLayout = (LinearLayout) rootLayout.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(inAnimation);
        summaryLayout.setVisibility(View.VISIBLE);

        closeButton = (ImageView) rootLayout.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
        ListView dealList = (ListView) rootLayout.findViewById(MResource.getIdByName(context, "id", "deal_list"));
        refreshLayout = (SwipeRefreshLayout) rootLayout.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setOnRefreshListener(this);
        adapter = new DealAdapter(this);
        dealList.setAdapter(adapter);
        dealList.setOnScrollListener(this);
        new DealLoadTask(this).execute();
    }

    public static LinearLayout createView(Context context, HamePageMessage hamePageMessage) {
        new DealPanel(context, hamePageMessage);
        return rootLayout;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            // Disabled so a second tap can't queue another close message.
            closeButton.setClickable(false);
            summaryLayout.setAnimation(outAnimation);
            summaryLayout.setVisibility(View.INVISIBLE);
            // The 500 ms delay lets the exit animation play before the message goes out.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageMessage.sendMessage(false);
                }
            }, 500);
        }
    }

    @Override
    public void onRefresh() {
        // Items are cleared and paging is reset before page 1 loads again.
        deals.clear();
        noMore = false;
        page = 1;
        adapter.notifyDataSetChanged();
        new DealLoadTask(this).execute();
        // The spinner stops right away, not when loading finishes.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Set once the last item is visible: with first 10 and visible 5 of 15, 10 + 5 == 15. An
        // empty list never counts.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            atBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Loading waits until scrolling stops, so one fling asks for at most one page. atBottom is
        // reset either way.
        if (atBottom && scrollState == SCROLL_STATE_IDLE) {
            if (!noMore && !loading) {
                page++;
                new DealLoadTask(this).execute();
            }
            atBottom = false;
        }
    }
}
