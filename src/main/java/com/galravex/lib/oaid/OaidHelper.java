/*
 * Fetches the device OAID on each run() and publishes it through the static OAIDConstants fields,
 * recording failures as the OAID error in SDKConstant.INSTANCE. run() skips emulators, loads a
 * native library, detects the MdidSdkHelper SDK variant from which classes exist, and installs a
 * certificate where supported. It then calls InitSdk with a proxied listener whose
 * InvocationHandlerHelper receives the ID. Without those classes it falls back to getSelfOaid and
 * DeviceIDManager. Because the listener handler copies the callback when it is created,
 * setOaidGotCallback must be called before run().
 */
package com.galravex.lib.oaid;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.galravex.lib.constant.SDKConstant;
import com.galravex.lib.util.EmulatorUtils;
import com.galravex.lib.util.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 移动安全联盟 OAID SDK 封装
 */
public class OaidHelper implements Runnable {
    private final static String TAG = "OaidHelper--->";

    private Context mContext;
    /**
     * Asset name built from the package name; for example, com.example.app gives
     * "com.example.app.cert.pem".
     */
    private String mFileName;
    private OAIDGotCallback oaidGotCallback;
    private static OaidHelper oaidInstance;

    /**
     * Lazily creates one shared instance; the context from the first call is kept and later
     * contexts are ignored.
     */
    public static OaidHelper getInstance(Context context) {
        if (oaidInstance == null) {
            oaidInstance = new OaidHelper(context);
        }
        return oaidInstance;
    }


    private OaidHelper(Context context) {
        mContext = context;
        mFileName = context.getPackageName() + ".cert.pem";
    }

    @Override
    public void run() {

        if (mContext == null) {
            Log.e(TAG, "context is null! app may be destroyed");
            return;
        }

        // On an emulator only error 10000 is recorded, and the callback receives whatever OAID
        // already holds without any SDK being touched.
        if (EmulatorUtils.isEmulator()) {
            SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10000);
            if (oaidGotCallback != null) {
                oaidGotCallback.receiveOAID(OAIDConstants.OAID);
            }
            return;
        }

        // Load the MSA native library under whichever known name is bundled
        String soName = new SoChecker().checkSo(mContext);
        // When no library name is found, loading is skipped and version detection still runs.
        if (!TextUtils.isEmpty(soName)) {
            System.loadLibrary(soName);
        }

        // Detect the MSA SDK version from the classes that are present
        OaidVar oaidVar = OaidVar.V22_V25;

        // The version starts as V22_V25 and stays there if the miitmdid listener exists; only the
        // older supplier listener switches it to V13_V21. With neither, the listener class stays
        // null and the fallback path runs.
        Class<?> identifierListenerClass = null;
        try {
            identifierListenerClass = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
        } catch (Exception e) {
            try {
                identifierListenerClass = Class.forName("com.bun.supplier.IIdentifierListener");
                oaidVar = OaidVar.V13_V21;
            } catch (ClassNotFoundException ex) {
            }
        }

        //Lấy lớp MdidSdkHelper sdk
        Class<?> aClassMdidSdkHelper = null;
        try {
            aClassMdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SDK versions with InitCert need the certificate before init
        if (aClassMdidSdkHelper != null) {
            try {
                // Finding InitCert marks V26_ whatever the listener check chose; without it,
                // NoSuchMethodException is ignored and the version stands. A missing certificate
                // asset reaches InitCert as an empty string.
                Method initCert = aClassMdidSdkHelper.getMethod("InitCert", Context.class, String.class);
                // The certificate is read from the assets file "<package name>.cert.pem"
                if (initCert != null) {
                    oaidVar = OaidVar.V26_;
                    initCert.invoke(null, mContext, loadPemFromAssetFile(mContext, mFileName));
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, e.getMessage() + " oaid读取证书失败");
                SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10002 + e.getMessage());
            } catch (NoSuchMethodException notFound) {
            } catch (InvocationTargetException e) {
                SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10003 + e.getMessage());
                Log.e(TAG, e.getMessage() + " oaid读取证书失败");
            }
        }

        // Use the MSA SDK when both its listener and helper classes exist
        if (identifierListenerClass != null && aClassMdidSdkHelper != null) {
            try {
                // Old SDK versions need JLibrary.InitEntry(context) first
                if (oaidVar == OaidVar.V13_V21) {
                    Class<?> jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
                    jLibrary.getMethod("InitEntry", Context.class).invoke(null, mContext);
                }

                // The proxy routes every listener call to InvocationHandlerHelper, which captures
                // the callback as it is set at this moment.
                Object identifierListener = Proxy.newProxyInstance(identifierListenerClass.getClassLoader(), new Class[]{identifierListenerClass}, new InvocationHandlerHelper(mContext, oaidVar, getOaidGotCallback()));
                // Request the OAID via MdidSdkHelper.InitSdk; falls back to the six-argument overload
                int code;
                // Any exception from the three-argument InitSdk, not only a missing overload,
                // retries the six-argument form with all flags true; if that also throws, the
                // outer catch records error 10004.
                try {
                    code = (int) aClassMdidSdkHelper.getMethod("InitSdk",
                            Context.class, boolean.class, identifierListenerClass).invoke(null, mContext, true, identifierListener);
                } catch (Exception e) {
                    code = (int) aClassMdidSdkHelper.getMethod("InitSdk",
                            Context.class, boolean.class, boolean.class, boolean.class, boolean.class, identifierListenerClass).invoke(null, mContext, true, true, true, true, identifierListener);
                }
                OAIDConstants.OAID_VERSION = String.valueOf(oaidVar);

                // Only 1008614 and 1008610 leave the OAID error untouched; every other code writes
                // "code:<n>,msg:..." into it. The OAID itself arrives only through the listener.
                if (code == 1008612) {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:不支持的设备");
                    Log.e(TAG, "不支持的设备");

                } else if (code == 1008613) {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:加载配置文件出错");
                    Log.e(TAG, "加载配置文件出错");

                } else if (code == 1008611) {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:不支持的设备厂商");
                    Log.e(TAG, "不支持的设备厂商");

                } else if (code == 1008615) {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:sdk调用失败");
                    Log.e(TAG, "sdk调用失败");

                } else if (code == 1008616) {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:证书未初始化或证书无效");
                    Log.e(TAG, "证书未初始化或证书无效");

                } else if (code == 1008614) {
                    Log.i(TAG, "调用成功，获取接口是异步的");

                } else if (code == 1008610) {
                    Log.i(TAG, "oaid 调用成功，获取接口是同步的");

                } else {
                    SDKConstant.INSTANCE.setOAID_ERROR("code:" + code + ",msg:unknown code of msa init");
                    Log.e(TAG, "unknown code of msa init:" + code);
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10004);
            }
        } else {
            // No MSA SDK: fall back to the built-in OAID lookup
            getSelfOaid();
        }

    }


    /**
     * Gets the OAID through DeviceIDManager without the MSA SDK.
     */
    public void getSelfOaid() {
        // The support flag is stored before the request; when it is false, error 10001 is recorded
        // and the callback still runs with the current OAID.
        OAIDConstants.isSupportOaid = DeviceIDManager.supportedOAID(mContext);
        if (OAIDConstants.isSupportOaid) {
            DeviceIDManager.getOAID(mContext, new IGetter() {
                @Override
                public void onOAIDGetComplete(String result) {
                    // Uses the same validity rule as the listener path but with error 10005;
                    // OAID_VERSION is set to NONE whether or not the value was usable.
                    String value = StringUtil.filter(result);
                    if (TextUtils.isEmpty(value) || "0".equals(value) || "0-".equals(value)) {
                        SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10005 + result);
                        OAIDConstants.OAID = "";
                    } else {
                        OAIDConstants.OAID = result;
                    }

                    OAIDConstants.OAID_VERSION = String.valueOf(OaidVar.NONE);

                    Log.i(TAG, "source,OAID:" + result);
                    if (oaidGotCallback != null) {
                        oaidGotCallback.receiveOAID(OAIDConstants.OAID);
                    }
                }

                @Override
                public void onOAIDGetError(Exception error) {
                    // Errors leave OAID unchanged, so the callback may receive an empty or earlier
                    // value.
                    SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10006 + error);
                    Log.e(TAG, "source,onOAIDGetError:" + error);

                    if (oaidGotCallback != null) {
                        oaidGotCallback.receiveOAID(OAIDConstants.OAID);
                    }

                }
            });
        } else {
            Log.e(TAG, "source,oaid is not supported");
            SDKConstant.INSTANCE.setOAID_ERROR(OAIDConstants.OAID_ERROR_CUSTOM_10001);
            if (oaidGotCallback != null) {
                oaidGotCallback.receiveOAID(OAIDConstants.OAID);
            }
        }

    }

    /**
     * Reads the asset line by line with the platform default charset, re-adding a newline after
     * every line including the last; an IOException, such as a missing file, gives an empty
     * string.
     */
    public static String loadPemFromAssetFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName);
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String readLine;
            StringBuilder sb = new StringBuilder();
            while ((readLine = br.readLine()) != null) {
                sb.append(readLine);
                sb.append('\n');
            }
            return sb.toString();
        } catch (IOException e) {
            Log.e(TAG, "loadPemFromAssetFile failed");
        }
        return "";
    }

    public OAIDGotCallback getOaidGotCallback() {
        return oaidGotCallback;
    }

    /**
     * Must be set before run() for the MdidSdkHelper path, since the listener handler copies it at
     * creation.
     */
    public void setOaidGotCallback(OAIDGotCallback oaidGotCallback) {
        this.oaidGotCallback = oaidGotCallback;
    }

    /**
     * Receives the OAID, which may be empty when none was obtained.
     */
    public interface OAIDGotCallback {

        void receiveOAID(String oaid);

    }

}
