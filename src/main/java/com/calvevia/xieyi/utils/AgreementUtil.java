/*
 * Loads agreement settings from a JSON file bundled in the app's assets and keeps four agreement
 * URLs in one lazily created shared instance. It also derives the joined title text and the
 * character offsets used to render those titles as links. Callers run openAgreement first to fill
 * the URLs, then getType to build the joined titles and the number list, then getTipTest and
 * getIndexTip or getIndexDont. The last two write public static start/end offsets that SpanUtils
 * reads right afterwards, so those fields are shared state that holds only the most recent call's
 * values.
 */
package com.calvevia.xieyi.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.calvevia.sdk.R;
import com.calvevia.sdk.utils.IOUtils;
import com.calvevia.sdk.utils.JsonUtils;

import java.io.IOException;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementUtil {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * URLs, agree_url and tipNumbers.
     */
    private static AgreementUtil util;
    /**
     * The URLs start empty, so getType treats each agreement as absent until openAgreement loads a
     * non-empty value for it.
     */
    private String user_url = "";
    private String privacy_url = "";
    private String children_url = "";
    private String channel_url = "";
    /**
     * The titles of the present agreements joined with 、. getType builds it and getTipTest inserts
     * it into the text, so it is null until getType has run.
     */
    private String agree_url;
    public JSONObject jsonObject;
    private TreeMap<Integer, String> map;
    /**
     * The numbers of the present agreements, each followed by a dot. For example, it is 1.3.4.
     * when the user, children and channel URLs are set. SpanUtils splits it to learn which URL
     * each link opens.
     */
    private StringBuilder tipNumbers;

    public static AgreementUtil getInstance() {
        if (util == null) {
            util = new AgreementUtil();
        }
        return util;
    }

    private void setJsonData(JSONObject jsonObject) {
        // The four reads run in order, so a JSONException from one read leaves that field and
        // every later field at its previous value.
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

    /*******
     * @param context
     * @return 协议状态：0-关闭，1-开启  默认为0 关闭
     * 读取assets数据
     */
    public boolean openAgreement(Context context) {
        int open_agreement = 0;
        try {
            // The URLs are filled before the switch value is read, so the getters hold data even
            // when the result is false.
            jsonObject = IOUtils.readAssetsJson(context, "assets/sh_agreement.json");
            setJsonData(jsonObject);
            open_agreement = JsonUtils.getInt(jsonObject, "open_agreement", 0);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
        return open_agreement == 1 ? true : false;
    }

    /**
     * 返回协议个数
     */
    public int getType() {
        // Both structures are rebuilt on every call, so the result reflects the URLs at call time.
        // Keys 1 to 4 in a TreeMap keep the titles in a fixed order.
        map = new TreeMap<>();
        tipNumbers = new StringBuilder();
        if (!TextUtils.isEmpty(getUser_url())) {
            map.put(1, "《用户注册协议》");
            tipNumbers.append("1.");
        }
        if (!TextUtils.isEmpty(getPrivacy_url())) {
            map.put(2, "《用户隐私协议》");
            tipNumbers.append("2.");
        }
        if (!TextUtils.isEmpty(getChildren_url())) {
            map.put(3, "《儿童隐私保护指引》");
            tipNumbers.append("3.");
        }
        if (!TextUtils.isEmpty(getChannel_url())) {
            map.put(4, "《第三方信息共享清单》");
            tipNumbers.append("4.");
        }

        // Joins the titles in key order with 、 and then drops the trailing separator. For example,
        // the user and children titles give 8 + 1 + 10 = 19 characters. At least one URL must be
        // non-empty, because with none sb is empty and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        for (int i : map.keySet()) {
            sb.append(map.get(i) + "、");
        }
        agree_url = sb.substring(0, sb.length() - 1);

        return map.size();
    }

    public String getTipTest(Activity activity, int type) {
        // Type 1 selects protection_view_text and any other value selects agreeTip_title. The
        // resource's placeholder receives agree_url, so getType must have run first.
        String tips = type == 1 ? activity.getString(R.string.protection_view_text) : activity.getString(R.string.agreeTip_title);
        return String.format(tips, agree_url);
    }

    /**
     * Offsets of up to three title spans in the protection_view_text result, written by
     * getIndexTip and read by SpanUtils.getTipSpan. Fields for titles that are not present keep
     * the values from an earlier call.
     */
    public static int start1, end1, start2, end2, start3, end3;

    // Span offsets of the agreement titles inside the tip text, chosen by the joined title length
    public String getIndexTip() {
        // The joined length shows which titles are present, because the titles are 8, 8, 10 and 11
        // characters long and each separator adds 1. For example, 17 means two 8-character titles,
        // 19 means an 8 and a 10, and 28 means 8 + 8 + 10 + 2. Each end is its start plus that
        // title's length, and the next start skips one separator, so a length of 19 gives 95..103
        // and 104..114.
        start1 = 95;
        if (agree_url.length() == 8) {
            end1 = start1 + 8;
        } else if (agree_url.length() == 10) {
            end1 = start1 + 10;
        } else if (agree_url.length() == 11) {
            end1 = start1 + 11;
        } else if (agree_url.length() == 17) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 8;
        } else if (agree_url.length() == 19) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 10;
        } else if (agree_url.length() == 20) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 11;
        } else if (agree_url.length() == 22) {
            end1 = start1 + 10;
            start2 = end1 + 1;
            end2 = start2 + 11;
        } else if (agree_url.length() == 28) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 8;
            start3 = end2 + 1;
            end3 = start3 + 10;
        } else if (agree_url.length() == 29) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 8;
            start3 = end2 + 1;
            end3 = start3 + 11;
        } else if (agree_url.length() == 31) {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 10;
            start3 = end2 + 1;
            end3 = start3 + 11;
        } else {
            end1 = start1 + 8;
            start2 = end1 + 1;
            end2 = start2 + 8;
            start3 = end2 + 1;
            end3 = start3 + 10;
        }
        // Returns the number list so the caller can map each span to its URL.
        return tipNumbers.toString();
    }

    /**
     * Same role as start1..end3, but for the agreeTip_title text, and read by
     * SpanUtils.getNotAgree.
     */
    public static int start_1, end_1, start_2, end_2, start_3, end_3;

    // Span offsets of the agreement titles inside the decline text, chosen by the joined title length
    public String getIndexDont() {
        // Uses the same length mapping as getIndexTip, with titles starting at index 5. With all
        // four titles the spans are 5..13, 14..22 and 23..33, and SpanUtils fixes the fourth at
        // 34..45.
        start_1 = 5;
        if (agree_url.length() == 8) {
            end_1 = start_1 + 8;
        } else if (agree_url.length() == 10) {
            end_1 = start_1 + 10;
        } else if (agree_url.length() == 11) {
            end_1 = start_1 + 11;
        } else if (agree_url.length() == 17) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 8;
        } else if (agree_url.length() == 19) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 10;
        } else if (agree_url.length() == 20) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 11;
        } else if (agree_url.length() == 22) {
            end_1 = start_1 + 10;
            start_2 = end_1 + 1;
            end_2 = start_2 + 11;
        } else if (agree_url.length() == 28) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 8;
            start_3 = end_2 + 1;
            end_3 = start_3 + 10;
        } else if (agree_url.length() == 29) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 8;
            start_3 = end_2 + 1;
            end_3 = start_3 + 11;
        } else if (agree_url.length() == 31) {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 10;
            start_3 = end_2 + 1;
            end_3 = start_3 + 11;
        } else {
            end_1 = start_1 + 8;
            start_2 = end_1 + 1;
            end_2 = start_2 + 8;
            start_3 = end_2 + 1;
            end_3 = start_3 + 10;
        }
        return tipNumbers.toString();
    }
}
