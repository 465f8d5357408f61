/*
 * Shows VIP price plans and starts payment for the chosen one. onCreate wires the back and pay
 * buttons and starts VipLoadTask, which later calls showPrices. Adapter taps reach onItemSelected,
 * which keeps one plan flagged, and a pay click turns that plan into an order JSON for PayDialog.
 * The prices list is shared by these steps and stays null until loading succeeds.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valnonor.sdk.dialog.PayDialog;
import com.valnonor.sdk.domain.VipData;
import com.valnonor.sdk.ui2.ItemSelectListener;
import com.valnonor.sdk.ui2.VipPriceAdapter;
import com.valnonor.sdk.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * VIP 购买：选一档价格，选支付方式，等待到账
 */
public class VipActivity extends Activity implements View.OnClickListener, ItemSelectListener {
    LinearLayout priceLayout;
    List<VipData.VipPrice> prices;
    VipPriceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "valnonor_vip"));
        priceLayout = (LinearLayout) findViewById(MResource.getIdByName(this, "id", "lin_prices"));
        findViewById(MResource.getIdByName(this, "id", "iv_back")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_pay")).setOnClickListener(this);
        new VipLoadTask(this).execute();
    }

    void showPrices(List<VipData.VipPrice> list) {
        prices = list;
        adapter = new VipPriceAdapter(this, prices, this);
        for (View view : adapter.getViews()) {
            priceLayout.addView(view);
        }
    }

    @Override
    public void onItemSelected(int item) {
        // Sets only the tapped index to true and redraws every row; with three plans and item 1,
        // the flags become false, true, false.
        for (int i = 0; i < prices.size(); i++) {
            prices.get(i).setSelected(i == item);
            adapter.updateItem(i);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(this, "id", "iv_back")) {
            finish();
            return;
        }
        VipData.VipPrice price = null;
        // Before the prices load, the loop is skipped and price stays null; if several entries
        // were flagged, the last one wins.
        for (int i = 0; prices != null && i < prices.size(); i++) {
            if (prices.get(i).isSelected()) {
                price = prices.get(i);
            }
        }
        if (price == null) {
            Toast.makeText(this, "请选择会员套餐", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject order = new JSONObject();
        try {
            order.put("type", "vip");
            order.put("vipid", price.getId());
            order.put("money", price.getJg());
            order.put("productname", price.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new PayDialog(this, price.getJg() + "元", price.getName(), new OrderPayCallback(this, order)).show();
    }
}
