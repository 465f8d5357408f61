/*
 * Click handler bound to one price view that forwards its fixed index to the adapter's
 * ItemSelectListener.
 */
package com.valnonor.sdk.ui2;

import android.view.View;

class VipClickListener implements View.OnClickListener {
    final VipPriceAdapter adapter;
    final int position;

    VipClickListener(VipPriceAdapter vipPriceAdapter, int i) {
        adapter = vipPriceAdapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.callback.onItemSelected(position);
    }
}
