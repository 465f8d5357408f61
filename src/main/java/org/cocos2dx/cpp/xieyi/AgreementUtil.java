/*
 * Holds the agreement configuration in a lazily created singleton and prepares the text and span
 * offsets for the agreement dialogs. openAgreement reads assets/sh_agreement.json, stores its four
 * URLs and reports whether open_agreement equals 1. getType then builds the title list for each
 * non-empty URL, in fixed order, and keeps it in agree_url, plus a digit list such as "1.2.4." in
 * tipNumbers. getTipTest formats one of two string resources with that title list. getIndexTip and
 * getIndexDont pick span offsets from the list's length and write them to the static fields. The
 * calls must run in that order: openAgreement, then getType, then the rest.
 */
package org.cocos2dx.cpp.xieyi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.shengtu.twltcs.R;
import com.calvevia.sdk.utils.IOUtils;
import com.calvevia.sdk.utils.JsonUtils;

import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementUtil {
    /**
     * Span ranges in the agreement dialog text, set by getIndexTip and read by FirstActivityBase;
     * each end index is exclusive.
     */
    public static int start1, end1, start2, end2, start3, end3;
    /**
     * The same ranges for the decline dialog text, set by getIndexDont.
     */
    public static int start_1, end_1, start_2, end_2, start_3, end_3;
    private String agree_url;
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AgreementUtil util;

    /**
     * One digit and a dot for each non-empty URL, rebuilt on every getType call.
     */
    private StringBuilder tipNumbers;
    private TreeMap<Integer, String> map;
    public static AgreementUtil getInstance() {
        if (util == null) {
            util = new AgreementUtil();
        }
        return util;
    }

    private String user_url = "",privacy_url = "",children_url = "",channel_url = "";
    public JSONObject jsonObject;

    /**
     * An exception on one key skips the assignments after it, leaving those URLs at their previous
     * values, which start out empty.
     */
    private void setJsonData(JSONObject jsonObject) {
        try {
            user_url = JsonUtils.getString(jsonObject, "user_url");
            privacy_url = JsonUtils.getString(jsonObject, "privacy_url");
            children_url = JsonUtils.getString(jsonObject, "children_url");
            channel_url = JsonUtils.getString(jsonObject, "channel_url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getUser_url() {
        return user_url;
    }

    public String getPrivacy_url() {
        return privacy_url;
    }

    public String getChildren_url() {
        return children_url;
    }

    public String getChannel_url() {
        return channel_url;
    }

    public boolean openAgreement(Context context) {
        int open_agreement = 0;
        try {
            // The parsed object is also kept in the public jsonObject field.
            jsonObject = IOUtils.readAssetsJson(context, "assets/sh_agreement.json");
            setJsonData(jsonObject);
            open_agreement = JsonUtils.getInt(jsonObject, "open_agreement", 0);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        // A read or parse failure leaves open_agreement at 0, so the method returns false.
        return open_agreement == 1 ? true : false;
    }

    /**
     * Returns the number of non-empty URLs. At least one is needed: with none, agrees stays empty
     * and substring(0, -1) throws StringIndexOutOfBoundsException.
     */
    public int getType() {
        tipNumbers = new StringBuilder();
        map = new TreeMap<>();
        if (!TextUtils.isEmpty(getUser_url())) {
            map.put(1,"《用户注册协议》");
            tipNumbers.append("1.");
        }
        if (!TextUtils.isEmpty(getPrivacy_url())) {
            map.put(2,"《用户隐私协议》");
            tipNumbers.append("2.");
        }
        if (!TextUtils.isEmpty(getChildren_url())) {
            map.put(3,"《儿童隐私保护指引》");
            tipNumbers.append("3.");
        }
        if (!TextUtils.isEmpty(getChannel_url())) {
            map.put(4,"《第三方信息共享清单》");
            tipNumbers.append("4.");
        }
        StringBuilder agrees = new StringBuilder();
        // TreeMap iterates keys in ascending order, so titles always appear as user, privacy,
        // children, channel, matching the digits in tipNumbers.
        for (int i : map.keySet()) {
            agrees.append(map.get(i)).append("、");
        }
        // Drops the trailing separator; for example, user and channel give 8 + 1 + 11 = 20
        // characters.
        agree_url = agrees.substring(0, agrees.length() - 1);
        return map.size();
    }

    public String getTipTest(Activity activity,int type) {
        // Type 1 picks protection_view_text and any other value picks agreeTip_title; getType must
        // already have set agree_url.
        String tips = type == 1 ? activity.getString(R.string.protection_view_text) : activity.getString(R.string.agreeTip_title);

        return String.format(tips,agree_url);
    }

    /**
     * The length of agree_url tells which titles are listed, since they are 8, 8, 10 and 11
     * characters long with a one-character separator. Each range starts at 95 and ends after its
     * title, and the next one starts one later, past the separator. Length 28 (user, privacy,
     * children) gives 95..103, 104..112 and 113..123. All four (length 40) fall to the else
     * branch, which sets only the first three ranges.
     */
    public String getIndexTip() {
        start1 = 95;
        if (agree_url.length() == 8) {
            end1 = 103;
        } else if (agree_url.length() == 10) {
            end1 = 105;
        } else if (agree_url.length() == 11) {
            end1 = 106;
        } else if (agree_url.length() == 17) {
            end1 = 103;
            start2 = 104;
            end2 = 112;
        } else if (agree_url.length() == 19) {
            end1 = 103;
            start2 = 104;
            end2 = 114;
        } else if (agree_url.length() == 20) {
            end1 = 103;
            start2 = 104;
            end2 = 115;
        } else if (agree_url.length() == 22) {
            end1 = 105;
            start2 = 106;
            end2 = 117;
        } else if (agree_url.length() == 28) {
            end1 = 103;
            start2 = 104;
            end2 = 112;
            start3 = 113;
            end3 = 123;
        } else if (agree_url.length() == 29) {
            end1 = 103;
            start2 = 104;
            end2 = 112;
            start3 = 113;
            end3 = 124;
        } else if (agree_url.length() == 31) {
            end1 = 103;
            start2 = 104;
            end2 = 114;
            start3 = 115;
            end3 = 126;
        } else {
            end1 = 103;
            start2 = 104;
            end2 = 112;
            start3 = 113;
            end3 = 123;
        }

        // Returns the digit list, which the caller splits to learn which URL each later span
        // opens.
        return tipNumbers.toString();
    }

    /**
     * Uses the same length-based choice as getIndexTip, with every range based at 5 instead of 95;
     * for example, length 17 gives 5..13 and 14..22.
     */
    public String getIndexDont() {
        start_1 = 5;
        if (agree_url.length() == 8) {
            end_1 = 13;
        } else if (agree_url.length() == 10) {
            end_1 = 15;
        } else if (agree_url.length() == 11) {
            end_1 = 16;
        } else if (agree_url.length() == 17) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 22;
        } else if (agree_url.length() == 19) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 24;
        } else if (agree_url.length() == 20) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 25;
        } else if (agree_url.length() == 22) {
            end_1 = 15;
            start_2 = 16;
            end_2 = 27;
        } else if (agree_url.length() == 28) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 22;
            start_3 = 23;
            end_3 = 33;
        } else if (agree_url.length() == 29) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 22;
            start_3 = 23;
            end_3 = 34;
        } else if (agree_url.length() == 31) {
            end_1 = 13;
            start_2 = 14;
            end_2 = 24;
            start_3 = 25;
            end_3 = 36;
        } else {
            end_1 = 13;
            start_2 = 14;
            end_2 = 22;
            start_3 = 23;
            end_3 = 33;
        }
        return tipNumbers.toString();
    }
}
