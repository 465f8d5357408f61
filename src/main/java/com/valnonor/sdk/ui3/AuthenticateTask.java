/*
 * Sends the real-name identity check to the server in the background and updates the identify
 * window with the outcome. The constructor copies the name and ID number text from the owner's
 * inputs. doInBackground builds a JSON body that adds the logged-in username and game id, then
 * passes it to ApiClient.authenticate. onPostExecute hands the returned ResultCode to showResult
 * on the UI thread.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class AuthenticateTask extends AsyncTask<Void, Void, ResultCode> {
    final IdentifyWindow owner;
    final String realName;
    final String idNumber;

    AuthenticateTask(IdentifyWindow window) {
        this.owner = window;
        // The input text is captured here, so the background request works from these copies
        // rather than from the views.
        this.realName = window.usernameInput.getText().toString();
        this.idNumber = window.identifyInput.getText().toString();
    }

    protected ResultCode requestAuth(Void... voidArr) {
        JSONObject json = new JSONObject();
        try {
            json.put("i", ValnonorSDKAppService.userInfo.username);
            json.put("r", this.realName);
            json.put("g", ValnonorSDKAppService.gameId);
            json.put("id", this.idNumber);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ApiClient client = ApiClient.getInstance(this.owner.context);
        return client.authenticate(json.toString());
    }

    protected void showResult(ResultCode result) {
        super.onPostExecute(result);
        // A code of 1 is success: the button is locked, the panel plays its out animation and the
        // window is dismissed 500 ms later. Any other code leaves the button clickable so the user
        // can try again.
        if (result.code == 1) {
            Toast.makeText(this.owner.context, result.data, Toast.LENGTH_SHORT).show();
            this.owner.submitButton.setText("认证成功");
            this.owner.submitButton.setClickable(false);
            this.owner.sumLayout.setAnimation(this.owner.outAnimation);
            this.owner.sumLayout.setVisibility(View.INVISIBLE);
            this.owner.handler.postDelayed(new AuthDismissTask(this), 500L);
            return;
        }
        Toast.makeText(this.owner.context, result.data, Toast.LENGTH_SHORT).show();
        this.owner.submitButton.setText("认证失败");
        this.owner.submitButton.setClickable(true);
    }

    @Override // android.os.AsyncTask
    protected ResultCode doInBackground(Void[] voidArr) {
        return requestAuth(voidArr);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(ResultCode code) {
        showResult(code);
    }
}
