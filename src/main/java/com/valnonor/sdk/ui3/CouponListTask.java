/*
 * Loads one page of the coupon window's list in the background and merges it into the window on
 * the UI thread. The page number comes from the owner, and onCouponsLoaded clears the loading
 * flag, rolls the page back when the result is null, appends rows, marks the data as complete on
 * the last page, and swaps in the empty image when nothing has loaded.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.CouponMyListResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class CouponListTask extends AsyncTask<Void, Void, CouponMyListResult> {

    final CouponWindow owner;

    CouponListTask(CouponWindow owner) {
        this.owner = owner;
    }

    @Override
    protected CouponMyListResult doInBackground(Void... voids) {
        return fetchCoupons(voids);
    }

    @Override
    protected void onPostExecute(CouponMyListResult list) {
        onCouponsLoaded(list);
    }

    protected CouponMyListResult fetchCoupons(Void... params){
        // The page is sent as a decimal string, so page 3 is sent as "3".
        return ApiClient.getInstance(owner.context).getMyCouponList(""+owner.page);
    }

    protected void onCouponsLoaded(CouponMyListResult list) {
        super.onPostExecute(list);
        // The flag is cleared first so the scroll listener can request a page again, even after a
        // failed fetch.
        owner.loading = false;
        if(list == null){     //这一页没取到，下次再取
            owner.page--;
        }
        if(list!=null && list.getLists()!=null && list.getLists().size()>0){
            owner.coupons.addAll(list.getLists());
            owner.adapter.notifyDataSetChanged();

            // Only an exact match sets loadedAll, as with now page 2 of total 2.
            if(list.getNow_page() == list.getTotal_page()){
                owner.loadedAll = true;
            }
        }

        if(owner.coupons.size() == 0){		//本身没有数据
            CouponWindow.rootView.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.VISIBLE);
            owner.couponList.setVisibility(View.GONE);
        }
    }

}
