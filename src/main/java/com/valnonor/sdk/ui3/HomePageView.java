/*
 * Builds a list panel from the same fragment_gong_lue layout as GongLueView and hands its root
 * view out through create. This panel also keeps the HamePageMessage passed in. It uses
 * GongLueAdapter, GongLueLoadTask and its own close, refresh, item-click and load-more listeners,
 * and shows the close image. The constructor inflates rootView, loads the animations, slides the
 * summary in, wires the back button and the other controls, and then starts the first load.
 * rootView and instance are static, so each call to create replaces the previous panel. The
 * package-visible fields items, adapter, page, reachedEnd and loading are open to the listeners
 * and the load task, which all receive this instance.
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

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

class HomePageView implements View.OnClickListener {

    private ImageView closeImage;

    private Handler handler = new Handler();
    private LinearLayout summaryLayout;
    private Animation enterAnimation;
    private Animation exitAnimation;

    private ImageView backButton;
    /**
     * Static, and replaced by every call to create.
     */
    static LinearLayout rootView;
    private static HomePageView instance;
    private LayoutInflater inflater;

    Context context;

    ListView listView;
    List<GongLueResult.ListsBean> items;
    GongLueAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * Pages are numbered from 1.
     */
    int page = 1;
    boolean reachedEnd = false;
    boolean loading = false;    //一页正在加载

    private HamePageMessage message;


    HomePageView(Context c, HamePageMessage msg){
        message = msg;
        context = c;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the caller of create has to attach it.
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "fragment_gong_lue"), null);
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
     * first.
     */
    public static LinearLayout create(Context context, HamePageMessage msg){
        if(rootView == null){
            instance = new HomePageView(context, msg);
        }else{
            instance = null;
            rootView = null;
            instance = new HomePageView(context, msg);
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

        // fillAfter keeps each animation's end state once it finishes.
        enterAnimation.setFillEnabled(true);
        enterAnimation.setFillAfter(true);

        exitAnimation.setFillEnabled(true);
        exitAnimation.setFillAfter(true);
    }

    public void showSummary(){
        summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(enterAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void initViews(){
        closeImage = (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "close_image"));
        closeImage.setOnClickListener(new HomePageCloseListener(this));
        // The close image is made visible here; GongLueView only attaches a listener to it.
        closeImage.setVisibility(View.VISIBLE);

        listView = (ListView) rootView.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_list"));
        items = new ArrayList<>();
        adapter = new GongLueAdapter(this);

        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(//下拉刷新按钮的颜色变化
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new HomePageRefreshListener(this));
        listView.setOnItemClickListener(new HomePageItemClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));

    }

    public void loadData() {
        // The flag is raised before the task starts, so it is already true while the request runs.
        loading = true;
        new GongLueLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled. Disabling it means a second tap cannot post a second
        // DismissLastViewRunnable during the 500 ms wait.
        if(v.getId() == backButton.getId()){
            summaryLayout.setAnimation(exitAnimation);
            backButton.setClickable(false);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new DismissLastViewRunnable(this), 500);
        }
    }
}
