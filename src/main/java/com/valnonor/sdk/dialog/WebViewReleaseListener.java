/*
 * When the announcement dialog is dismissed, this destroys the WebView inside each notice page so
 * that their resources are released.
 */
package com.valnonor.sdk.dialog;

import android.content.DialogInterface;
import android.webkit.WebView;

import com.valnonor.sdk.util.MResource;

class WebViewReleaseListener implements DialogInterface.OnDismissListener {
  final AnnouncementDialog dialog;

  WebViewReleaseListener(AnnouncementDialog dialog) {
    super();
        this.dialog = dialog;
    }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    // Each page view needs a child with the id webview that is a WebView, or the cast fails.
    for(int i=0; i<dialog.noticePages.getViews().size(); i++)
      ((WebView)(dialog.noticePages.getViews().get(i).findViewById(
        MResource.getIdByName(dialog.getContext(), "id", "webview")))).destroy();
  }
}
