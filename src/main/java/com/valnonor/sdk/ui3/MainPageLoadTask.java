/*
 * Fetches the home page data off the main thread through ApiClient and applies it to the owner
 * HomePageWindow's views and flags. doInBackground hands off to loadMainPage, which turns any
 * exception into a null result. onPostExecute hands off to showMainPage, which updates the UI only
 * when the context is set and getA() equals "1". On success the result is stored in
 * owner.mainResult, which the later steps read back, and realNameBound and phoneBound are set from
 * the user info.
 */
package com.valnonor.sdk.ui3;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.ActionRouter;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class MainPageLoadTask extends AsyncTask {

    final HomePageWindow owner;

    MainPageLoadTask(HomePageWindow window) {
        this.owner = window;
    }

    /**
     * Runs on the background thread. It returns null when getMainPage throws, and showMainPage
     * treats null as nothing to show.
     */
    protected MainfragmentResult loadMainPage(Void... params) {
        MainfragmentResult result = null;
        try {
            result = ApiClient.getInstance(owner.context).getMainPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    protected void showMainPage(MainfragmentResult data) {
        super.onPostExecute(data);
        if (owner.context != null && data != null) {
            if (data.getA() != null) {
                // Any other code, or a null one, leaves every view untouched.
                if (data.getA().equals("1")) {
                    owner.mainResult = data;
                    owner.userNameText.setText("玩家" + data.getC().getUinfo().getNicename());
                    // This task only ever shows vip_red and card_red and never hides them, so once
                    // a dot is visible it stays visible across refreshes of the same root view.
                    if (data.getC().getUinfo().getSupermember().equals("0")) {
                        HomePageWindow.rootView.findViewById((MResource.getIdByName(owner.context, "id", "vip_red"))).setVisibility(View.VISIBLE);
                    }
                    if (data.getC().getUinfo().getMonthcard() == 0) {
                        HomePageWindow.rootView.findViewById((MResource.getIdByName(owner.context, "id", "card_red"))).setVisibility(View.VISIBLE);
                    }
                    // getWeidu() is a string parsed as an int; for example, "3" shows message_red
                    // and "0" hides it. A non-numeric value makes parseInt throw.
                    if (Integer.parseInt(data.getC().getUinfo().getWeidu()) > 0) {
                        HomePageWindow.rootView.findViewById((MResource.getIdByName(owner.context, "id", "message_red"))).setVisibility(View.VISIBLE);
                    } else {
                        HomePageWindow.rootView.findViewById((MResource.getIdByName(owner.context, "id", "message_red"))).setVisibility(View.GONE);
                    }

                    // A fanli_auto of 0 hides the rebate row, and nothing here shows it again. A
                    // value of 1 labels it 自动返利, and any other value labels it 申请返利.
                    if (data.getC().getGinfo().getFanli_auto() == 0) {
                        HomePageWindow.rootView.findViewById((MResource.getIdByName(owner.context, "id", "fanli_lin"))).setVisibility(View.GONE);
                    }
                    if (data.getC().getGinfo().getFanli_auto() == 1) {
                        owner.fanliApplyText.setText("自动返利");
                    } else {
                        owner.fanliApplyText.setText("申请返利");
                    }

                    // A zero count hides the badge. A nonzero count is shown as text; for example,
                    // getCard() returning 2 shows "2".
                    if (data.getC().getGinfo().getCard() != 0) {
                        owner.giftNumberText.setText(data.getC().getGinfo().getCard() + "");
                        owner.giftNumberText.setVisibility(View.VISIBLE);
                    } else {
                        owner.giftNumberText.setVisibility(View.GONE);
                    }
                    if (data.getC().getGinfo().getCoupon() != 0) {
                        owner.couponNumberText.setText(data.getC().getGinfo().getCoupon() + "");
                        owner.couponNumberText.setVisibility(View.VISIBLE);
                    } else {
                        owner.couponNumberText.setVisibility(View.GONE);
                    }
                    // The avatar is loaded only for a non-null, non-empty URL. Otherwise coinImage
                    // keeps whatever it already shows.
                    if (owner.mainResult.getC().getUinfo().getAvatar() != null && !owner.mainResult.getC().getUinfo().getAvatar().equals("")) {
                        ActionRouter.loadImage(owner.mainResult.getC().getUinfo().getAvatar(), owner.coinImage, 1);
                    }

                    if (owner.mainResult.getC().getPost().getCount() > 0) {
                        HomePageWindow.rootView.findViewById(MResource.getIdByName(owner.context, "id", "red_point2")).setVisibility(View.VISIBLE);
                    } else {
                        HomePageWindow.rootView.findViewById(MResource.getIdByName(owner.context, "id", "red_point2")).setVisibility(View.GONE);
                    }

                    // For example, getMoney() returning 50 gives "平台币 ：50个".
                    owner.ttbText.setText("平台币 ："+owner.mainResult.getC().getUinfo().getMoney() + "个");
                    owner.fanliText.setText(owner.mainResult.getC().getGinfo().getFanli());

                    // Fewer than five laid-out lines hides fanliButton, and this task never shows
                    // it again. TextView.getLineCount returns 0 before layout, and 0 also counts
                    // as fewer than five.
                    if (owner.fanliText.getLineCount() < 5) {
                        owner.fanliButton.setVisibility(View.GONE);
                    }
                    // This task only ever sets realNameBound to true, so a later load with any
                    // other id_card value does not clear it.
                    if (owner.mainResult.getC().getUinfo().getId_card() != null) {
                        if (owner.mainResult.getC().getUinfo().getId_card().equals("1")) {
                            owner.realNameImage.setImageResource(MResource.getIdByName(owner.context, "drawable", "main_authentication_img2"));
                            HomePageWindow.realNameBound = true;
                            owner.idCardText.setText("已绑定");
                        }
                    }
                    // phoneBound is recomputed on every successful load and is true only when
                    // getMobile() equals "1".
                    owner.phoneBound = owner.mainResult.getC().getUinfo().getMobile().equals("1");
                    owner.activityText.setText(owner.mainResult.getC().getPost().getT_desc());
                }
            }
        }
    }

    /**
     * Because of the raw AsyncTask type, these overrides cast between Object and the typed helper
     * methods.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return loadMainPage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object t) {
        showMainPage((MainfragmentResult) t);
    }
}
