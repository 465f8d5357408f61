/*
 * Fetches the user's real-name record in the background. doInBackground delegates to
 * fetchRealInfo, which calls ApiClient off the main thread. onPostExecute then hands the result to
 * showRealInfo on the main thread, which fills the four TextViews of the owning RealNameWindow.
 * Those views must be found before execute is called.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.RealMessageResult;
import com.valnonor.sdk.util.ApiClient;

class RealNameInfoTask extends AsyncTask<Void, Void, RealMessageResult> {

    final RealNameWindow owner;

    RealNameInfoTask(RealNameWindow owner) {
        this.owner = owner;
    }

    @Override
    protected RealMessageResult doInBackground(Void... voids) {
        return fetchRealInfo(voids);
    }

    @Override
    protected void onPostExecute(RealMessageResult realMessageResult) {
        showRealInfo(realMessageResult);
    }

    protected RealMessageResult fetchRealInfo(Void... params){
        return ApiClient.getInstance(owner.context).getRealMessage();
    }

    protected void showRealInfo(RealMessageResult realMessageResult) {
        super.onPostExecute(realMessageResult);
        // A null result shows a short 获取信息异常 toast and leaves the four fields as they were.
        if (realMessageResult==null){
            Toast.makeText(owner.context, "获取信息异常", Toast.LENGTH_SHORT).show();
        } else {

            // Each field gets a fixed label followed by the matching value from getC.
            owner.nameView.setText("用户姓名:" + realMessageResult.getC().getRealname());
            owner.codeView.setText("身份证:" + realMessageResult.getC().getId_card());
            owner.adultView.setText("已成年:" + realMessageResult.getC().getAdault());
            owner.limitView.setText("游戏限制"+realMessageResult.getC().getLimit());

        }
    }
}
