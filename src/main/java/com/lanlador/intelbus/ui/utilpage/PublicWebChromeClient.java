package com.lanlador.intelbus.ui.utilpage;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class PublicWebChromeClient extends WebChromeClient
{
  final PublicWebActivity activity;

  PublicWebChromeClient(PublicWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
	public final void onProgressChanged(WebView view, int progress)
  {
    super.onProgressChanged(view, progress);
    if (progress < 100)
    {
      // Below 100 the bar is shown, with that progress, only on a call where it was hidden. At 100
      // it fills, plays the fade animation and is hidden.
      if (!this.activity.progressBar.isShown())
      {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.progressBar.setProgress(progress);
      }
    }
    else if (this.activity.progressBar.isShown())
    {
      this.activity.progressBar.setProgress(100);
      this.activity.progressBar.startAnimation(this.activity.progressAnimation);
      this.activity.progressBar.setVisibility(View.GONE);
    }
  }
}
