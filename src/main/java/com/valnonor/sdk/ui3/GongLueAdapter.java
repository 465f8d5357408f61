/*
 * Backs a list with the page's items and inflates a fresh row for each position, looking up
 * layout, id and drawable resources by name. Each row shows the item's title and time. Items
 * tagged 活动 get a label with a red background. The last row shows a divider only once the page
 * reports that it reached the end.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class GongLueAdapter extends BaseAdapter {
        final HomePageView page;

        GongLueAdapter(HomePageView homePageView) {
            page = homePageView;
        }

        @Override
        public int getCount() {
            return page.items.size();
        }

        @Override
        public Object getItem(int position) {
            return page.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is ignored, so no rows are
            // recycled.
            View view = View.inflate(page.context, MResource.getIdByName(page.context, "layout", "item_gong_lue"), null);
            TextView textView = (TextView) view.findViewById(MResource.getIdByName(page.context, "id", "item_gonglue_text"));
            // Items with any other tag keep the label's default text and background from the
            // layout.
            if (page.items.get(position).getTag().equals("活动")) {
                textView.setText("活动");
                textView.setBackgroundResource(MResource.getIdByName(page.context, "drawable", "valnonor_red_bg"));
            }
            TextView textView1 = (TextView) view.findViewById(MResource.getIdByName(page.context, "id", "item_gonglue"));
            textView1.setText(page.items.get(position).getPost_title());
            TextView textView2 = (TextView) view.findViewById(MResource.getIdByName(page.context, "id", "item_gonglue_time"));
            textView2.setText(page.items.get(position).getTime());

            // With reachedEnd set and 5 items, only position 4 shows the divider, and every other
            // row hides it.
            if (page.reachedEnd && position == getCount() - 1) {
                view.findViewById(MResource.getIdByName(page.context, "id", "item_gonglue_xian")).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(MResource.getIdByName(page.context, "id", "item_gonglue_xian")).setVisibility(View.GONE);
            }
            return view;
        }
    }
