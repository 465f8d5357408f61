/*
 * Waiting dialog tied to the SDK pay state. onCreate wires the views and posts the cancel text to
 * appear after 2000 ms. On show, WaitShowListener starts the rocket animation and runs
 * rocketRunnable on a new thread. startRocket, when payState is 1, posts WaitStopRunnable to swap
 * the rocket for the arrival text. Closing by any route runs WaitDismissListener, which clears
 * waiting and the service flag and calls payFinished.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.ActionRouter;
import com.valnonor.sdk.util.MResource;

public class WaitConfirmationDialog extends AlertDialog implements View.OnClickListener {
    /**
     * Static handler bound to the looper of the thread that loads the class. Work posted by
     * startRocket runs on that thread.
     */
    private static Handler handler = new Handler();
    private TextView fanliText;
    /**
     * Built in onCreate and run by the show listener on a separate thread.
     */
    Runnable rocketRunnable;
    AnimationDrawable rocketAnimation;
    ImageView rocketImage;

    TextView daozhangText;
    TextView cancelText;

    /**
     * Cleared both by the stop runnable and by the dismiss listener.
     */
    boolean waiting = true;

    public WaitConfirmationDialog(Context context) {
        super(context);
    }

    public void startRocket() {
        // Acts only when payState is 1. The view changes are posted to the handler instead of
        // running on the caller's thread.
        if (ValnonorSDKAppService.payState == 1)
            handler.post(new WaitStopRunnable(this));
    }

    @Override
    public void onClick(View view) {
        // Taps on daozhangText also reach this method but match neither branch, so they do
        // nothing.
        if (view.getId() == cancelText.getId()) {
            dismiss();
        }
        if (view.getId() == fanliText.getId()) {
                Bundle bundle = new Bundle();
                // Routes with action id 3, the current game id and a flag. The dialog stays open
                // while the routed action starts.
                bundle.putInt("actionId", 3);
                bundle.putString("gid", ValnonorSDKAppService.gameId);
                bundle.putBoolean("flag",true);
                ActionRouter.start(getContext(), bundle);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "activity_wait_confirmation"));

        rocketImage = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "wait_rocketImage"));
        // The background is set first so that getBackground returns the animation drawable the
        // next cast expects.
        rocketImage.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "rocket_thrust"));
        rocketAnimation = (AnimationDrawable) rocketImage.getBackground();

        daozhangText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_daozhang_text"));
        fanliText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_fanli_text"));

        cancelText = (TextView) findViewById(MResource.getIdByName(getContext(), "id", "wait_cancle_text"));

        daozhangText.setOnClickListener(this);
        fanliText.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        // Posted on the cancel view's queue, so the cancel text appears 2000 ms after creation.
        cancelText.postDelayed(new WaitCancelRevealRunnable(this), 2000L);
        rocketRunnable = new WaitStatusRunnable(this);

        rocketImage.setOnClickListener(new WaitRocketClickListener(this));

        // Set in onCreate, so these replace any show or dismiss listeners set before the first
        // show.
        setOnDismissListener(new WaitDismissListener(this));
        setOnShowListener(new WaitShowListener(this));
    }
}
