/*
 * Global layout listener that waits until the wheel container has been laid out and then calls
 * adjustWheelDividers, whose work depends on the container's measured size.
 */
package com.lanlador.intelbus.ui.attent;

import android.view.ViewTreeObserver;

final class AtttenBussiteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final AtttenBussiteSetUpDetailActivity activity;

    AtttenBussiteLayoutListener(AtttenBussiteSetUpDetailActivity activity) {
       this.activity=activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed before doing any work, so that later layout passes do not call it again.
        activity.wheelContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        @SuppressWarnings("unused")
		int meaHeight = activity.wheelContainer.getHeight();
        @SuppressWarnings("unused")
		int meaWidth = activity.wheelContainer.getWidth();

        activity.wheelContainer.getHeight();
        AtttenBussiteSetUpDetailActivity.adjustWheelDividers(this.activity);
    }

}
