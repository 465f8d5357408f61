/*
 * Builds the coupon panel as an inflated LinearLayout that callers embed, not as a real Dialog.
 * The constructor fills the static dialogView before it wires the close button and child views.
 * Because show() always builds a new instance, it returns the newest view. Helper classes in this
 * package read and change the package-private fields (context, coupons, couponAdapter, couponList,
 * refreshLayout, listener) to load, delete and refresh coupons. Closing plays the hide animation
 * and, 500 ms later, calls listener.sendMessage(false).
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
import android.widget.TextView;

import com.valnonor.sdk.domain.CouponListResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog implements View.OnClickListener {
    private LinearLayout summaryLayout;

    /**
     * Both branches end with a new CouponDialog. The else branch first clears the old static
     * references, and the returned field is the one the new constructor just set.
     */
    public static LinearLayout show(Context context, HamePageMessage callback) {
        if (dialogView == null) {
            instance = new CouponDialog(context, callback);
        } else {
            instance = null;
            dialogView = null;
            instance = new CouponDialog(context, callback);
        }
        return dialogView;
    }

    Context context;

    private LayoutInflater inflater;

    /**
     * Static and shared by all instances, it holds the view of the most recently constructed
     * dialog.
     */
    static LinearLayout dialogView;

    private Animation showAnimation;
    private Animation hideAnimation;

    private Handler handler = new Handler();

    private TextView myCouponView;
    private ImageView closeButton;

    ListView couponList;
    CouponAdapter couponAdapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * Backing data for CouponAdapter, filled by CouponLoadTask and trimmed by CouponDeleteTask.
     * Each change is followed by notifyDataSetChanged on the UI thread.
     */
    List<CouponListResult.CBean.DataBean> coupons = new ArrayList<>();

    HamePageMessage listener;
    private static CouponDialog instance;

    CouponDialog(Context context, HamePageMessage callback) {
        listener = callback;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dialogView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_coupon"), null);
        // initAnimations must run before showSummary, which attaches showAnimation. In the reverse
        // order, showSummary would attach a null animation.
        initAnimations();
        showSummary();
        closeButton = (ImageView) dialogView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        initViews();
    }


    /**
     * The row is not removed here. CouponDeleteTask removes it only after the server confirms the
     * delete.
     */
    void deleteCoupon(String cid, int pos) {
        new CouponDeleteTask(this,cid,pos).execute();
    }

    final void loadCoupons() {
        new CouponLoadTask(this).execute();
    }
    //动画
    private void initAnimations() {
        // Portrait mode loads the "2" variants of the in and out animations, and landscape loads
        // the plain ones.
        if (HomePageWindow.isPortrait) {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        } else {
            showAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        }
        // Fill-after keeps each animation's last frame, so the panel stays in its end state once
        // the animation finishes.
        showAnimation.setFillEnabled(true);
        showAnimation.setFillAfter(true);
        hideAnimation.setFillEnabled(true);
        hideAnimation.setFillAfter(true);
    }
    //初始化子界面
    public void initViews() {
        myCouponView = (TextView) dialogView.findViewById(MResource.getIdByName(context, "id", "my_coupon"));
        myCouponView.setOnClickListener(this);
        couponList = (ListView) dialogView.findViewById(MResource.getIdByName(context, "id", "coupon_list"));
        couponAdapter = new CouponAdapter(this);
        couponList.setAdapter(couponAdapter);
        couponList.setOnItemClickListener(new CouponItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout) dialogView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new CouponDialogRefreshListener(this));
        couponList.setOnScrollListener(new CouponDialogScrollListener(this));
        // The first load starts only after the adapter is attached, so the loaded coupons appear
        // in the list.
        loadCoupons();
    }
    //设置动画
    public void showSummary() {
        summaryLayout = (LinearLayout) dialogView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            // Disabling the button stops a second tap during the delay from posting another
            // dismiss.
            closeButton.setClickable(false);
            summaryLayout.setAnimation(hideAnimation);
            summaryLayout.setVisibility(View.INVISIBLE);
            // The delay lets the hide animation play before the listener is told to close the
            // panel.
            handler.postDelayed(new CouponDialogDismissRunnable(this), 500);

        }
        if (view.getId() == myCouponView.getId()) {
            // Opens the coupon window and hands it to HomePageWindow to be shown.
            HomePageWindow.addOpenedView(CouponWindow.show(context));
        }
    }
}
