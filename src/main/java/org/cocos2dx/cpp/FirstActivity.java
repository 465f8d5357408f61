/*
 * Launch screen: when AgreementUtil.openAgreement returns true, it calls the inherited
 * CheckEnterGame. Otherwise jumpMain opens MySplashActivity and finishes this screen so Back
 * cannot return here.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.cpp.xieyi.AgreementUtil;
import org.cocos2dx.cpp.xieyi.FirstActivityBase;

/**
 * 启动页: 读取协议配置, 未同意过时弹出协议, 同意后进入闪屏
 */
public class FirstActivity extends FirstActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AgreementUtil.getInstance().openAgreement(this)) {
            CheckEnterGame();
        } else {
            jumpMain();
        }
    }

    @Override
    public void jumpMain() {
        startActivity(new Intent(this, MySplashActivity.class));
        finish();
    }
}
