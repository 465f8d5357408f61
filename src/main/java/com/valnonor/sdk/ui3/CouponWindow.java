/*
 * Builds the coupon list panel from a layout resource and wires up its list, pull-to-refresh and
 * close button. show builds a new window on every call and returns its root view, which is held in
 * a static field. The paging state (page, loadedAll, loading) and the coupons list live here and
 * are shared with CouponListTask and the scroll and refresh listeners, each of which receives this
 * window. loadCoupons sets loading before starting a task. Closing plays the hide animation and
 * posts a dismiss runnable 500 ms later.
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

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class CouponWindow implements View.OnClickListener {
    private static CouponWindow instance = null;
    /**
     * Static and reassigned by every constructor call, so it refers to the most recently built
     * panel.
     */
    static LinearLayout rootView;
    private ImageView closeButton;
    CouponListAdapter adapter;
    ListView couponList;
    Context context;
    private LayoutInflater inflater;
    private Animation showAnim = null;
    private Animation hideAnim = null;
    private LinearLayout summaryLayout = null;
    private Handler handler = new Handler();
    SwipeRefreshLayout refreshLayout;
    List<CouponMyListResult.ListsBean> coupons = new ArrayList<>();
    /**
     * Paging state handed to the task and listeners that receive this window; page starts at 1 for
     * each new window.
     */
    int page = 1;
    boolean loadedAll = false;
    boolean loading = false;    //一页正在加载

    CouponWindow(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_my_coupon"), null);
        // rootView must be inflated first because every later step looks up views in it.
        // initAnimations runs before showSummary so that the show animation is already loaded when
        // it is applied.
        initAnimations();
        showSummary();
        initList();
        this.closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);
    }

    /**
     * Both branches end the same way: any earlier panel is dropped and a new one is built. Each
     * call therefore returns a fresh root view with page 1 and an empty coupon list.
     */
    public static LinearLayout show(Context context) {
        if (rootView == null) {
            instance = new CouponWindow(context);
        } else {
            instance = null;
            rootView = null;
            instance = new CouponWindow(context);
        }
        return rootView;
    }

    final void loadCoupons() {
        loading = true;
        new CouponListTask(this).execute();
    }

    private void initAnimations() {
        // Landscape uses the homepage_in and homepage_out animations, and portrait uses the
        // variants ending in 2, chosen from HomePageWindow.isPortrait at construction time.
        if (!HomePageWindow.isPortrait) {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out"));
        } else {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in2"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out2"));
        }
        // Fill-after keeps each animation's last frame applied once it ends, so the panel stays
        // where the animation leaves it.
        this.showAnim.setFillEnabled(true);
        this.showAnim.setFillAfter(true);
        this.hideAnim.setFillEnabled(true);
        this.hideAnim.setFillAfter(true);
    }

    public void initList() {
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "swipeRefreshLayout"));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        this.couponList = (ListView) rootView.findViewById(MResource.getIdByName(this.context, "id", "coupon_list"));
        this.adapter = new CouponListAdapter(this);
        this.couponList.setOnScrollListener(new CouponScrollListener(this));
        this.couponList.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener(new CouponRefreshListener(this));
        // The first page is requested only after the adapter and listeners are attached, so
        // everything is in place before any result arrives.
        loadCoupons();
    }

    public void showSummary() {
        this.summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "sum_lin"));
        this.summaryLayout.setAnimation(this.showAnim);
        this.summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The close button is disabled first so that repeated taps cannot queue more dismiss
        // runnables. The 500 ms delay lets the hide animation play before CouponDismissRunnable
        // runs.
        if (v.getId() == this.closeButton.getId()) {
            this.closeButton.setClickable(false);
            this.summaryLayout.setAnimation(this.hideAnim);
            this.summaryLayout.setVisibility(View.INVISIBLE);
            this.handler.postDelayed(new CouponDismissRunnable(this), 500L);
        }
    }
}
