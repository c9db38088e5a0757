/*
 * Opens a confirmation dialog when a row's extra-info view is clicked. Only the positive button
 * acts, through an AttentDeleteConfirmListener that reads this listener's adapter and item; the
 * negative button only closes the dialog.
 */
package com.lanlador.intelbus.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.lanlador.intelbus.model.BusAlarm;

final class AttentDeleteClickListener implements View.OnClickListener
{
    final AttentAdapter adapter;
    BusAlarm item;
    
    public AttentDeleteClickListener(AttentAdapter adapter, BusAlarm item)
    {
        super();
        this.adapter = adapter;
        this.item = item;
    }
    
    @Override
    public final void onClick(View v)
    {
    	new AlertDialog.Builder(this.adapter.activity2).setMessage("删除关注？").setPositiveButton("删除", new AttentDeleteConfirmListener(this)).setNegativeButton("否", null).show();
    }
}
