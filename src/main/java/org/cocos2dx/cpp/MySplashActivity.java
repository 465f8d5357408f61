/*
 * When the base splash calls onJHSplashFinish, opens AppActivity and finishes itself, leaving the
 * splash off the back stack.
 */
package org.cocos2dx.cpp;

import android.content.Intent;

import com.privevia.JHSplashActivity;

public class MySplashActivity extends JHSplashActivity {

    @Override
    public void onJHSplashFinish() {
        startActivity(new Intent(this, AppActivity.class));
        this.finish();
    }
}
