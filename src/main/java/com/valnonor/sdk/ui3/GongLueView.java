/*
 * Builds a list panel with a sliding summary area, a fixed title, a button that opens another
 * window, pull-to-refresh and scroll paging, and hands its root view out through create. The
 * constructor inflates rootView, loads the animations, slides the summary in, wires the back
 * button and the other controls, and then starts the first page load. rootView and instance are
 * static, so only the most recently created panel is referenced. The listeners and
 * GongLueViewLoadTask receive the instance, and its package-visible fields items, adapter, page,
 * reachedEnd and loading are open to them.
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

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class GongLueView implements View.OnClickListener{

    Context context;
    private Handler handler = new Handler();
    private ImageView closeImage;
    private TextView titleView;
    private TextView gonglueButton;
    private LinearLayout summaryLayout;
    private Animation enterAnimation;
    private Animation exitAnimation;

    private ImageView backButton;
    /**
     * Static, and replaced by every call to create.
     */
    static LinearLayout rootView;
    private static GongLueView instance;
    private LayoutInflater inflater;

    ListView listView;
    List<GongLueResult.ListsBean> items;
    GongLueViewAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * Pages are numbered from 1.
     */
    int page = 1;
    boolean reachedEnd = false;
    boolean loading = false;    //一页正在加载

    GongLueView(Context c){
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller of create has to attach it.
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(c, "layout", "fragment_gong_lue"), null);
        // The animations must load before showSummary, which attaches enterAnimation to the
        // summary layout.
        initAnimations();
        showSummary();
        backButton = (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_back"));
        backButton.setOnClickListener(this);

        initViews();
        // The first load starts last, after initViews has created items and set the adapter.
        loadData();
    }

    /**
     * Both branches end with a new instance; the else branch clears the previous static references
     * first. The result is the new panel's root view.
     */
    public static LinearLayout create(Context context){
        if(rootView == null){
            instance = new GongLueView(context);
        }else{
            instance = null;
            rootView = null;
            instance = new GongLueView(context);
        }
        return rootView;
    }

    private void initAnimations(){
        // HomePageWindow.isPortrait selects the portrait set of slide animations; otherwise the
        // landscape set is used.
        if(!HomePageWindow.isPortrait){
            enterAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            exitAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        }else{
            enterAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            exitAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }

        // fillAfter keeps each animation's end state once it finishes, so the summary stays where
        // the animation leaves it.
        enterAnimation.setFillEnabled(true);
        enterAnimation.setFillAfter(true);

        exitAnimation.setFillEnabled(true);
        exitAnimation.setFillAfter(true);
    }

    public void showSummary(){
        // The summary layout found here is stored so onClick can later slide it out.
        summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(enterAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void initViews(){
        closeImage = (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "close_image"));
        closeImage.setOnClickListener(new GongLueCloseClickListener(this));

        listView = (ListView) rootView.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_list"));
        items = new ArrayList<>();
        adapter = new GongLueViewAdapter(this);

        titleView = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "title"));
        titleView.setText("活动");

        gonglueButton = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "gonglue"));
        gonglueButton.setVisibility(View.VISIBLE);
        gonglueButton.setOnClickListener(new OpenWindowListener(this));

        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(//下拉刷新按钮的颜色变化
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new GongLueRefreshListener(this));
        listView.setOnItemClickListener(new GongLueItemClickListener(this));
        listView.setOnScrollListener(new GongLueScrollListener(this));

    }

    public void loadData() {
        // The flag is raised before the task starts, so it is already true while the request runs.
        loading = true;
        new GongLueViewLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled. It plays the exit animation and hides the summary.
        // Disabling the button means a second tap cannot post a second GongLueDismissRunnable
        // during the 500 ms wait.
        if(v.getId() == backButton.getId()){
            summaryLayout.setAnimation(exitAnimation);
            backButton.setClickable(false);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new GongLueDismissRunnable(this), 500);
        }
    }
}
