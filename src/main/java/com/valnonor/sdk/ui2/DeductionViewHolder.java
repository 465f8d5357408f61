/*
 * Caches the child views of one coupon row so a recycled row is refilled without looking each view
 * up again, and holds the adapter that created it.
 */
package com.valnonor.sdk.ui2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class DeductionViewHolder {
    final DeductionAdapter adapter;

    TextView gameName;
    TextView money;
    TextView conditions;
    TextView time;
    TextView useState;
    LinearLayout layout;
    ImageView selectImage;

    DeductionViewHolder(DeductionAdapter deductionAdapter) {
        this.adapter = deductionAdapter;
    }
}
