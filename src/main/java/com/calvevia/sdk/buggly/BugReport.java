/*
 * Installs itself as the process-wide uncaught exception handler while keeping the previously
 * installed one. On a crash it formats the throwable with its causes and posts it as JSON to the
 * bug-report endpoint. A successful upload sets the static isCrashReport flag and hands the crash
 * to the previous handler from the response callback; otherwise uncaughtException waits and then
 * delegates itself. register must run first, because it captures the context and client header
 * that handleException and postExceptionInfo read.
 */
package com.calvevia.sdk.buggly;

import android.content.Context;
import android.widget.Toast;

import com.calvevia.sdk.config.Configurationer;
import com.calvevia.sdk.constant.UrlHome;
import com.calvevia.sdk.log.Logger;
import com.calvevia.sdk.manager.ChannelSdkManager;
import com.calvevia.sdk.net.HttpClient;
import com.calvevia.sdk.net.RequestBase;
import com.calvevia.sdk.net.RequestManager;
import com.calvevia.sdk.net.Response;
import com.calvevia.sdk.net.module.ClientInfoWrapper;
import com.calvevia.sdk.utils.DeviceInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @info 一般异常捕获和崩溃统计
 */

public class BugReport implements Thread.UncaughtExceptionHandler {

    private Context mContext;

    /**
     * Set only by a successful upload; once it is true, later crashes skip the upload and go
     * straight to the previous handler.
     */
    private static boolean isCrashReport = false;

    private static BugReport bugReport;

    private static String clientInfo;

    /**
     * Raised while a report is being built and sent, and lowered again by either response
     * callback.
     */
    public static boolean isBug = false;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private static BugReport getInstance() {
        if (bugReport == null) {
            bugReport = new BugReport();
        }
        return bugReport;
    }

    public static void register(Context context) {
        try {
            // The header is fetched only once and any failure is ignored here; handleException
            // fetches it again if it is still null at crash time.
            if (clientInfo == null) {
                clientInfo = ClientInfoWrapper.getHeader(context);
            }
        } catch (Exception e) {

        }
        getInstance().init(context);
    }

    /**
     * 初始化
     *
     * @param ctx
     */
    private void init(Context ctx) {

        mContext = ctx;
        // Must be read before the next line replaces it, otherwise crashes could not be passed on
        // to the earlier handler.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器

        Thread.setDefaultUncaughtExceptionHandler(this);// 设置该CrashHandler为程序的默认处理器
    }


    /**
     * 自定义异常处理:收集错误信息 发送错误报告等操作均在此完成.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so immediate delegation happens
        // only in that case.
        if (!handleException(ex, thread) && mDefaultHandler != null) {// 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {// 如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
            try {
                // Together with the 2000 ms sleep at the end of postExceptionInfo, at least four
                // seconds pass before this fallback delegation, which runs only if no upload has
                // succeeded.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (mDefaultHandler != null && !isCrashReport) {// 上报成功或已上报时已交给默认处理器
                mDefaultHandler.uncaughtException(thread, ex);
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成,开发者可以根据自己的情况来自定义异常处理逻辑
     *
     * @param ex 错误信息
     * @return true 如果处理了该异常信息 否则返回false
     */
    private boolean handleException(Throwable ex, final Thread thread) {
        if (ex == null) {
            return false;
        }
        if (clientInfo == null) {
            clientInfo = ClientInfoWrapper.getHeader(mContext);
        }

        // 简单的显示错误信息
        ex.printStackTrace();
        Logger.dev().i("ex:");

        // 收集错误信息
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // Each cause in the getCause chain is appended to the same text after the main trace.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String errorInfo = writer.toString();
        // 发送用户错误信息
        isBug = true;
        postExceptionInfo(errorInfo, thread, ex);
        return true;
    }


    private String crashTip = "应用开小差了，稍后重启！";

    /**
     * 发送异常信息
     */
    private void postExceptionInfo(String errorInfo, final Thread thread, final Throwable ex) {

        if (isCrashReport) {
            mDefaultHandler.uncaughtException(thread, ex);
            return;
        }

        // 获取描述手机基本信息的对象:
        DeviceInfo dev = DeviceInfo.instance(mContext);
        JSONObject levelFirst = new JSONObject();
        try {
            // The payload nests one log item under "__logs__". It carries the user, game, channel
            // and package ids, the device model and the full trace text.
            levelFirst.put("__topic__", "topic");
            levelFirst.put("__source__", "__source__");
            JSONArray array = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("user_id", ChannelSdkManager.getInstance().getUserInfo().getUid());
            item.put("game_appid", Configurationer.getInstance().getGame_appid());
            item.put("channel_id", Configurationer.getInstance().getChannel_id());
            item.put("package_id", Configurationer.getInstance().getPackage_id());
            item.put("ua", dev.getDeviceModel());
            item.put("exceptionInfo", errorInfo);
            array.put(item);
            levelFirst.put("__logs__", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.dev().e("ex:" + errorInfo);

        /* 请求网络提交错误信息 */
        RequestBase<String> requst = new RequestBase<String>();
        requst.setUrlString(UrlHome.BUG_REPORT);
        requst.setClientInfo(clientInfo);
        requst.setParams(levelFirst.toString());
        requst.setDataType("application/x-www-form-urlencoded;charset=UTF-8");
        requst.setTimeOut(3000);
        requst.setMethod("POST");

        Response<String> response = new Response<String>() {
            @Override
            public void onSuccess(int rspCode, String message, String extData) {
                Logger.dev().i("bug report successufl");
                // Set before delegating so that uncaughtException, after its own wait, does not
                // hand the same crash to the previous handler a second time.
                isCrashReport = true;
                mDefaultHandler.uncaughtException(thread, ex);
                isBug = false;
            }

            @Override
            public void onFailure(int rspCode, String message) {
                isBug = false;
            }
        };

        HttpClient client = new HttpClient();
        RequestManager.getInstance().excute(client, requst, response);

        // 给上报请求留出时间
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
        }

    }

    private void showTip() {
        Toast.makeText(mContext, crashTip, Toast.LENGTH_LONG).show();
    }
}
