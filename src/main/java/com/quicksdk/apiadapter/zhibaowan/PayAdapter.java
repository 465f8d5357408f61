/*
 * Starts a channel payment through ValnonorSDKManager.showPay and reports the outcome to
 * QuickSDK's pay notifier. pay stores the order, and mchID as orderId, in the shared singleton.
 * The SDK listener then calls paySuccessed or payFailed, and these read those same fields. The
 * callbacks therefore report whichever order pay stored most recently. Each notifier method only
 * logs when no pay notifier is registered. The helpers derive a callback URL from AppConfig, and a
 * goods description and order id from the stored order.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

public class PayAdapter implements IPayAdapter {
    /**
     * Taken from pay's mchID; passed to showPay as the order id and reported as the first argument
     * of onSuccess.
     */
    private String orderId;
    private OrderInfo orderInfo;
    /**
     * Copied from ActivityAdapter.logTag when the singleton is created and never refreshed.
     */
    private String logTag = ActivityAdapter.logTag;

    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    // 以下为各个渠道差异代码
    /**
     * 渠道sdk调用支付接口 成功调用{@link #paySuccessed()} 失败调用
     * {@link #payFailed(String)}或{@link #payFailed(Throwable)}
     */
    @Override
    public void pay(final Activity activity, String mchID, String mchName,
            OrderInfo orderInfo, GameRoleInfo roleInfo) {
        Log.d(logTag, "pay");
        // The order is stored before the null check, so pay(null) replaces the previous order with
        // null and payFailed(String) then sends an empty CP order id.
        this.orderInfo = orderInfo;
        if (orderInfo == null) {
            Log.e(logTag, "pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        // Set only after the null check, so a rejected null order leaves the previous orderId in
        // place.
        this.orderId = mchID;

        try {
            // If roleInfo is null, the getGameRoleID call on the next line throws; the catch
            // reports that to ExCollector under PAY and fails the payment with the exception.
            CheckGameRoleInfo.setGameRoleInfo(roleInfo);
            // Passes the role id, the amount as String.valueOf text, the server id, goods name,
            // goods description and orderId; an SDK error becomes payFailed with its code and msg.
            ValnonorSDKManager.getInstance(activity).showPay(activity, roleInfo.getGameRoleID(), String.valueOf(orderInfo.getAmount()), roleInfo.getServerID(), orderInfo.getGoodsName(), orderInfo.getGoodsDesc(), orderId, new OnPaymentListener() {
				@Override
				public void paymentError(PaymentErrorMsg arg0) {
                    payFailed("code->" + arg0.code + " msg->" + arg0.msg);
				}
				@Override
				public void paymentSuccess(PaymentCallbackInfo arg0) {
                    paySuccessed();
				}
			});
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }
    
    @Override
    public String getPayParams() {
        return null;
    }
    
    // / 以下为helper方法
    public String getCallbackURL() {
        // Joins the fixed callback host and path prefix with the configured channel type and
        // product code, separated by "/"; e.g. type 5 and product code p1 end in "/5/p1".
        StringBuilder b = new StringBuilder();
        b.append("http://")
                .append("callback")
                .append(".sdk")
                .append(".quicksdk.net")
                .append("/callback/")
                .append(
                        AppConfig.getInstance().getChannelType())
                .append("/").append(AppConfig.getInstance().getProductCode());
        return b.toString();
    }

    /**
     * 生成订单描述：{购买数量}{购买道具}，数量为1时省略数量
     */
    public String getGoodsDes() {
        StringBuilder b = new StringBuilder();
        // A count of 1 gives just the name; a count of 3 with goods "Gem" gives "3Gem", with no
        // separator.
        b.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount())
                .append(orderInfo.getGoodsName());
        return b.toString();
    }

    /**
     * 返回{@link #pay}传入的订单号，为空时返回CP订单号
     */
    public String getOrderId() {
        // TextUtils.isEmpty treats null like empty, so before any successful pay this returns the
        // CP order id.
        return TextUtils.isEmpty(orderId) ? orderInfo.getCpOrderID()
                : orderId;
    }

    // / helper end

    // / 以下为quicksdk规定需要的方法，必要时调用之
    /**
     * 成功需调用
     */
    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // onSuccess receives the channel order id (mchID), the CP order id and the order's
            // extra params, in that order.
            QuickSDK
                    .getInstance()
                    .getPayNotifier()
                    .onSuccess(orderId, orderInfo.getCpOrderID(),
                            orderInfo.getExtrasParams());
        }
    }

    /**
     * 失败需调用 会在{@link #pay}中调用
     * 
     * @param msg
     *            描述
     */
    public void payFailed(String msg) {
        Log.e(logTag, "pay failed: " + msg);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo == null ? "" : orderInfo.getCpOrderID(), msg == null ? "" : msg, "");
        }
    }

    /**
     * 失败需调用 会在{@link #pay}中调用
     * 
     * @param t
     *            通常是exception
     */
    public void payFailed(Throwable t) {
        Log.e(logTag, "pay failed");
        // Writes the full stack trace to the log through SdkAdapter before notifying.
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
        }
    }

    /**
     * 取消支付需调用
     */
    public void payCanceled() {
        Log.d(logTag, "pay canceled");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier()
                    .onCancel(orderInfo.getCpOrderID());
        }
    }
}
