/*
 * Builds SpannableStrings from the agreement texts that AgreementUtil prepares, colouring each
 * title green and making it open ChannelActivity with the matching URL in the url extra. Each
 * method first fetches the formatted text, then calls the index method, which stores the offsets
 * in AgreementUtil's static fields that are read right after. The number list that the index call
 * returns tells which URL the second and third spans open. Both methods need AgreementUtil.getType
 * to have run and type to equal its result, because type decides how many spans are added.
 */
package com.calvevia.xieyi.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.calvevia.xieyi.ChannelActivity;

public class SpanUtils {

    public static SpannableString getTipSpan(final Activity activity, int type, final String user_url, final String privacy_url, final String children_url, final String channel_url) {
        // The literal 1 always selects the protection_view_text variant, whatever type is passed
        // in.
        String tipText = AgreementUtil.getInstance().getTipTest(activity, 1);
        // Called both to set start1..end3 and to get the number list, such as 2.4.
        String agreeTips = AgreementUtil.getInstance().getIndexTip();

        SpannableString spannableString = new SpannableString(tipText);
        // Black covers the whole text, and each title later also gets a green span over the same
        // range.
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChannelActivity.class);
                // The first title is always the lowest-numbered present agreement, so taking the
                // first non-empty URL in 1-to-4 order matches it.
                if (!user_url.isEmpty()) {
                    intent.putExtra("url", user_url);
                } else if (!privacy_url.isEmpty()) {
                    intent.putExtra("url", privacy_url);
                } else if (!children_url.isEmpty()) {
                    intent.putExtra("url", children_url);
                } else if (!channel_url.isEmpty()) {
                    intent.putExtra("url", channel_url);
                }
                activity.startActivity(intent);
            }
        }, AgreementUtil.start1, AgreementUtil.end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start1, AgreementUtil.end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (type > 1) {
            // Splitting 1.3.4. on dots gives [1, 3, 4], because split drops the trailing empty
            // piece. st[1] is the number of the second title, and it is never 1 because the list
            // is ascending.
            String[] st = agreeTips.split("\\.");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);
                    if (st[1].equals("2")) {
                        intent.putExtra("url", privacy_url);
                    } else if (st[1].equals("3")) {
                        intent.putExtra("url", children_url);
                    } else if (st[1].equals("4")) {
                        intent.putExtra("url", channel_url);
                    }

                    activity.startActivity(intent);
                }
            }, AgreementUtil.start2, AgreementUtil.end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start2, AgreementUtil.end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (type > 2) {
            // st[2] is the third title's number, which can only be 3 or 4 because two smaller
            // numbers come before it.
            String[] st = agreeTips.split("\\.");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);

                    if (st[2].equals("3")) {
                        intent.putExtra("url", children_url);
                    } else if (st[2].equals("4")) {
                        intent.putExtra("url", channel_url);
                    }
                    activity.startActivity(intent);
                }
            }, AgreementUtil.start3, AgreementUtil.end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start3, AgreementUtil.end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With four titles the fourth span has the fixed range 124..135: the third span ends at
        // 123, a separator follows, and the channel title is 11 characters long.
        if (type == 4) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);

                    intent.putExtra("url", channel_url);

                    activity.startActivity(intent);
                }
            }, 124, 135, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colours the same fixed 124..135 range green.
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 124, 135, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static SpannableString getNotAgree(final Activity activity, int type, final String user_url, final String privacy_url, final String children_url, final String channel_url) {
        // Passing 0 selects the agreeTip_title text, whose titles start at index 5 as laid out by
        // getIndexDont.
        String tipText = AgreementUtil.getInstance().getTipTest(activity, 0);
        // Sets start_1..end_3 and returns the same number list as getIndexTip would.
        String agreeTips = AgreementUtil.getInstance().getIndexDont();

        SpannableString spannableString = new SpannableString(tipText);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ChannelActivity.class);
                // Uses the same first-non-empty rule as getTipSpan, since the first title is the
                // lowest-numbered one present.
                if (!user_url.isEmpty()) {
                    intent.putExtra("url", user_url);
                } else if (!privacy_url.isEmpty()) {
                    intent.putExtra("url", privacy_url);
                } else if (!children_url.isEmpty()) {
                    intent.putExtra("url", children_url);
                } else if (!channel_url.isEmpty()) {
                    intent.putExtra("url", channel_url);
                }
                activity.startActivity(intent);
            }
        }, AgreementUtil.start_1, AgreementUtil.end_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_1, AgreementUtil.end_1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (type > 1) {
            // Uses the same number lookup as getTipSpan: st[1] names the second title's agreement.
            String[] st = agreeTips.split("\\.");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);
                    if (st[1].equals("2")) {
                        intent.putExtra("url", privacy_url);
                    } else if (st[1].equals("3")) {
                        intent.putExtra("url", children_url);
                    } else if (st[1].equals("4")) {
                        intent.putExtra("url", channel_url);
                    }

                    activity.startActivity(intent);
                }
            }, AgreementUtil.start_2, AgreementUtil.end_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_2, AgreementUtil.end_2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (type > 2) {
            // st[2] names the third title's agreement, which is 3 or 4.
            String[] st = agreeTips.split("\\.");
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);

                    if (st[2].equals("3")) {
                        intent.putExtra("url", children_url);
                    } else if (st[2].equals("4")) {
                        intent.putExtra("url", channel_url);
                    }
                    activity.startActivity(intent);
                }
            }, AgreementUtil.start_3, AgreementUtil.end_3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), AgreementUtil.start_3, AgreementUtil.end_3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 34..45 is the fourth title in this text: getIndexDont's third span ends at 33, and one
        // separator follows it.
        if (type == 4) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ChannelActivity.class);

                    intent.putExtra("url", channel_url);

                    activity.startActivity(intent);
                }
            }, 34, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.GREEN), 34, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Greys the last 10 characters whatever the type, which requires the formatted text to be
        // at least 10 characters long.
        spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), tipText.length() - 10, tipText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
