/*
 * Builds a dialog pinned to the bottom edge whose content is a vertical root holding a column of
 * sheet items and, 8dp below it, a cancel row that only dismisses. create() makes the views and
 * the dialog, and must run before any other method, because dialog and itemsLayout stay null until
 * then. addSheetItem appends rows to the item column, putting a 1px divider before every row after
 * the first. Each row dismisses the dialog before its listener runs. newRow gives item rows and
 * the cancel row the same white, centred, 48dp-minimum style.
 */
package com.lanlador.intelbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.util.DisplayUtil;

/**
 * Sheet of choices sliding up from the bottom of the screen, with a cancel row under them.
 * Usage: new ActionSheetBuilder(context).create().addSheetItem(...).show().
 */
public class ActionSheetBuilder {

	private final Context context;
	private Dialog dialog;
	/**
	 * Receives only the sheet items. The cancel row is a sibling of this column, so items added
	 * after create() still land above cancel.
	 */
	private LinearLayout itemsLayout;

	public ActionSheetBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Builds the empty sheet: the items area and the cancel row.
	 */
	public ActionSheetBuilder create() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// The grey root shows through only in the 8dp gap above the cancel row, since every row
		// paints its own white background.
		root.setBackgroundColor(Color.parseColor("#EEEEEE"));
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(itemsLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView cancel = newRow("取消", SheetItemColor.Black.getColor());
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		cancelParams.topMargin = (int) DisplayUtil.dpToPx(context, 8);
		root.addView(cancel, cancelParams);

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// Replaces the window's default background, so only the grey root and the white rows are
		// drawn.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		// Bottom gravity plus full width stretches the sheet across the bottom edge, and its
		// height wraps the rows.
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		return this;
	}

	/** The back key closes the sheet. */
	public ActionSheetBuilder setCancelable() {
		// Only turns cancelling on. There is no call here that turns it back off.
		dialog.setCancelable(true);
		return this;
	}

	/** A touch outside the sheet closes it. */
	public ActionSheetBuilder setCanceledOnTouchOutside() {
		dialog.setCanceledOnTouchOutside(true);
		return this;
	}

	/**
	 * Adds a row; tapping it closes the sheet, then calls the listener.
	 */
	public ActionSheetBuilder addSheetItem(String name, SheetItemColor color, final ActionSheetListener listener) {
		TextView item = newRow(name, color.getColor());
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onItemClick();
				}
			}
		});
		// A divider goes in only when a row already exists. Three items give five children: item,
		// divider, item, divider, item.
		if (itemsLayout.getChildCount() > 0) {
			View divider = new View(context);
			divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
			itemsLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		itemsLayout.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public void show() {
		dialog.show();
	}

	private TextView newRow(String text, String color) {
		TextView row = new TextView(context);
		row.setText(text);
		row.setTextColor(Color.parseColor(color));
		row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		row.setGravity(Gravity.CENTER);
		row.setBackgroundColor(Color.WHITE);
		// Rows of short text still get a 48dp touch height. The dp value is converted to pixels
		// and truncated to int.
		row.setMinHeight((int) DisplayUtil.dpToPx(context, 48));
		return row;
	}
}
