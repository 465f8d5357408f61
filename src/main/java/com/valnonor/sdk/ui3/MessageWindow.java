/*
 * Builds the system message panel and holds the list state that its helper classes share. The
 * constructor inflates the layout into the static root, loads the animations, shows the panel,
 * wires the close button and then the list, whose setup starts loading page 1.
 * MessageScrollListener advances page and calls loadMessages. LoadMessagesTask appends to messages
 * and updates loadedAll and loading, MessageAdapter renders messages, and markRead runs
 * MarkReadTask for one id. Closing plays the hide animation and dismisses the panel through
 * MessageDismissTask after 500 ms.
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

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class MessageWindow implements View.OnClickListener {
    private static MessageWindow instance = null;
    /**
     * Static and reassigned by each constructor, so it refers to the most recently built panel.
     */
    private static LinearLayout rootView;
    MessageAdapter adapter;
    private ImageView closeButton;
    Context context;
    ImageView emptyView;
    private LayoutInflater inflater;
    HamePageMessage callback = null;
    private Animation showAnim = null;
    private Animation hideAnim = null;
    private LinearLayout summaryLayout = null;
    ListView listView;
    /**
     * LoadMessagesTask appends each loaded page to the end of this list.
     */
    List<SystemMessageResult.CBean> messages = new ArrayList<>();
    /**
     * Page to fetch next. It starts at 1 and is advanced by MessageScrollListener before it calls
     * loadMessages.
     */
    int page = 1;
    /**
     * Set by LoadMessagesTask when the returned page is the last one. It stops further paging and
     * shows the end marker on the last row.
     */
    boolean loadedAll = false;
    boolean loading = false;    //一页正在加载
    SwipeRefreshLayout refreshLayout;
    private Handler handler = new Handler();

    MessageWindow(Context context, HamePageMessage callback) {
        this.context = context;
        this.callback = callback;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_message"), null);
        initAnimations();
        showSummary();
        this.closeButton = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);
        initList();
    }

    /**
     * Every call builds a new window with page 1 and an empty message list and returns its root
     * view; any earlier instance is dropped.
     */
    public static LinearLayout show(Context context, HamePageMessage callback) {
        if (rootView == null) {
            instance = new MessageWindow(context, callback);
        } else {
            instance = null;
            rootView = null;
            instance = new MessageWindow(context, callback);
        }
        return rootView;
    }

    private void initAnimations() {
        if (!HomePageWindow.isPortrait) {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out"));
        } else {
            this.showAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_in2"));
            this.hideAnim = AnimationUtils.loadAnimation(this.context, MResource.getIdByName(this.context, "anim", "homepage_out2"));
        }
        this.showAnim.setFillEnabled(true);
        this.showAnim.setFillAfter(true);
        this.hideAnim.setFillEnabled(true);
        this.hideAnim.setFillAfter(true);
    }

    private void initList() {
        // close_image gets its own MessageCloseListener, separate from the close button that
        // onClick handles.
        rootView.findViewById(MResource.getIdByName(this.context, "id", "close_image")).setOnClickListener(new MessageCloseListener(this));
        this.emptyView = (ImageView) rootView.findViewById(MResource.getIdByName(this.context, "id", "image_null"));
        this.listView = (ListView) rootView.findViewById(MResource.getIdByName(this.context, "id", "list"));
        this.adapter = new MessageAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new MessageItemClickListener(this));
        this.refreshLayout = (SwipeRefreshLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "swipeRefreshLayout"));
        this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        this.refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        this.listView.setOnScrollListener(new MessageScrollListener(this));
        // The first page is requested only after the adapter, refresh and scroll listeners are
        // attached.
        loadMessages();
    }

    public void showSummary() {
        this.summaryLayout = (LinearLayout) rootView.findViewById(MResource.getIdByName(this.context, "id", "sum_lin"));
        this.summaryLayout.setAnimation(this.showAnim);
        this.summaryLayout.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Disabling the button keeps the dismiss task from being posted more than once, and the
        // 500 ms delay lets the hide animation play first.
        if (v.getId() == this.closeButton.getId()) {
            this.closeButton.setClickable(false);
            this.summaryLayout.setAnimation(this.hideAnim);
            this.summaryLayout.setVisibility(View.INVISIBLE);
            this.handler.postDelayed(new MessageDismissTask(this), 500L);
        }
    }

    /**
     * On success the task calls notifyDataSetChanged and does not itself change the messages list.
     */
    public void markRead(String id) {
        MarkReadTask task = new MarkReadTask(this, id);
        task.execute();
    }

    /**
     * This method sets loading but does not test it, so callers check it first, as
     * MessageScrollListener does.
     */
    public void loadMessages() {
        loading = true;
        LoadMessagesTask task = new LoadMessagesTask(this);
        task.execute();
    }
}
