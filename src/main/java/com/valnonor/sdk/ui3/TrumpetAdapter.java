/*
 * Feeds a TrumpetWindow's trumpet list into a list view. Each row shows a trumpet's nickname and
 * marks the one whose username equals ValnonorSDKAppService.userInfo.trumpetusername. It also
 * attaches an edit-icon listener that opens the nickname dialog for that row.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class TrumpetAdapter extends BaseAdapter {
    final TrumpetWindow owner;

    TrumpetAdapter(TrumpetWindow trumpetWindow) {
        this.owner = trumpetWindow;
    }

    /**
     * Count and items read owner.trumpets on each call, so the view follows that list's current
     * contents; the item id is just the position.
     */
    public int getCount() {
        return owner.trumpets.size();
    }

    public Object getItem(int position) {
        return owner.trumpets.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled, so both visibility branches below and a fresh click listener with the
        // current position are set on every bind to replace the previous row's state.
        if (convertView == null) {
            convertView = ViewGroup.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "trumpet_item"), null);
        }
        TextView trumpet_name = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "trumpet_name"));
        TextView trumpet_now = (TextView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "trumpet_now"));
        ImageView fix_img = (ImageView) convertView.findViewById(MResource.getIdByName(owner.context, "id", "change_nickname"));
        trumpet_name.setText(owner.trumpets.get(position).getNickname());
        if (owner.trumpets.get(position).getUsername().equals(ValnonorSDKAppService.userInfo.trumpetusername)) {
            trumpet_now.setVisibility(View.VISIBLE);
        } else {
            trumpet_now.setVisibility(View.GONE);
        }
        fix_img.setOnClickListener(new NicknameClickListener(this, position, trumpet_name));
        return convertView;
    }
}
