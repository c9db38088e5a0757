/*
 * Long-press handler for the back-work list that asks whether to edit the reminder. Cancel just
 * dismisses the dialog, and confirm passes the list and the pressed position to
 * AmendItemClickListener.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class BackWorkLongClickListener implements AdapterView.OnItemLongClickListener {
    final BackWorkAttentFragment fragment;

    BackWorkLongClickListener(BackWorkAttentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> parent, final View view,
            final int position, long id) {
        new AlertDialog.Builder(this.fragment.getActivity()).setTitle("修改下班提醒？")

                .setNegativeButton("取消", new BackWorkCancelListener(this))

                .setPositiveButton("确认", new AmendItemClickListener(this,parent, position))

                .show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
