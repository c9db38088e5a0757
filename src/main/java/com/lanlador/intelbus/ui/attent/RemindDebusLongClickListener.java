/*
 * Long-press handler for the reminder list that asks whether to edit the arrival reminder. Cancel
 * dismisses the dialog, and confirm passes the list and the pressed position to
 * RemindDebusConfirmListener.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

@SuppressWarnings("rawtypes")
final class RemindDebusLongClickListener implements AdapterView.OnItemLongClickListener {
    final RemindDebusFragment fragment;

    RemindDebusLongClickListener(RemindDebusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView parent, final View view,
            final int position, final long id) {
        new AlertDialog.Builder(fragment.getActivity()).setTitle("修改到站提醒？").

                setNegativeButton("取消", new RemindDebusCancelListener(this)).

                setPositiveButton("确认",
                        new RemindDebusConfirmListener(this,parent, position)).

                show();
        // Returning false reports the long press as not consumed.
        return false;
    }

}
