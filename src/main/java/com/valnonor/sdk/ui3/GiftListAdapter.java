/*
 * Builds one row per gift from GiftWelfarePanel's gifts list and picks one of two layouts by the
 * gift's getstatus value. Each call inflates a new row, and the view passed in is not reused.
 * Every row's copy button gets a GiftClickListener holding this adapter and the row index. A
 * bottom divider shows only on the last row, and only once the panel's noMore flag is set.
 */
package com.valnonor.sdk.ui3;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class GiftListAdapter extends BaseAdapter {
    final GiftWelfarePanel owner;

    /**
     * Stored here so that each GiftClickListener, which receives this adapter, can reach it.
     */
    GiftClickCallback callback;

    public void setCallback(GiftClickCallback giftClickCallback) {
        callback = giftClickCallback;
    }

    GiftListAdapter(GiftWelfarePanel giftWelfarePanel) {
        owner = giftWelfarePanel;
    }

    @Override
    public int getCount() {
        return owner.gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return owner.gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        // Status "1" uses the valnonor_item_gift layout, which shows the code. Any other status
        // uses valnonor_item_gift1, with a claim count, the remaining percentage and a progress
        // bar. A null status throws on equals.
        if (owner.gifts.get(i).getGetstatus().equals("1")) {
            itemView = View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "valnonor_item_gift"), null);
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_title"))).setText(owner.gifts.get(i).getExcerpt());
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_number"))).setText(owner.gifts.get(i).getCode());
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_name"))).setText(owner.gifts.get(i).getName());
        } else {
            itemView = View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "valnonor_item_gift1"), null);
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_title"))).setText(owner.gifts.get(i).getExcerpt());
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_name"))).setText(owner.gifts.get(i).getName());
            ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_received"))).setText("已有" + owner.gifts.get(i).getPart_num() + "人领取");
            TextView surplusView = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_surplus"));
            // parseInt throws NumberFormatException for text that is not a plain integer, such as
            // "" or "12.5". The raw string is still the one displayed.
            int percent = Integer.parseInt(owner.gifts.get(i).getPercentage());
            // The bar is given percent * 10000 / 100, which is percent * 100, so "40" gives 4000.
            // How full that looks depends on the ProgressBar's max in the layout.
            surplusView.setText("剩余" + owner.gifts.get(i).getPercentage() + "%");
            ((ProgressBar) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_jindu"))).setProgress((percent * 10000) / 100);
            // This compares the raw string, so "00" does not mark the gift sold out even though it
            // parses to 0.
            if (owner.gifts.get(i).getPercentage().equals("0")) {
                TextView copyButton = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_fuzhi"));
                copyButton.setText("已抢完");
                copyButton.setTextColor(Color.parseColor("#9a9a9a"));
                copyButton.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "round_fuzhi_huise"));
            }
        }
        // The divider stays hidden unless noMore is true and this is the last row. With 5 gifts
        // and noMore set, only row 4 shows it.
        if (!owner.noMore || i != getCount() - 1) {
            itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_xian")).setVisibility(View.GONE);
        } else {
            itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_xian")).setVisibility(View.VISIBLE);
        }
        // Each listener captures this row's index, so a click identifies its own gift.
        itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gift_fuzhi")).setOnClickListener(new GiftClickListener(this, i));
        return itemView;
    }
}
