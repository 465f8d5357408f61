/*
 * Adapts DealPanel's deals list to a ListView and reads the list on every call. Rows therefore
 * reflect what DealLoadTask appended once it calls notifyDataSetChanged. Each row shows the deal's
 * name, icon, server, listing time, price and title, with fixed Chinese label prefixes. It also
 * shows device-type icons and a divider under the last row once the panel has no more pages.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.ActionRouter;
import com.valnonor.sdk.util.MResource;

class DealAdapter extends BaseAdapter
{
    final DealPanel panel;

    DealAdapter(DealPanel panel) {
        super();
        this.panel = panel;
    }

    @Override
    public int getCount()
    {
        return panel.deals.size();
    }

    @Override
    public Object getItem(int i)
    {
        return panel.deals.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The position doubles as the id, so ids shift if deals are inserted before a row.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // Each call inflates a new row from item_deal and does not reuse the view argument.
        view = ViewGroup.inflate(panel.context, MResource.getIdByName(panel.context, "layout", "item_deal"), null);
        ((TextView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_gamename"))).setText(panel.deals.get(i).getGamename());
        ImageView imageview = (ImageView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_icon"));
        ActionRouter.loadImage(panel.deals.get(i).getPic1(), imageview, 2);
        ((TextView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_server"))).setText("区服:" + panel.deals.get(i).getServer());
        ((TextView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_time"))).setText("上架时间:" + panel.deals.get(i).getTime());
        ((TextView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_value"))).setText("¥" + panel.deals.get(i).getPrices());
        ((TextView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_title"))).setText(panel.deals.get(i).getTitle());
        ImageView imageview1 = (ImageView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_android"));
        ImageView imageview2 = (ImageView)view.findViewById(MResource.getIdByName(panel.context, "id", "item_ios"));
        // Device type "0" shows item_android, "1" shows item_ios, and "2" shows both. Any other
        // value leaves both icons as the layout defines them.
        if(panel.deals.get(i).getDevicetype().equals("0"))
            imageview1.setVisibility(View.VISIBLE);
        if(panel.deals.get(i).getDevicetype().equals("1"))
            imageview2.setVisibility(View.VISIBLE);
        if(panel.deals.get(i).getDevicetype().equals("2"))
        {
            imageview1.setVisibility(View.VISIBLE);
            imageview2.setVisibility(View.VISIBLE);
        }
        View divider = view.findViewById(MResource.getIdByName(panel.context, "id", "item_server_xian"));
        // The divider appears only on the final row, and only after the last page has loaded. With
        // 20 deals and noMore true, only row 19 shows it; every other row is set to GONE
        // explicitly.
        if(panel.noMore && i == getCount() - 1)
        {
            divider.setVisibility(View.VISIBLE);
        } else
        {
            divider.setVisibility(View.GONE);
        }
        return view;
    }
}
