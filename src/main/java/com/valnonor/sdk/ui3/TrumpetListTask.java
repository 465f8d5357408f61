/*
 * Loads the trumpet list through ApiClient off the main thread. Back on the main thread, it
 * appends the entries to the owning TrumpetWindow's trumpets list and calls notifyDataSetChanged
 * on its adapter.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.FloatTrumpetResult;
import com.valnonor.sdk.util.ApiClient;

class TrumpetListTask extends AsyncTask<Void, Void, FloatTrumpetResult>{

    final TrumpetWindow owner;

    TrumpetListTask(TrumpetWindow owner) {
        this.owner = owner;
    }

    @Override
    protected FloatTrumpetResult doInBackground(Void... voids) {
        return fetchTrumpets(voids);
    }

    @Override
    protected void onPostExecute(FloatTrumpetResult floatTrumpetResult) {
        showTrumpets(floatTrumpetResult);
    }

    protected FloatTrumpetResult fetchTrumpets(Void... params){
        return ApiClient.getInstance(owner.context).getTrumpetList();
    }

    protected void showTrumpets(FloatTrumpetResult floatTrumpetResult) {
        super.onPostExecute(floatTrumpetResult);
        // A result is used only if it is non-null, getA equals "1" and getC is a non-empty list;
        // anything else is dropped with no message. Entries are appended, so earlier ones stay in
        // the list.
        if(floatTrumpetResult != null &&
                floatTrumpetResult.getA().equals("1") &&
                floatTrumpetResult.getC() != null &&
                floatTrumpetResult.getC().size()>0){
            owner.trumpets.addAll(floatTrumpetResult.getC());
            owner.adapter.notifyDataSetChanged();
        }
    }

}
