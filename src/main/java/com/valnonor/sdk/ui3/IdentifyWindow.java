/*
 * Builds the real-name bind form from the window_identify layout and handles its back and submit
 * buttons. create() builds a fresh instance on each call, keeps the view and instance in static
 * fields and returns the view for the caller to add to the window. Back plays the out animation
 * and, 500 ms later, reports false through the callback by way of IdentifyCloseRunnable. Submit
 * checks that both fields are non-empty before it starts AuthenticateTask.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

class IdentifyWindow implements View.OnClickListener {

    /**
     * Holds the most recently inflated form. The constructor assigns it, and create() returns it,
     * so each new instance replaces the previous one.
     */
    private static LinearLayout sharedView;
    private static IdentifyWindow sharedInstance;

    LinearLayout sumLayout;
    Animation outAnimation;
    EditText usernameInput;
    EditText identifyInput;
    Button submitButton;
    HamePageMessage callback;
    Context context;
    /**
     * This handler is bound to the thread that builds the window. It delays the close callback
     * until the out animation has had time to run.
     */
    Handler handler = new Handler();
    private LayoutInflater inflater;
    private int stepIndex = 1;
    private ImageView backButton;
    private Animation inAnimation;

    IdentifyWindow(Context context, HamePageMessage callback) {
        this.callback = callback;
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is assigned before the lookups below, because every findViewById call in this
        // class searches inside sharedView.
        sharedView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_identify"), null);
        initAnimations();
        initSumLayout();
        this.backButton = (ImageView) sharedView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        bindViews();
    }

    /**
     * Both branches construct a new IdentifyWindow. The else branch only clears the old static
     * references first, so create() never reuses an earlier form.
     */
    public static LinearLayout create(Context context, HamePageMessage callback) {
        if (sharedView == null) {
            sharedInstance = new IdentifyWindow(context, callback);
        } else {
            sharedView = null;
            sharedInstance = null;
            sharedInstance = new IdentifyWindow(context, callback);
        }
        return sharedView;
    }

    private void bindViews() {
        submitButton = (Button) sharedView.findViewById(MResource.getIdByName(context, "id", "btn_in"));
        submitButton.setOnClickListener(this);

        usernameInput = (EditText) sharedView.findViewById(MResource.getIdByName(context, "id", "et_username"));
        identifyInput = (EditText) sharedView.findViewById(MResource.getIdByName(context, "id", "et_identify"));
    }

    private void initAnimations() {
        // HomePageWindow.isPortrait is read once at construction. Landscape loads homepage_in/out,
        // and portrait loads the in2/out2 variants.
        if (!HomePageWindow.isPortrait) {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }

        // With fill-after set, each animation's final frame stays applied after the animation
        // ends.
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
    }

    public void initSumLayout() {
        sumLayout = (LinearLayout) sharedView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
    }

    public void onClick(View clickedView) {
        if (clickedView.getId() == backButton.getId()) {
            // Disabling back stops a second tap from posting another close runnable. That would
            // report false twice and pop two views.
            backButton.setClickable(false);
            sumLayout.setAnimation(outAnimation);
            sumLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new IdentifyCloseRunnable(this), 500L);
        }

        if (clickedView.getId() == submitButton.getId()) {
            // The button is re-enabled only when validation fails. Once AuthenticateTask starts,
            // it stays disabled here.
            submitButton.setClickable(false);

            String username = usernameInput.getText().toString();
            // This is an exact empty check, so a name made only of spaces passes and goes on to
            // the identity check.
            if (username.equals("")) {
                Toast.makeText(context, "请填写真实姓名", Toast.LENGTH_LONG).show();
                submitButton.setClickable(true);
            } else {
                String identity = identifyInput.getText().toString();
                if (identity.equals("")) {
                    Toast.makeText(context, "请填写身份证号", Toast.LENGTH_LONG).show();
                    submitButton.setClickable(true);
                } else {
                    new AuthenticateTask(this).execute();
                }
            }
        }
    }
}
