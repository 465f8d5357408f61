/*
 * Background task that builds a JSON body with the phone number, the SDK service's app id and a
 * fixed flag, and asks the API client for a verify code. On the UI thread it then either starts
 * the get-code countdown or shows the returned message.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.CountdownTimer;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneBindSendCodeTask extends AsyncTask<Void, Integer, ResultCode>
{
    /**
     * Captured at construction, so edits to the phone field after the tap do not change what is
     * sent.
     */
    String phone;
    private final PhoneBindDialog owner;

    PhoneBindSendCodeTask(PhoneBindDialog dialog, String phone)
    {
        this.owner = dialog;
        this.phone = phone;
    }

    protected ResultCode requestCode(Void[] params) {
        JSONObject json = new JSONObject();
        try {
            // If a put throws, the exception is only printed, and the partly filled object is
            // still sent.
            json = new JSONObject();
            json.put("b", this.phone);
            json.put("z", ValnonorSDKAppService.appId);
            json.put("c", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is passed to the client as a single string, not as separate parameters.
        return ApiClient.getInstance(owner.getContext()).getVerifyCode(json.toString());
    }

    protected void showCodeResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        // Code 1 means success here. Any other code shows msg, or a fixed fallback when msg is
        // null.
        if (resultCode.code == 1) {
            new CountdownTimer(this.owner.getContext(), this.owner.getCodeButton, 60000L, 1000L).start();
            Toast.makeText(this.owner.getContext(), "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.owner.getContext(), resultCode.msg != null?resultCode.msg:"参数错误", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected ResultCode doInBackground(Void... voids) {
        return this.requestCode(voids);
    }

    @Override
    protected void onPostExecute(ResultCode resultCode) {
        this.showCodeResult(resultCode);
    }
}
