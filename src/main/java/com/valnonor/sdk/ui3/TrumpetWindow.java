/*
 * Builds the trumpet (喇叭) panel and runs its open and close animations. createView constructs a
 * TrumpetWindow that inflates the layout into the static rootView and picks slide animations by
 * HomePageWindow.isPortrait. It shows the summary layout with the in-animation and sets up the
 * list adapter, the deal_jump button and a TrumpetListTask that fills the trumpets list. Closing
 * plays the out-animation, then 500 ms later a TrumpetCloseRunnable reports back through the
 * pageMessage callback given at creation.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 喇叭界面
 */
public class TrumpetWindow  implements View.OnClickListener {

    Context	context;

    private LayoutInflater inflater;
    private static LinearLayout rootView;
    private LinearLayout summaryLayout;

    private Animation inAnimation;
    private Animation outAnimation;

    private ImageView closeButton;

    private ListView trumpetList;
    TrumpetAdapter adapter;
    /**
     * TrumpetListTask appends to this list and then calls adapter.notifyDataSetChanged.
     */
    List<FloatTrumpetResult.CBean> trumpets = new ArrayList<FloatTrumpetResult.CBean>();

    private Handler handler = new Handler();

    /**
     * Callback from createView; the close sequence ends by calling its sendMessage(false).
     */
    HamePageMessage pageMessage;

    private static TrumpetWindow instance;

    TrumpetWindow(Context context, HamePageMessage hamePageMessage) {
        this.context = context;
        this.pageMessage = hamePageMessage;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "window_trumpet"), null);

        // The animations must load before showSummary, which attaches inAnimation to the summary
        // layout.
        initAnimations();
        showSummary();

        closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeButton.setOnClickListener(this);

        initViews();
    }

    public static LinearLayout createView(Context context, HamePageMessage message) {

        // Either branch builds a new window; the else only clears the previous instance and root
        // first, so each call returns a freshly inflated view.
        if (rootView == null) {
            instance = new TrumpetWindow(context, message);
        } else {
            instance = null;
            rootView = null;
            instance = new TrumpetWindow(context, message);
        }
        return rootView;
    }

    private void loadTrumpets() {
        new TrumpetListTask(this).execute();
    }

    private void initAnimations() {
        // Landscape uses homepage_in and homepage_out, portrait the variants ending in 2.
        if (!HomePageWindow.isPortrait) {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        // Fill-after keeps each animation's end state applied once it finishes, so the summary
        // does not snap back.
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
    }

    public void initViews(){
        trumpetList = (ListView) rootView.findViewById(MResource.getIdByName(context, "id", "trumpet_list"));
        // The adapter has to be set before loadTrumpets, because the task's result calls
        // adapter.notifyDataSetChanged.
        adapter = new TrumpetAdapter(this);
        trumpetList.setAdapter(adapter);
        rootView.findViewById(MResource.getIdByName(context, "id", "deal_jump")).setOnClickListener(new TrumpetJumpListener(this));
        //加载数据
        loadTrumpets();
    }

    //显示加载的布局
    public void showSummary() {
        summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(inAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Ids are compared, so only a click from the close button starts the close sequence.
        if(view.getId()==closeButton.getId()){
            // Disabling the button stops a second tap from posting another close callback during
            // the 500 ms delay.
            closeButton.setClickable(false);
            summaryLayout.setAnimation(outAnimation);
            summaryLayout.setVisibility(View.INVISIBLE);
            // The delayed post lets the out-animation run before pageMessage.sendMessage(false) is
            // called.
            handler.postDelayed(new TrumpetCloseRunnable(this), 500);
        }
    }
}
