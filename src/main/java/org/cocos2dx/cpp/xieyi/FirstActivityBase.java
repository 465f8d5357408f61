/*
 * Gates entry to the game behind an agreement dialog whose title list and click targets come from
 * the AgreementUtil singleton. CheckEnterGame copies the URLs and title count. If a stored
 * preference flag shows earlier agreement, it calls jumpMain; otherwise it shows the agreement
 * dialog. That dialog's text has green clickable spans, one per listed title, each opening
 * ChannelActivity with the matching URL. Agreeing stores the flag and calls jumpMain. Declining
 * shows a second dialog that either returns to the first or finishes the activity.
 */
package org.cocos2dx.cpp.xieyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calvevia.xieyi.ChannelActivity;

public abstract class FirstActivityBase extends Activity {

    /**
     * Preference file and key for the agreement flag; a missing key reads as "0", which means not
     * yet agreed.
     */
    public static String FILE_CONF_NAME = "conf";
    public static String GAME_SIGN = "ProtectionAgreement";
    private AlertDialog dialog;
    /**
     * Copies of the AgreementUtil URLs taken in CheckEnterGame; the span click handlers read these
     * copies.
     */
    private String privacy_url = "",user_url = "",children_url = "",channel_url = "";
    /**
     * Number of listed titles from getType, which decides how many clickable spans the dialogs
     * get.
     */
    private int url_type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Any stored value other than "0" counts as agreed.
     */
    public Boolean checkHasAgreeEnter() {

        SharedPreferences currentGameConf = getSharedPreferences(FILE_CONF_NAME, MODE_PRIVATE);
        String isALAgreed = currentGameConf.getString(GAME_SIGN, "0");
        return !isALAgreed.equals("0");
    }

    /**
     * AgreementUtil.openAgreement must already have loaded the config, otherwise every URL is
     * empty and getType throws. getType also has to run before either dialog, because it sets the
     * title and digit lists they use.
     */
    public void CheckEnterGame() {

        privacy_url = AgreementUtil.getInstance().getPrivacy_url();
        user_url = AgreementUtil.getInstance().getUser_url();
        children_url = AgreementUtil.getInstance().getChildren_url();
        channel_url = AgreementUtil.getInstance().getChannel_url();
        url_type = AgreementUtil.getInstance().getType();
        if (checkHasAgreeEnter()) {
            jumpMain();
        } else {
            showDialogTipUserProtectionAgreement();
        }
    }

    /**
     * Empty hook, called once the agreement has been accepted, now or on an earlier run;
     * subclasses override it to continue.
     */
    public void jumpMain() {

    }

    private void showDialogTipUserProtectionAgreement() {
       // getIndexTip must run here, before the spans are set, because it writes the start/end
       // fields read below.
       String tipTest = AgreementUtil.getInstance().getTipTest(FirstActivityBase.this, 1);
       String agreeTips = AgreementUtil.getInstance().getIndexTip();
        SpannableString ss = new SpannableString(tipTest);
        // Colours the whole text black; the green spans added afterwards cover only the title
        // ranges.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK),0, tipTest.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first title always belongs to the first non-empty URL in user, privacy, children,
        // channel order, the same order getType uses, so this chain opens that title's URL.
        ss.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View view) {
                           Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                           if (!user_url.isEmpty()) {
                               i.putExtra("url", user_url);
                           } else if (!privacy_url.isEmpty()) {
                               i.putExtra("url", privacy_url);
                           } else if (!children_url.isEmpty()) {
                               i.putExtra("url", children_url);
                           } else if (!channel_url.isEmpty()) {
                               i.putExtra("url", channel_url);
                           }
                           startActivity(i);
                       }
                   }, AgreementUtil.start1, AgreementUtil.end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start1, AgreementUtil.end1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A digit list such as "1.3.4." splits into ["1","3","4"], and st[1] names the second
        // title's URL, here children. It is never "1", because user always comes first when it is
        // set.
        if (url_type > 1) {
            final String[] st = agreeTips.split("\\.");
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               if (st[1].equals("2")) {
                                   i.putExtra("url", privacy_url);
                               } else if (st[1].equals("3")){
                                   i.putExtra("url", children_url);
                               } else if (st[1].equals("4")){
                                   i.putExtra("url", channel_url);
                               }
                               startActivity(i);
                           }
                       }, AgreementUtil.start2, AgreementUtil.end2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.GREEN),  AgreementUtil.start2, AgreementUtil.end2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // st[2] is the third title's number, which can only be 3 or 4; for example, "2.3.4." gives
        // "4", which opens channel_url.
        if (url_type > 2) {
            final String[] st = agreeTips.split("\\.");
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               if (st[2].equals("3")) {
                                   i.putExtra("url", children_url);
                               } else if (st[2].equals("4")) {
                                   i.putExtra("url", channel_url);
                               }
                               startActivity(i);
                           }
                       }, AgreementUtil.start3, AgreementUtil.end3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start3, AgreementUtil.end3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With all four URLs set, the fourth title is always the channel list at fixed offsets:
        // 124 is end3 (123) plus the separator, and 11 is that title's length.
        if (url_type == 4) {
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               i.putExtra("url", channel_url);
                               startActivity(i);
                           }
                       }, 124, 135,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ss.setSpan(new ForegroundColorSpan(Color.GREEN), 124, 135,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        FXAlertDialog fxAlertDialog = new FXAlertDialog(FirstActivityBase.this, ss, true);
        // true stores the flag and enters the game; false opens the decline dialog instead.
        fxAlertDialog.setListener(new FXCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    SharedPreferences currentGameData =
                            getSharedPreferences(FILE_CONF_NAME, MODE_PRIVATE);
                    SharedPreferences.Editor editor = currentGameData.edit();
                    // Stored as "1"; checkHasAgreeEnter accepts any value other than "0".
                    editor.putString(GAME_SIGN, "1");
                    editor.apply();
                    // apply异步提交
                    jumpMain();
                } else {
                    showDontAgreeDialog();
                }
            }
        });
        fxAlertDialog.show();
    }

    private void showDontAgreeDialog() {

        // Type 0 selects agreeTip_title, and getIndexDont then sets the start_/end_ fields from
        // the same title list.
        String tipTest = AgreementUtil.getInstance().getTipTest(FirstActivityBase.this, 0);

        String agreeTips = AgreementUtil.getInstance().getIndexDont();
        SpannableString ss = new SpannableString(tipTest);
        // Follows the same first-title rule as the agreement dialog, using the decline dialog's
        // offsets.
        ss.setSpan(new ClickableSpan() {
                       @Override
                       public void onClick(View view) {
                           Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                           if (!user_url.isEmpty()) {
                               i.putExtra("url", user_url);
                           } else if (!privacy_url.isEmpty()) {
                               i.putExtra("url", privacy_url);
                           } else if (!children_url.isEmpty()) {
                               i.putExtra("url", children_url);
                           } else if (!channel_url.isEmpty()) {
                               i.putExtra("url", channel_url);
                           }
                           startActivity(i);
                       }
                   }, AgreementUtil.start_1, AgreementUtil.end_1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_1, AgreementUtil.end_1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Splits the digit list the same way as the agreement dialog does.
        if (url_type > 1) {
            final String[] st = agreeTips.split("\\.");
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               if (st[1].equals("2")) {
                                   i.putExtra("url", privacy_url);
                               } else if (st[1].equals("3")){
                                   i.putExtra("url", children_url);
                               } else if (st[1].equals("4")){
                                   i.putExtra("url", channel_url);
                               }
                               startActivity(i);
                           }
                       }, AgreementUtil.start_2, AgreementUtil.end_2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_2, AgreementUtil.end_2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (url_type > 2) {
            final String[] st = agreeTips.split("\\.");
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               if (st[2].equals("3")) {
                                   i.putExtra("url", children_url);
                               } else if (st[2].equals("4")) {
                                   i.putExtra("url", channel_url);
                               }
                               startActivity(i);
                           }
                       }, AgreementUtil.start_3, AgreementUtil.end_3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_3, AgreementUtil.end_3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The fourth title sits at 34..45: end_3 (33) plus the separator, then 11 characters.
        if (url_type == 4) {
            ss.setSpan(new ClickableSpan() {
                           @Override
                           public void onClick(View view) {
                               Intent i = new Intent(FirstActivityBase.this, ChannelActivity.class);
                               i.putExtra("url", channel_url);
                               startActivity(i);
                           }
                       }, 34, 45,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(Color.GREEN), 34, 45,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Greys the last 10 characters; the text must be at least 10 characters long, or the start
        // index goes negative.
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), tipTest.length() - 10, tipTest.length(),
               Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        FXAlertDialog fxAlertDialog = new FXAlertDialog(FirstActivityBase.this, ss, false);
        fxAlertDialog.setListener(new FXCallback() {
            @Override
            public void onResult(boolean result) {
                // true reopens the agreement dialog, so the user can move back and forth between
                // the two; false finishes the activity without storing the flag.
                if (result) {
                    showDialogTipUserProtectionAgreement();
                } else {
                    finish();
                }
            }
        });
        fxAlertDialog.show();
    }

}
