/*
 * Dialog that shows a product name and price with a close button and two payment buttons. onCreate
 * sets the layout before initViews runs, because findViewById can only find these views once the
 * content view exists. Each listener receives the dialog itself. The callback field is
 * package-visible so those listeners can reach it.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

public class PayDialog extends AlertDialog{

    private TextView priceView;
    private TextView nameView;

    private String price;
    private String productName;

    PayCallback callback;

    public PayDialog(Context context, String price, String productName, PayCallback callback) {
        super(context);
        this.price = price;
        this.productName = productName;
        this.callback = callback;
    }

    private void initViews(){
        findViewById(MResource.getIdByName(getContext(), "id", "iv_close")).setOnClickListener(new PayCloseListener(this));
        priceView = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "tv_price"));
        nameView = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "tv_name"));

        // The price and product name strings are shown as given, with no formatting.
        priceView.setText(price);
        nameView.setText(productName);

        findViewById(MResource.getIdByName(getContext(), "id", "btn_alipay")).setOnClickListener(new AlipayClickListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "btn_wechat")).setOnClickListener(new WechatClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(MResource.getIdByName(getContext(), "layout", "dialog_pay"));
        initViews();
    }
}
