/*
 * Requests the next server page when scrolling comes to rest after the last row has been shown. It
 * does so only while more data remains and the latest load task has finished.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.widget.AbsListView;

class ServerScrollListener implements AbsListView.OnScrollListener {

    final ServerWindow owner;

    boolean atBottom;

    ServerScrollListener(ServerWindow owner) {
        this.owner = owner;
        atBottom = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount>0){
            atBottom = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(atBottom && scrollState==SCROLL_STATE_IDLE){
            // The FINISHED check keeps a second page request from starting while one is still
            // running.
            if(!owner.noMoreData && owner.task.getStatus() == AsyncTask.Status.FINISHED){
                owner.page++;
                owner.loadServers();
            }
            atBottom = false;
        }
    }
}
