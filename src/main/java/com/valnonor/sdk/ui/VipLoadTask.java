/*
 * Loads VIP price data on a background thread through ApiClient. Back on the UI thread, it passes
 * the list to VipActivity.showPrices when getA() equals "1" and getC() is non-null; otherwise it
 * shows a network-error toast.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.VipData;
import com.valnonor.sdk.util.ApiClient;

// 加载 VIP 价格
class VipLoadTask extends AsyncTask<Void, Integer, VipData> {
    private final VipActivity owner;

    VipLoadTask(VipActivity owner) {
        this.owner = owner;
    }

    @Override
    protected VipData doInBackground(Void... voids) {
        return ApiClient.getInstance(owner).getVipPrices();
    }

    @Override
    protected void onPostExecute(VipData result) {
        if (result != null && "1".equals(result.getA()) && result.getC() != null) {
            owner.showPrices(result.getC());
        } else {
            Toast.makeText(owner, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }
}
