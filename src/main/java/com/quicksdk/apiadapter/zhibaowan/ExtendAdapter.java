/*
 * Routes extension-function requests by numeric type, and only type 105 does anything: it reports
 * the logged-in user's age and adult flag. The setters store those values in the shared singleton,
 * so they must run before a 105 call or the defaults (not adult, age 0) are reported. The report
 * goes to the optional callback as JSON, is written back onto the user info, and is then passed to
 * the plugin call.
 */
package com.quicksdk.apiadapter.zhibaowan;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.apiadapter.IExtendAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter {
    private static final boolean DEBUG = false;
    
    private String logTag = ActivityAdapter.logTag;

    /**
     * Holder idiom: the JVM creates the single instance on first use of getInstance, and class
     * initialisation is thread-safe.
     */
    private static class AdapterHolder {
        static ExtendAdapter instance = new ExtendAdapter();
    }

    public static ExtendAdapter getInstance() {
        return AdapterHolder.instance;
    }

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        
        // Any funcType other than 105 falls through and returns an empty string.
        switch (funcType) {
            case 105:
                sendUserInfo(activity, null);
                
                break;
        }
        return "";
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType,
            Object... param) {
        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        switch (funcType) {
            case 105:
                sendUserInfo(activity, null);
                break;
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType,
            BaseCallBack callback, Object... param) {
        Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);

        switch (funcType) {
            case 105:
                sendUserInfo(activity, callback);
                break;
        }
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        // Matches the switches above, where 105 is the only handled case.
        return funcType == 105;
    }
    
    /**
     * These are read only when sendUserInfo runs, so later setter calls don't change reports
     * already sent.
     */
    private boolean adultChannel = false;
    private int ageChannel = 0; 
    
    public void setAdultChannel(boolean adult){
    	adultChannel = adult;
    	Log.d(logTag, "adultChannel=======" + adult);
    }
    public void setAgeChannel(int age){
    	ageChannel = age;
    	Log.d(logTag, "ageChannel=======" + age);
    }
    private void sendUserInfo(Activity activity, BaseCallBack callback){

    	Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)========="+UserAdapter.getInstance().getUserInfo(activity));
    	// With no user info, nothing is sent and the callback is never invoked.
    	if(UserAdapter.getInstance().getUserInfo(activity) != null){
    		boolean isAdult = this.adultChannel;
    		int age = this.ageChannel;
    		JSONObject extData = new JSONObject();
    		try {
				extData.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
				extData.put("age", age);
				extData.put("realName", isAdult);
				extData.put("resumeGame", true);
				extData.put("other", "");
			} catch (JSONException e) {
			} 
    		Log.d(logTag, extData.toString());
    		if(callback != null){
    			callback.onSuccess(extData);
    		}
    		UserAdapter.getInstance().getUserInfo(activity).setRealName(isAdult?"1":"0");
    		// Age is stored coarsely, so 20 becomes "18" and 17 becomes "0".
    		UserAdapter.getInstance().getUserInfo(activity).setAge((age>=18?""+18:"0")); 
    		Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    	}
    }
}
