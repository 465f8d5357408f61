/*
 * Shows the owning CouponWindow's coupons list in a list view. Count and items are read straight
 * from that list, and row ids are just positions. Each row is inflated from the coupon_item layout
 * only when no recycled view is offered, then refilled with the coupon's amount, spend threshold,
 * name, game and end date. Because the list is read live, the window has to call
 * notifyDataSetChanged after changing it.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class CouponListAdapter extends BaseAdapter {

    final CouponWindow owner;

    CouponListAdapter(CouponWindow owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.coupons.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled row already holds the inflated layout, so only its text is overwritten below.
        if(convertView == null) {
            convertView = View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "coupon_item"), null);
        }

        // The five ids are looked up by resource name on every call, so the coupon_item layout
        // must define each of them or the setText calls throw.
        TextView numberTxt = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "coupon_number"));
        TextView needNumberTxt = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "need_number"));
        TextView couponName = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "discount_name"));
        TextView gameName = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "game_name"));
        TextView timeTxt = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "endtime"));

        numberTxt.setText(owner.coupons.get(position).getCoupon_money());
        // With getPay_money returning 100, this reads 满100元可用.
        needNumberTxt.setText("满"+owner.coupons.get(position).getPay_money()+"元可用");
        couponName.setText(owner.coupons.get(position).getCoupon_name());
        gameName.setText(owner.coupons.get(position).getGamename());

        timeTxt.setText("有效期至:"+owner.coupons.get(position).getEnd_time());

        return convertView;
    }
}
