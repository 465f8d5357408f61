/*
 * Click handler that moves the announcement dialog back one page by scrolling its pager and
 * highlighting the matching indicator dot.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class PreviousPageListener implements View.OnClickListener{

    final AnnouncementDialog dialog;

    PreviousPageListener(AnnouncementDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // On the first page, where the index is 0, a click does nothing.
        if(dialog.pageIndex != 0){
            dialog.pageIndex --;
            // The offset is page width times index times density; for example, width 300, index 1
            // and density 2 give 600 pixels.
            dialog.scrollView.setScrollX((int) (dialog.pageWidth * dialog.pageIndex * dialog.density));
            // Every dot is reset to the inactive drawable before the current one is highlighted.
            for(int i = 0; i < dialog.indicator.getChildCount(); i++)
                dialog.indicator.getChildAt(i).setBackgroundResource(MResource.getIdByName(dialog.getContext(), "drawable", "indicator_bg1"));
            dialog.indicator.getChildAt(dialog.pageIndex).setBackgroundResource(MResource.getIdByName(dialog.getContext(), "drawable", "indicator_bg2"));
        }
    }
}
