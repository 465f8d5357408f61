/*
 * Platform coin top-up screen. Coupons load into the list in the background, and tapping an
 * available coupon selects it. Pay checks the amount, builds a "ptb" order with the chosen coupon
 * id and opens PayDialog. When the screen is destroyed, the static chargeCallback learns whether
 * payState ended at 1 and is then cleared.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.PayDialog;
import com.valnonor.sdk.domain.DeductionInfo;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.ui2.DeductionAdapter;
import com.valnonor.sdk.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 平台币充值：输入金额，选一张可用的代金券，选支付方式，等待到账
 */
public class PtbChargeActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /** 充值页关闭时通知（悬浮窗据此刷新平台币） */
    public static HamePageMessage chargeCallback;
    EditText moneyInput;
    /**
     * Shared with the adapter, so flag changes appear after notifyDataSetChanged.
     */
    final List<DeductionInfo.DataBean> coupons = new ArrayList<DeductionInfo.DataBean>();
    DeductionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "valnonor_ptb_charge"));
        moneyInput = (EditText) findViewById(MResource.getIdByName(this, "id", "et_money"));
        ListView couponList = (ListView) findViewById(MResource.getIdByName(this, "id", "lv_coupon"));
        adapter = new DeductionAdapter(this, coupons, 1);
        couponList.setAdapter(adapter);
        couponList.setOnItemClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "iv_back")).setOnClickListener(this);
        findViewById(MResource.getIdByName(this, "id", "btn_pay")).setOnClickListener(this);
        new DeductionLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Coupons whose av is not "1" ignore taps.
        if (!"1".equals(coupons.get(position).getAv())) {
            return;
        }
        // The new state is read before all flags are cleared, which makes this a single-choice
        // toggle. Tapping the selected coupon deselects it, tapping another moves the selection,
        // and at most one coupon is "1".
        String select = "0".equals(coupons.get(position).getSelect()) ? "1" : "0";
        for (DeductionInfo.DataBean coupon : coupons) {
            coupon.setSelect("0");
        }
        coupons.get(position).setSelect(select);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MResource.getIdByName(this, "id", "iv_back")) {
            finish();
            return;
        }
        String money = moneyInput.getText().toString().trim();
        // One to nine digits always fits in an int (999999999 is below 2147483647). The positive
        // check rejects "0" and "000", and "12.5" or "-5" fail the pattern.
        if (!money.matches("\\d{1,9}") || Integer.parseInt(money) <= 0) {
            Toast.makeText(this, "请输入充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject order = new JSONObject();
        try {
            order.put("type", "ptb");
            order.put("money", money);
            order.put("productname", "平台币");
            // At most one coupon is selected, so cid is set once or left out.
            for (DeductionInfo.DataBean coupon : coupons) {
                if ("1".equals(coupon.getSelect())) {
                    order.put("cid", coupon.getCid());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The amount is shown with "元" appended, and OrderPayCallback receives the order.
        new PayDialog(this, money + "元", "平台币", new OrderPayCallback(this, order)).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fired once per screen and then cleared, so a later screen needs a new callback. The
        // value is true only when payState was 1.
        if (chargeCallback != null) {
            chargeCallback.sendMessage(ValnonorSDKAppService.payState == 1);
            chargeCallback = null;
        }
    }
}
