/*
 * Keeps link navigation inside PublicWebActivity's WebView.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PublicWebViewClient extends WebViewClient
{
  final PublicWebActivity activity;

  PublicWebViewClient(PublicWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // URLs containing "tel:" are not loaded; returning true stops the WebView's own handling for
    // every URL.
    if (url.indexOf("tel:") < 0)
      view.loadUrl(url);
    return true;
  }
}
