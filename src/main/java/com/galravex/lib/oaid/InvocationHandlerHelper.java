/*
 * Acts as the handler behind a dynamic proxy of the SDK's identifier listener: any listener call
 * is treated as delivering an ID supplier, whose OAID and support flag are read by reflection.
 * Results go into the static OAIDConstants fields and errors into SDKConstant.INSTANCE. A usable
 * OAID is passed to the callback given at construction.
 */
package com.galravex.lib.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.util.StringUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class InvocationHandlerHelper implements InvocationHandler {
    private static final String TAG = "OaidHelper--->";

    private Context mContext;
    private OaidVar oaidVar;
    private OaidHelper.OAIDGotCallback mOaidGotCallback;

    public InvocationHandlerHelper(Context context, OaidVar oaidVar, OaidHelper.OAIDGotCallback callback) {
        mContext = context;
        this.oaidVar = oaidVar;
        mOaidGotCallback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            Object idSupplier = null;
            // V26_ passes the supplier as the first argument, the older variants as the second.
            if (oaidVar == OaidVar.V26_) {
                idSupplier = args[0];
            } else {
                idSupplier = args[1];
            }
            Method getOAID = idSupplier.getClass().getMethod("getOAID");
            String oaid = (String) getOAID.invoke(idSupplier);
            Method isSupported = idSupplier.getClass().getMethod("isSupported");
            boolean supported = (boolean) isSupported.invoke(idSupplier);
            try {
                Method isLimit = idSupplier.getClass().getMethod("isLimited");
                boolean limit = (boolean) isLimit.invoke(idSupplier);
            } catch (Exception e) {
            }

            OAIDConstants.isSupportOaid = supported;
            Log.e(TAG, "获取OAID:" + oaid + ",isSupported:" + supported);
            String value = StringUtil.filter(oaid);
            // A value that is empty after filtering, "0" or "0-" counts as no OAID: the raw value
            // is appended to error 10007, OAID is cleared and the callback is not called.
            if (TextUtils.isEmpty(value) || "0".equals(value) || "0-".equals(value)) {
                SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10007 + oaid);
                OAIDConstants.OAID = "";
            } else {
                OAIDConstants.OAID = oaid;
                if (mOaidGotCallback != null) {
                    mOaidGotCallback.receiveOAID(OAIDConstants.OAID);
                }
            }
        } catch (Throwable throwable) {
            // Any reflection or cast failure records error 10008 plus its message and leaves OAID
            // as it was.
            SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10008 + throwable.getMessage());
            Log.e(TAG, "获取oaid失败 in callback :" + throwable.getMessage());
        }
        return null;
    }

}
