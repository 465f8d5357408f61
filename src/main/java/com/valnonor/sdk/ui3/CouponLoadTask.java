/*
 * Fetches the coupon list off the main thread through ApiClient. Back on the UI thread, it appends
 * the results to the dialog's coupons and refreshes the adapter.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.CouponListResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

 class CouponLoadTask extends AsyncTask<Void,Void,CouponListResult> {
    final CouponDialog owner;

    CouponLoadTask(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    protected CouponListResult doInBackground(Void... voids) {
        return ApiClient.getInstance(owner.context).getCouponList();
    }

    @Override
    protected void onPostExecute(CouponListResult couponListResult) {
        super.onPostExecute(couponListResult);
        // A null at any level or an empty data list counts as no coupons: the static dialog view's
        // image_null placeholder is shown and the list is hidden.
        if (couponListResult != null &&couponListResult.getC()!=null&&couponListResult.getC().getData()!=null&&couponListResult.getC().getData().size()>0) {
            owner.coupons.addAll(couponListResult.getC().getData());
            owner.couponAdapter.notifyDataSetChanged();
        } else {
            CouponDialog.dialogView.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.VISIBLE);
            owner.couponList.setVisibility(View.GONE);
        }
    }
}
