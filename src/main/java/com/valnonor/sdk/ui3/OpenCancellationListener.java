/*
 * Opens CancellationActivity when the customer service panel's feedback view is tapped.
 */
package com.valnonor.sdk.ui3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valnonor.sdk.ui.CancellationActivity;

class OpenCancellationListener implements View.OnClickListener {
    final Context context;
    final CustomerServiceWindow owner;

    OpenCancellationListener(CustomerServiceWindow owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent = new Intent(this.context, CancellationActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a Context that is
        // not an Activity, and the context passed in may be one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
    }
}
