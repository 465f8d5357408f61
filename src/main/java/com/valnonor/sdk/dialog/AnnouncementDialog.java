/*
 * Shows a list of notice strings as horizontally paged views inside a dialog, with one indicator
 * dot per page. The constructor only stores the activity and the list. onCreate picks a landscape
 * or portrait layout from ValnonorSDKAppService.landscape, sizes the window, wires the close,
 * paging and touch listeners, and then adds each NoticeViews page together with its dot. The
 * package-visible fields pageIndex, pageWidth, density, scrollView, noticePages and indicator are
 * shared with NextPageListener. The view fields and density are set only in onCreate.
 */
package com.valnonor.sdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ui2.NoticeViews;
import com.valnonor.sdk.util.MResource;

import java.util.List;

public class AnnouncementDialog extends AlertDialog{

    private List<String> noticeList;

    /**
     * Zero-based index of the page currently scrolled to. It also picks the highlighted dot, since
     * dot i is created alongside page i.
     */
    int pageIndex;
    /**
     * Page width in dp, not pixels; every use multiplies it by density, so 460 dp at density 2.0
     * gives 920 px.
     */
    int pageWidth;
    Activity activity;
    float density;

    HorizontalScrollView scrollView;
    private LinearLayout container;
    NoticeViews noticePages;
    ImageView closeButton;
    LinearLayout indicator;

    public AnnouncementDialog(Activity context, List<String> notices) {
        super(context, MResource.getIdByName(context, "style", "MyDialog" ));
        pageIndex = 0;
        pageWidth = 0;
        this.noticeList = notices;
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // density has to be read before any of the dp-to-pixel sizes below are computed.
        density = activity.getResources().getDisplayMetrics().density;

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Landscape gets a 460 dp wide window that fills the screen height; portrait gets a fixed
        // 330 by 460 dp window with no padding.
        if(ValnonorSDKAppService.landscape){
            setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_announcement"));
            int width = 460;
            lp.width = (int) (width * density);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            pageWidth = width;
            // One device model gets a 50 dp top padding and no bottom padding, instead of the
            // usual 10 dp at top and bottom.
            if(Build.MODEL.equals("ELS-AN10")){
                getWindow().getDecorView().setPadding(0, (int)(50 * density), 0, 0);
            }else{
                getWindow().getDecorView().setPadding(0, (int)(10 * density), 0, (int)(10 * density));
            }
        }else{
            setContentView(MResource.getIdByName(getContext(), "layout", "valnonor_announcement_pr"));
            int width = 330;
            pageWidth = width;
            lp.width = (int) (width * density);
            lp.height = (int) (460 * density);

            getWindow().getDecorView().setPadding(0, 0, 0, 0);
        }
        // Applies the width and height set on lp above to the window.
        getWindow().setAttributes(lp);
        closeButton = (ImageView) findViewById(MResource.getIdByName(getContext(), "id", "valnonor_dialog_close"));
        closeButton.setOnClickListener(new DismissClickListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "close")).setOnClickListener(new CloseButtonListener(this));

        scrollView = (HorizontalScrollView) findViewById(MResource.getIdByName(activity, "id", "scrollview"));
        scrollView.setOnTouchListener(new ConsumeTouchListener(this));
        container = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "lin_container"));
        indicator = (LinearLayout) findViewById(MResource.getIdByName(getContext(), "id", "lin_indicator"));
        findViewById(MResource.getIdByName(getContext(), "id", "valnonor_note_rl")).setClipToOutline(true);
        findViewById(MResource.getIdByName(getContext(), "id", "next_page")).setOnClickListener(new NextPageListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "last_page")).setOnClickListener(new PreviousPageListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "close_notice")).setOnClickListener(new CloseNoticeListener(this));

        noticePages = new NoticeViews(activity, noticeList);

        // Each page and its dot are added in the same pass, so the indicator holds as many
        // children as there are pages. NextPageListener relies on this when it calls
        // getChildAt(pageIndex).
        for(int i = 0; i < noticePages.getViews().size(); i++){
            View v = noticePages.getViews().get(i);
            container.addView(v);
            // After addView the page's params are LinearLayout params, because the container is a
            // LinearLayout, and that is what makes this cast hold.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)(v.getLayoutParams());
            // Each page is exactly one dialog width, so a scroll of pageWidth * index * density
            // lands on a page edge. For example, 330 dp at density 3.0 gives 990 px pages.
            params.width = (int)(pageWidth * density);
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            v.setLayoutParams(params);

            View dot = new View(getContext());
            // The dot must be added first, because a newly built View has no layout params until
            // addView gives it the indicator's defaults; reading them earlier would return null.
            indicator.addView(dot);
            LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams)(dot.getLayoutParams());
            dotParams.height = (int)(7 * density);
            dotParams.width = (int)(7 * density);
            dotParams.rightMargin = (int)(5 * density);
            dot.setLayoutParams(dotParams);

            // Only the first dot starts with indicator_bg2, matching pageIndex 0.
            if(i == 0)
                dot.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "indicator_bg2"));
            else
                dot.setBackgroundResource(MResource.getIdByName(getContext(), "drawable", "indicator_bg1"));
        }

        // WebViewReleaseListener runs on every dismiss of this dialog.
        setOnDismissListener(new WebViewReleaseListener(this));
    }
}
