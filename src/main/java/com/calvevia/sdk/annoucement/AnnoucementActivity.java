/*
 * Shows the announcement layout over a transparent window background and closes itself when its
 * confirm button is tapped; it keeps no other state.
 */
package com.calvevia.sdk.annoucement;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calvevia.sdk.R;

public class AnnoucementActivity extends Activity {

    private Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fully transparent ARGB colour, so the area outside the layout shows whatever lies
        // beneath the window.
        getWindow().getDecorView().setBackgroundColor(0x00000000);
        setContentView(R.layout.jiuwan_sdk_announcement);
        confirmButton = findViewById(R.id.jiuwan_bt_agreement_ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
