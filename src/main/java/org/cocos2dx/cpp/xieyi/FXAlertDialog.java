/*
 * Shows a modal dialog with clickable styled text and two buttons, and reports which button was
 * pressed to a registered callback. The constructor sets the layout, then binds views, fills text
 * and wires clicks, in that order, because each step uses the views found by the one before.
 * setListener must be called before a button is pressed, since both handlers call the stored
 * callback directly.
 */
package org.cocos2dx.cpp.xieyi;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shengtu.twltcs.R;

public class FXAlertDialog extends Dialog {

    private Context context;
    private SpannableString ss;
    private boolean isAgree;

    public void setListener(FXCallback fxCallback) {
        this.fxCallback = fxCallback;
    }

    private FXCallback fxCallback;
    private Button btn_ok, btn_cancel;
    private TextView tv_content;
    private  TextView tv_title;

    public FXAlertDialog(Context context, SpannableString ss, boolean isAgree)  {
        super(context, R.style.Theme_CustomDialog);
        // Back presses and outside taps cannot close the dialog, so the user leaves it through one
        // of the two buttons.
        setCancelable(false);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);// 去掉窗口默认的内边距

        setContentView(R.layout.fx_dialog_content);

        this.context = context;
        this.ss = ss;
        this.isAgree = isAgree;

        initView();
        initData();
        initEvent();
    }

    private void initView() {
        btn_ok = findViewById(R.id.fx_btn_realname_ok);
        btn_cancel = findViewById(R.id.fx_btn_realname_next);
        tv_content = findViewById(R.id.fx_tv_new_rule);
        tv_title = findViewById(R.id.fx_id_real_tip);
    }

    private void initData() {
        // When isAgree is false, the layout's title and button labels are replaced with the
        // cancel-authorization texts.
        if (!isAgree) {
            tv_title.setText("温馨提示");
            btn_cancel.setText("取消授权");
            btn_ok.setText("我再想想");
        }
        tv_content.setText(ss);
        // Without a link movement method, clickable spans inside ss would not respond to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
    }
    private void initEvent() {

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ok button reports true under either label set, then closes the dialog.
                fxCallback.onResult(true);
                dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button reports false, then closes the dialog.
                fxCallback.onResult(false);
                dismiss();

            }
        });

    }
}
