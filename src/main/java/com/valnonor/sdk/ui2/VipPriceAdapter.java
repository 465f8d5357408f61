/*
 * Builds one view per VIP price plan up front and keeps the views in list order, each showing
 * name, length in days and price in yuan, with a selected background and a tier icon and colour.
 * Each view gets a VipClickListener that carries its index, so a tap reports that index through
 * the ItemSelectListener. updateItem re-reads one plan and repaints its existing view; it shows
 * only what the VipPrice holds at that moment, so the plan's data must be changed before the call.
 */
package com.valnonor.sdk.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.VipData.VipPrice;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class VipPriceAdapter {

    /**
     * Index i here matches index i in prices, and updateItem relies on that.
     */
    private List<View> views = new ArrayList<View>();
    private List<VipPrice> prices = new ArrayList<VipPrice>();

    private Activity activity;

    /**
     * Package-visible so VipClickListener can call it; set once in the constructor.
     */
    ItemSelectListener callback;

    public VipPriceAdapter(Activity activity, List<VipPrice> prices, ItemSelectListener itemSelectListener) {
        this.activity = activity;
        // Held by reference, so updateItem sees changes made to these objects after construction.
        this.prices = prices;
        this.callback = itemSelectListener;
        loadPages();
    }

    private void loadPages() {
        for (int i = 0; i < prices.size(); i++) {
            View view = activity.getLayoutInflater().inflate(MResource.getIdByName(activity, "layout", "item_vip_price"), null);
            final TextView tvName = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_name"));
            TextView tvTime = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_time"));
            TextView tvCoin = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_coin"));
            ImageView ivTitle = (ImageView) view.findViewById(MResource.getIdByName(activity, "id", "iv_title"));
            LinearLayout layout = (LinearLayout) view.findViewById(MResource.getIdByName(activity, "id", "bg"));

            tvName.setText(prices.get(i).getName());
            tvTime.setText(prices.get(i).getDay() + "天");
            tvCoin.setText(prices.get(i).getJg() + "元");

            // The bg layout's selected state mirrors isSelected as it is at build time, until
            // updateItem repaints the view.
            layout.setSelected(prices.get(i).isSelected());

            // Title values 1, 2 and 3 each get their own icon and text colour; any other value
            // falls through to the grey default.
            switch (prices.get(i).getTitle()){
                case 1:
                    ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_3"));
                    tvName.setTextColor(Color.parseColor("#E2AA35"));
                    tvTime.setTextColor(Color.parseColor("#E2AA35"));
                    tvCoin.setTextColor(Color.parseColor("#E2AA35"));
                    break;
                case 2:
                    ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_4"));
                    tvName.setTextColor(Color.parseColor("#B389D3"));
                    tvTime.setTextColor(Color.parseColor("#B389D3"));
                    tvCoin.setTextColor(Color.parseColor("#B389D3"));
                    break;
                case 3:
                    ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_5"));
                    tvName.setTextColor(Color.parseColor("#51A9FF"));
                    tvTime.setTextColor(Color.parseColor("#51A9FF"));
                    tvCoin.setTextColor(Color.parseColor("#51A9FF"));
                    break;
                default:
                    ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_2"));
                    tvName.setTextColor(Color.parseColor("#C3C3C3"));
                    tvTime.setTextColor(Color.parseColor("#C3C3C3"));
                    tvCoin.setTextColor(Color.parseColor("#C3C3C3"));
                    break;
            }

            // Capturing i ties each view to its plan index for the click callback.
            view.setOnClickListener(new VipClickListener(this, i));

            views.add(view);
        }
    }

    public List<View> getViews() {
        return this.views;
    }

    /**
     * Repaints the view at this index from prices; an index outside the list throws
     * IndexOutOfBoundsException from List.get. For example, to move the selection from plan 0 to
     * plan 2, clear isSelected on plan 0, set it on plan 2, then call updateItem(0) and
     * updateItem(2).
     */
    public void updateItem(int item){
        View view = views.get(item);
        TextView tvName = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_name"));
        TextView tvTime = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_time"));
        TextView tvCoin = (TextView) view.findViewById(MResource.getIdByName(activity, "id", "tv_coin"));
        ImageView ivTitle = (ImageView) view.findViewById(MResource.getIdByName(activity, "id", "iv_title"));
        LinearLayout layout = (LinearLayout) view.findViewById(MResource.getIdByName(activity, "id", "bg"));

        tvName.setText(prices.get(item).getName());
        tvTime.setText(prices.get(item).getDay() + "天");
        tvCoin.setText(prices.get(item).getJg() + "元");

        layout.setSelected(prices.get(item).isSelected());

        // Must stay in step with the tier styling in loadPages, or a repainted item will look
        // different from a freshly built one.
        switch (prices.get(item).getTitle()){
            case 1:
                ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_3"));
                tvName.setTextColor(Color.parseColor("#E2AA35"));
                tvTime.setTextColor(Color.parseColor("#E2AA35"));
                tvCoin.setTextColor(Color.parseColor("#E2AA35"));
                break;
            case 2:
                ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_4"));
                tvName.setTextColor(Color.parseColor("#B389D3"));
                tvTime.setTextColor(Color.parseColor("#B389D3"));
                tvCoin.setTextColor(Color.parseColor("#B389D3"));
                break;
            case 3:
                ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_5"));
                tvName.setTextColor(Color.parseColor("#51A9FF"));
                tvTime.setTextColor(Color.parseColor("#51A9FF"));
                tvCoin.setTextColor(Color.parseColor("#51A9FF"));
                break;
            default:
                ivTitle.setImageResource(MResource.getIdByName(activity,"drawable","wan_vip_2"));
                tvName.setTextColor(Color.parseColor("#C3C3C3"));
                tvTime.setTextColor(Color.parseColor("#C3C3C3"));
                tvCoin.setTextColor(Color.parseColor("#C3C3C3"));
                break;
        }
    }

}
