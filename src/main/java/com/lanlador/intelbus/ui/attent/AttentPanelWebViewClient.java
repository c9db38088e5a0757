/*
 * Web view client that keeps link navigation inside the panel's WebView. It loads each requested
 * URL in the same view and returns true, so no other app handles it.
 */
package com.lanlador.intelbus.ui.attent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AttentPanelWebViewClient extends WebViewClient {
    final AttentPanelFragment fragment;

    AttentPanelWebViewClient(AttentPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString) {
        paramWebView.loadUrl(paramString);
        return true;
    }
}
