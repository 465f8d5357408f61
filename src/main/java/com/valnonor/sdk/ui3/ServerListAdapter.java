/*
 * Supplies the server window's entries to its ListView, inflating a new row layout for every
 * position rather than reusing convertView. An entry flagged isOver keeps its row but hides the
 * server details, and acts as the end marker that the loading task appends after the last page.
 * While the window's noMoreData flag is set, the end text appears only on the final position.
 */
package com.valnonor.sdk.ui3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class ServerListAdapter extends BaseAdapter {

    final ServerWindow owner;

    ServerListAdapter(ServerWindow owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.servers.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.servers.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the row id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rootView = View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "valnonor_server_item"), null);

        TextView dayText = (TextView) rootView.findViewById(MResource.getIdByName(owner.context, "id", "item_time_day"));
        TextView hourText = (TextView) rootView.findViewById(MResource.getIdByName(owner.context, "id", "item_time_hour"));
        TextView serverNameText = (TextView) rootView.findViewById(MResource.getIdByName(owner.context, "id", "item_server_number"));
        TextView endText = (TextView) rootView.findViewById(MResource.getIdByName(owner.context, "id", "item_server_xian"));
        LinearLayout serverRow = (LinearLayout) rootView.findViewById(MResource.getIdByName(owner.context, "id", "item_server_li1"));

        if(owner.servers.get(position).isOver){
            serverRow.setVisibility(View.GONE);
        }else{
            // A null day or hour, or a null or empty name, leaves the layout's default text in
            // place.
            if(owner.servers.get(position).getDay()!=null){
                dayText.setText(owner.servers.get(position).getDay());
            }
            if(owner.servers.get(position).getHour()!=null){
                hourText.setText(owner.servers.get(position).getHour());
            }
            if(owner.servers.get(position).getServername()!=null &&!owner.servers.get(position).getServername().equals("")){
                serverNameText.setText(owner.servers.get(position).getServername());
            }
        }

        // With noMoreData set and 5 entries, only position 4 shows the end text. After the last
        // page, that position is the isOver marker the task appended. Every other position hides
        // it.
        if(owner.noMoreData){
            if(position==getCount()-1){
                endText.setVisibility(View.VISIBLE);
            } else {
                endText.setVisibility(View.GONE);
            }
        }else{
            endText.setVisibility(View.GONE);
        }

        return rootView;
    }

}
