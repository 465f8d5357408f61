/*
 * Renders GongLueView's items as rows of the item_gong_lue layout, inflating a new row on each
 * call. A row shows the title and time, a tag label that is restyled when the tag is "活动", and
 * three text tags that are hidden when empty. A bottom divider appears only on the final row, and
 * only after reachedEnd is set.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class GongLueViewAdapter extends BaseAdapter {
    final GongLueView owner;

    GongLueViewAdapter(GongLueView gongLueView) {
        owner = gongLueView;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int i) {
        return owner.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = ViewGroup.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "item_gong_lue"), null);
        TextView tagView = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_text"));
        // Only the tag "活动" changes the label's text and background. Any other tag keeps the
        // layout's defaults.
        if (owner.items.get(i).getTag().equals("活动")) {
            tagView.setText("活动");
            tagView.setBackgroundResource(MResource.getIdByName(owner.context,"drawable","valnonor_red_bg"));
        }
        ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue"))).setText(owner.items.get(i).getPost_title());
        ((TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_time"))).setText(owner.items.get(i).getTime());
        TextView tag1View = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "tag1"));
        TextView tag2View = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "tag2"));
        TextView tag3View = (TextView) itemView.findViewById(MResource.getIdByName(owner.context, "id", "tag3"));
        // getText() must hold at least three entries, or get throws IndexOutOfBoundsException, and
        // a null entry throws on equals. An empty string makes the view GONE so it takes no space,
        // and the text is set either way.
        if (owner.items.get(i).getText().get(0).equals("")) {
            tag1View.setVisibility(View.GONE);

        } else {
            tag1View.setVisibility(View.VISIBLE);
        }
        tag1View.setText(owner.items.get(i).getText().get(0));
        if (owner.items.get(i).getText().get(1).equals("")) {
            tag2View.setVisibility(View.GONE);

        } else {
            tag2View.setVisibility(View.VISIBLE);
        }
        tag2View.setText(owner.items.get(i).getText().get(1));
        if (owner.items.get(i).getText().get(2).equals("")) {
            tag3View.setVisibility(View.GONE);

        } else {
            tag3View.setVisibility(View.VISIBLE);
        }
        tag3View.setText(owner.items.get(i).getText().get(2));
        // The divider shows only when reachedEnd is true and i is the last index. With 12 items
        // and reachedEnd set, only row 11 shows it.
        if (!owner.reachedEnd || i != getCount() - 1) {
            itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_xian")).setVisibility(View.GONE);
        } else {
            itemView.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_xian")).setVisibility(View.VISIBLE);
        }
        return itemView;
    }
}
