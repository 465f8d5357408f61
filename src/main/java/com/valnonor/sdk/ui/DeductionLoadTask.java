/*
 * Fetches the coupons usable for a payment in the background. When the reply succeeds, it appends
 * them to PtbChargeActivity's coupons list and refreshes that activity's adapter.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.util.ApiClient;

// 加载用户的代金券
class DeductionLoadTask extends AsyncTask<Void, Integer, DeductionInfo> {
    private final PtbChargeActivity owner;

    DeductionLoadTask(PtbChargeActivity owner) {
        this.owner = owner;
    }

    @Override
    protected DeductionInfo doInBackground(Void... voids) {
        return ApiClient.getInstance(owner).getDeductionList();
    }

    @Override
    protected void onPostExecute(DeductionInfo result) {
        // A null reply, a status other than "1" or a missing list leaves the screen unchanged,
        // with no message shown.
        if (result != null && "1".equals(result.getA()) && result.getData() != null) {
            // The new coupons are added to whatever the list already holds; they do not replace
            // it.
            owner.coupons.addAll(result.getData());
            owner.adapter.notifyDataSetChanged();
        }
    }
}
