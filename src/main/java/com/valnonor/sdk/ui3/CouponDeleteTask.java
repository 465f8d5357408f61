/*
 * Deletes one coupon through the API client on a background thread, then, on the UI thread,
 * removes the matching entry from the dialog's shared coupon list and redraws its adapter. The
 * entry is found by comparing ids, and the list changes only after the server reports success.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class CouponDeleteTask extends AsyncTask<Void,Void,ABCResult> {
    final CouponDialog owner;
    final String couponId;
    final int position;

    CouponDeleteTask(CouponDialog couponDialog,String cid,int pos) {
        owner=couponDialog;
        couponId=cid;
        position=pos;
    }

    @Override
    protected ABCResult doInBackground(Void... voids) {
        return ApiClient.getInstance(owner.context).deleteCoupon(couponId);
    }

    @Override
    protected void onPostExecute(ABCResult abcResult) {
        super.onPostExecute(abcResult);
        // A null result, or any code other than "1", leaves the list unchanged and shows no toast.
        if (abcResult != null && abcResult.getA().equals("1")) {
            for (int i = 0; i < owner.coupons.size(); i++) {
                // getCid() + "" turns the id into a string so it can match couponId. The break
                // stops the loop after the first removal, because the later indices have shifted
                // by one.
                if (couponId.equals(owner.coupons.get(i).getCid() + "")) {
                    owner.coupons.remove(i);
                    break;
                }
            }
            owner.couponAdapter.notifyDataSetChanged();
            Toast.makeText(owner.context, abcResult.getB(), Toast.LENGTH_SHORT).show();
        }
    }
}
