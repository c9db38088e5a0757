/*
 * Touch handler for the QR image that closes the QR popup on any touch while it is showing.
 * Returning false leaves the event unconsumed for other handlers.
 */
package com.lanlador.intelbus.ui.wallet;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissTouchListener  implements View.OnTouchListener
{
  private final PopupWindow window;
  final RedPacketQrPopupListener qrPopup;

  PopupDismissTouchListener(RedPacketQrPopupListener qrPopup, PopupWindow window)
  {
    this.qrPopup = qrPopup;
    this.window = window;
  }

  @Override
	public final boolean onTouch(View view, MotionEvent event)
  {
    if (this.window.isShowing())
      this.window.dismiss();
    return false;
  }
}
