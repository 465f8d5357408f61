/*
 * Adapts MessageWindow's messages list to its ListView, one row per message. Each row shows the
 * title, time and content, an unread dot, and, on the final row once every page has loaded, the
 * item_server_xian view.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class MessageAdapter extends BaseAdapter {
    final MessageWindow owner;

    MessageAdapter(MessageWindow owner) {
        this.owner = owner;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.owner.messages.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.owner.messages.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so every view in the
        // row starts from the layout's defaults.
        View itemView = ViewGroup.inflate(this.owner.context, MResource.getIdByName(this.owner.context, "layout", "system_message_item"), null);
        TextView title = (TextView) itemView.findViewById(MResource.getIdByName(this.owner.context, "id", "title"));
        title.setText(this.owner.messages.get(position).getTitle());
        TextView time = (TextView) itemView.findViewById(MResource.getIdByName(this.owner.context, "id", "time"));
        time.setText(this.owner.messages.get(position).getAddtime());
        TextView content = (TextView) itemView.findViewById(MResource.getIdByName(this.owner.context, "id", "content"));
        View redPoint = itemView.findViewById(MResource.getIdByName(this.owner.context, "id", "view_p"));
        // Status "1" hides the view_p dot; any other status shows it.
        if (this.owner.messages.get(position).getStatus().equals("1")) {
            redPoint.setVisibility(View.GONE);
        } else {
            redPoint.setVisibility(View.VISIBLE);
        }
        TextView serverXian = (TextView) itemView.findViewById(MResource.getIdByName(this.owner.context, "id", "item_server_xian"));
        // Shown only on the last row, and only after loadedAll is set. For example, with 12
        // messages and loadedAll true, only position 11 shows it.
        if (this.owner.loadedAll && position == getCount() - 1) {
            serverXian.setVisibility(View.VISIBLE);
        } else {
            serverXian.setVisibility(View.GONE);
        }
        content.setText(this.owner.messages.get(position).getContent());
        return itemView;
    }
}
