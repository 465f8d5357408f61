/*
 * Builds the server list panel: it inflates the layout, loads animations, shows the summary area,
 * wires the tabs, close button, pull-to-refresh and scrolling, then starts the first page load.
 * The adapter, task and listeners share state through package-private fields: page, type,
 * noMoreData, servers and task. Tapping a tab clears the list and resets paging before reloading
 * with type "1" or "0". Closing plays the out animation and hands off to a delayed runnable.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.graphics.Color;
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

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.ServerResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

class ServerWindow implements View.OnClickListener{

    Context	context;
    private LayoutInflater inflater;
    /**
     * This field is static, so only the most recently built window's root is kept, and createView
     * returns it after the constructor assigns it.
     */
    private static LinearLayout rootView;

    //fragment_server
    private ImageView closeButton;
    private TextView alreadyText;
    private TextView soonText;
    private ListView serverList;

    //overrefresh
    SwipeRefreshLayout refreshLayout;

    boolean noMoreData = false;	//是否加载完毕
    /**
     * Pages are 1-based. The scroll listener raises this value, and the task lowers it again on a
     * failed fetch.
     */
    int page = 1;
    String type = "1";	//1是已开，0是未开
    ServerListAdapter adapter;
    ServerListTask task;	//最近一次加载，之前的结果作废
    List<ServerResult.ListsBean> servers;

    private LinearLayout summaryLayout;

    private Animation inAnimation;
    private Animation outAnimation;

    private Handler handler = new Handler();

    HamePageMessage pageMessage;

    private static ServerWindow instance;

    /**
     * Order matters here. Animations are loaded before showSummary attaches inAnimation, and
     * initViews creates servers and adapter before loadServers starts a task that writes into
     * them.
     */
    ServerWindow(Context context,HamePageMessage hamePageMessage){
        this.pageMessage = hamePageMessage;
        this.context = context;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_server"), null);

        initAnimations();
        showSummary();

        initViews();
        loadServers();
        serverList.setAdapter(adapter);
    }

    /**
     * Both branches end by building a new window whose constructor replaces the static rootView,
     * so the returned view is always that new root.
     */
    public static LinearLayout createView(Context context,HamePageMessage hamePageMessage) {

        if (rootView == null) {
            instance = new ServerWindow(context,hamePageMessage);
        } else {
            instance = null;
            rootView = null;
            instance = new ServerWindow(context,hamePageMessage);
        }
        return rootView;
    }

    private void initAnimations() {
        // One animation pair is used when isPortrait is false and the other pair when it is true.
        if (!HomePageWindow.isPortrait) {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        // Fill-after keeps each animation's end state on screen after it finishes.
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
    }

    /**
     * Replacing task before execute makes every older task's result fail the owner.task check in
     * showServers.
     */
    public void loadServers() {
        task = new ServerListTask(this);
        task.execute();
    }

    //显示加载的布局
    public void showSummary() {
        summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(inAnimation);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void initViews(){
        //标题栏
        closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);

        alreadyText = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "Already_text"));
        soonText = (TextView) rootView.findViewById(MResource.getIdByName(context, "id", "soon_text"));

        alreadyText.setOnClickListener(this);
        soonText.setOnClickListener(this);

        //列表
        serverList = (ListView) rootView.findViewById(MResource.getIdByName(context, "id", "sever_list"));
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new ServerRefreshListener(this));
        servers = new ArrayList<ServerResult.ListsBean>();
        adapter = new ServerListAdapter(this);
        serverList.setOnScrollListener(new ServerScrollListener(this));
    }

    @Override
    public void onClick(View view) {
        // For the already-open tab, highlight it, dim the other, empty the list, and reset page
        // and noMoreData before reloading with type "1".
        if(view.getId()==alreadyText.getId()){
            alreadyText.setBackgroundResource(MResource.getIdByName(context, "drawable", "kf_press_bg"));
            soonText.setBackgroundResource(MResource.getIdByName(context, "drawable", "kf_normal_bg"));
            alreadyText.setTextColor(Color.parseColor("#ffff802f"));
            soonText.setTextColor(Color.parseColor("#ff99a6a0"));
            servers.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            noMoreData = false;
            type = "1";
            loadServers();
        }
        if(view.getId()==closeButton.getId()){
            // Clicks are switched off so a second tap cannot queue another close during the 500 ms
            // before the runnable runs.
            closeButton.setClickable(false);
            summaryLayout.setAnimation(outAnimation);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new ServerCloseRunnable(this), 500);
        }
        // Same reset as the first tab, but with type "0".
        if(view.getId()==soonText.getId()){
            alreadyText.setBackgroundResource(MResource.getIdByName(context, "drawable", "kf_normal_bg"));
            soonText.setBackgroundResource(MResource.getIdByName(context, "drawable", "kf_press_bg"));
            alreadyText.setTextColor(Color.parseColor("#ff99a6a0"));
            soonText.setTextColor(Color.parseColor("#ffff802f"));
            servers.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            noMoreData = false;
            type = "0";
            loadServers();
        }
    }
}
