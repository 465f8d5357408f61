/*
 * Fetches one page of servers of the window's current type in the background and appends it on the
 * UI thread. Results from a task that is no longer the owner's latest are dropped. A null result
 * undoes the page increment. When the reported page reaches the total, noMoreData is set and an
 * isOver marker entry is added as the last row.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ServerResult;
import com.valnonor.sdk.util.ApiClient;

class ServerListTask extends AsyncTask<Void, Void, ServerResult>{

    final ServerWindow owner;

    ServerListTask(ServerWindow owner) {
        this.owner = owner;
    }

    @Override
    protected ServerResult doInBackground(Void... voids) {
        return fetchServers(voids);
    }

        @Override
    protected void onPostExecute(ServerResult serverResult) {
        showServers(serverResult);
    }

    protected ServerResult fetchServers(Void... params){
        ServerResult result = null;
        try {
            // Any exception is printed and leaves the result null, which showServers treats as a
            // page to fetch again.
            result = ApiClient.getInstance(owner.context).getServerList(""+owner.page, owner.type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showServers(ServerResult serverResult) {
        super.onPostExecute(serverResult);
        // This check works because loadServers stores each new task in owner.task before executing
        // it.
        if (owner.task != this) {	//已切换或刷新
            return;
        }
        if (serverResult == null) {	//这一页没取到，下次再取
            owner.page--;
            return;
        }
        if (serverResult.getLists()==null||serverResult.getLists().size()==0){

        } else {
            owner.servers.addAll(serverResult.getLists());
        }
        owner.adapter.notifyDataSetChanged();
        // Because the test is >=, a now page past the total also ends paging.
        if (serverResult.getNow_page() >= serverResult.getTotal_page()) {
            owner.noMoreData = true;
            ServerResult.ListsBean bean = new ServerResult.ListsBean();
            bean.isOver = true;
            owner.servers.add(bean);
            owner.adapter.notifyDataSetChanged();
        }
    }

}
