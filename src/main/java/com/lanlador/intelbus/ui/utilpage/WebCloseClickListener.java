/*
 * Click handler for the web page's back button; it finishes PublicWebActivity at once, without
 * going back through history.
 */
package com.lanlador.intelbus.ui.utilpage;

import android.view.View;

final class WebCloseClickListener implements View.OnClickListener
{
  final PublicWebActivity activity;

  WebCloseClickListener(PublicWebActivity activity)
  {
    this.activity = activity;
  }

  @Override
	public final void onClick(View view)
  {
    this.activity.finish();
  }
}
