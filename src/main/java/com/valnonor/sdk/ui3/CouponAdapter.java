/*
 * Binds the owning CouponDialog's coupons to list rows, reading owner.coupons directly on every
 * call, so the count, items and row contents follow whatever that list holds right now. Rows are
 * inflated from the coupon_item layout, looked up by resource name, and reused when the list
 * passes one back. Each bind fills the money, minimum-spend, name, game and end-time texts and
 * styles the record label from the coupon's is_get flag.
 */
package com.valnonor.sdk.ui3;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class CouponAdapter extends BaseAdapter {
    /**
     * Dialog whose coupons list is the data source; after changing that list, notifyDataSetChanged
     * must be called.
     */
    final CouponDialog owner;

    CouponAdapter(CouponDialog couponDialog) {
        owner=couponDialog;
    }

    @Override
    public int getCount() {
        return owner.coupons.size();
    }

    @Override
    public Object getItem(int i) {
        return owner.coupons.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row is rebound as it is; only a null one is inflated, with no parent.
        if (view == null) {
            view = ViewGroup.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "coupon_item"), null);
        }
        TextView recordView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "record"));
        TextView couponMoneyView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "coupon_number"));
        TextView needMoneyView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "need_number"));
        TextView nameView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "discount_name"));
        TextView gameNameView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "game_name"));

        TextView endTimeView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "endtime"));
        couponMoneyView.setText(owner.coupons.get(i).getCoupon_money());
        needMoneyView.setText("满" + owner.coupons.get(i).getPay_money() + "元可用");
        nameView.setText(owner.coupons.get(i).getName());
        gameNameView.setText(owner.coupons.get(i).getGamename());
        endTimeView.setText("有效期至:" + owner.coupons.get(i).getEnd_time());
        recordView.setVisibility(View.VISIBLE);
        // An is_get of exactly 1 gives a grey claimed label; any other value gives the orange
        // claim label.
        if (owner.coupons.get(i).getIs_get() == 1) {
            recordView.setText("已领取");
            recordView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#999999")));
        } else {
            recordView.setText("领取");
            recordView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF7600")));
        }
        return view;
    }
}
