/*
 * Builds the gift welfare panel and holds the state its helper classes share. The constructor
 * inflates the layout and slides in the content. It then wires the close button, the swipe
 * refresh, the adapter and its listeners, and loads page one. GiftListLoadTask and GiftReceiveTask
 * write into gifts and refresh adapter in onPostExecute. GiftScrollListener moves page and the
 * load-time fields, and GiftItemClickListener calls claimGift.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

class GiftWelfarePanel implements View.OnClickListener {
    /**
     * Static, so it points at the view of the most recently built panel; GiftListLoadTask reaches
     * it this way to find the empty-list image.
     */
    static LinearLayout panelView = null;
    private static GiftWelfarePanel instance = null;
    private LinearLayout summaryLayout;
    private ImageView closeView;
    ListView giftList;
    private Animation animation_in;
    private Animation animation_out;
    SwipeRefreshLayout refreshLayout;
    GiftListAdapter adapter;
    Context context;
    HamePageMessage messageListener;
    private Handler handler = new Handler();
    private LayoutInflater inflater;
    List<GiftResult.ListsBean> gifts = new ArrayList<>();
    boolean noMore = false;
    /**
     * One-based number of the page the next GiftListLoadTask asks for; GiftScrollListener
     * increments it before calling loadGifts.
     */
    int page = 1;
    /**
     * Times in milliseconds from System.currentTimeMillis, stored as doubles, that
     * GiftScrollListener compares against a 2000 ms gap.
     */
    double lastLoadTime = 0;
    double currentTime = 0;

    /**
     * Order matters. The layout must be inflated before any view lookup, and the animations loaded
     * before showPanel uses animation_in. initList, reached through initCloseButton, must create
     * the adapter before loadGifts, whose result calls notifyDataSetChanged on it.
     */
    GiftWelfarePanel(Context context, HamePageMessage messageListener) {
        this.context = context;
        this.messageListener = messageListener;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        panelView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_welfare"), null);
        initAnimations();
        showPanel();
        initCloseButton();
        loadGifts();
    }

    /**
     * Both branches build a new panel, so every call inflates and returns a fresh view; the else
     * branch only drops the old references first.
     */
    public static LinearLayout getInstall(Context context, HamePageMessage messageListener) {
        if (panelView == null) {
            instance = new GiftWelfarePanel(context, messageListener);
        } else {
            instance = null;
            panelView = null;
            instance = new GiftWelfarePanel(context, messageListener);
        }
        return panelView;
    }

    /**
     * Non-portrait orientation uses homepage_in and homepage_out, and portrait uses the variants
     * ending in 2. Fill-after keeps each animation's end state on screen once it finishes.
     */
    private void initAnimations() {
        if (!HomePageWindow.isPortrait) {
            animation_in = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            animation_out = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            animation_in = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            animation_out = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        animation_in.setFillEnabled(true);
        animation_in.setFillAfter(true);
        animation_out.setFillEnabled(true);
        animation_out.setFillAfter(true);
    }

    private void initCloseButton() {
        closeView = (ImageView) panelView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeView.setOnClickListener(this);
        initList();
    }

    public void showPanel() {
        summaryLayout = (LinearLayout) panelView.findViewById(MResource.getIdByName(this.context, "id", "sum_lin"));
        summaryLayout.setAnimation(animation_in);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void claimGift(int position, String giftId) {
        new GiftReceiveTask(this, giftId, position).execute();
    }

    public void initList() {
        giftList = (ListView) panelView.findViewById(MResource.getIdByName(this.context, "id", "gift_list"));
        refreshLayout = (SwipeRefreshLayout) panelView.findViewById(MResource.getIdByName(this.context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new GiftRefreshListener(this));

        adapter = new GiftListAdapter(this);
        adapter.setCallback(new GiftItemClickListener(this));
        giftList.setAdapter(adapter);
        giftList.setOnScrollListener(new GiftScrollListener(this));
    }

    public void loadGifts() {
        new GiftListLoadTask(this).execute();
    }

    /**
     * Making the close button unclickable stops repeated taps from posting another
     * DelayedCloseTask, which runs 1000 ms after the out animation is assigned.
     */
    public void onClick(View view) {
        if (view.getId() == closeView.getId()) {
            closeView.setClickable(false);
            summaryLayout.setAnimation(animation_out);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new DelayedCloseTask(this), 1000);
        }
    }
}
