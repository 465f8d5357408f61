/*
 * Holds one gift row's position, fixed at construction, and passes it to the adapter's callback
 * whenever that row is tapped.
 */
package com.valnonor.sdk.ui3;

import android.view.View;

class GiftClickListener implements View.OnClickListener {
    final int position;
    final GiftListAdapter adapter;

    GiftClickListener(GiftListAdapter giftListAdapter, int position) {
        adapter = giftListAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onItemClicked(position);
    }
}
