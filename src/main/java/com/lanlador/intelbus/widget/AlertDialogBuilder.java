/*
 * Builds a centred dialog with rounded white corners, from a vertical root that stacks, in order,
 * a title, a message, a content area and a horizontal button row. init() creates these views and
 * the dialog and must come first, since every setter writes into views it makes. Title and message
 * start GONE and take no space until set. Each button takes an equal share of the row's width and
 * dismisses the dialog before calling its own listener.
 */
package com.lanlador.intelbus.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlador.intelbus.util.DisplayUtil;

/**
 * Centred dialog with a title, a message or a custom view, and up to two buttons. Each button
 * closes the dialog, then calls its listener.
 * Usage: new AlertDialogBuilder(context).init().setTitle(...)...show().
 */
public class AlertDialogBuilder {

	private final Context context;
	private Dialog dialog;
	private TextView titleView;
	private TextView messageView;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Builds the empty dialog; title and message stay hidden until set.
	 */
	public AlertDialogBuilder init() {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable background = new GradientDrawable();
		background.setColor(Color.WHITE);
		// The 8dp radius is converted to pixels and truncated. It rounds the root's corners.
		background.setCornerRadius((int) DisplayUtil.dpToPx(context, 8));
		root.setBackgroundDrawable(background);

		titleView = newText(20, Color.BLACK);
		titleView.setVisibility(View.GONE);
		root.addView(titleView, matchWidth());
		messageView = newText(16, Color.DKGRAY);
		messageView.setVisibility(View.GONE);
		root.addView(messageView, matchWidth());
		contentLayout = new LinearLayout(context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		root.addView(contentLayout, matchWidth());
		buttonLayout = new LinearLayout(context);
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		root.addView(buttonLayout, matchWidth());

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		Window window = dialog.getWindow();
		// Replaces the default window background, so the rounded corners of the root are what
		// shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The width is 85% of the screen width, truncated: on a 1080px-wide screen the dialog is
		// 918px wide.
		window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		return this;
	}

	/** Puts the view between the title and the buttons. */
	public AlertDialogBuilder setView(View view) {
		// Clears the area first, so calling setView twice keeps only the last view.
		contentLayout.removeAllViews();
		contentLayout.addView(view, matchWidth());
		return this;
	}

	/** Left button. */
	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		// Index 0 puts this button leftmost even when called after setPositiveButton. Positive
		// then negative gives [negative, positive].
		addButton(text, listener, 0);
		return this;
	}

	/** Right button. */
	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		// Index equal to the child count appends at the right end of the row.
		addButton(text, listener, buttonLayout.getChildCount());
		return this;
	}

	public void show() {
		dialog.show();
	}

	private void addButton(String text, final View.OnClickListener listener, int index) {
		TextView button = newText(18, Color.parseColor("#068747"));
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
		// Zero width with weight 1 splits the row evenly: two buttons get half each, and a single
		// button fills the row.
		buttonLayout.addView(button, index,
				new LinearLayout.LayoutParams(0, (int) DisplayUtil.dpToPx(context, 48), 1));
	}

	private TextView newText(int sp, int color) {
		TextView text = new TextView(context);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		text.setTextColor(color);
		text.setGravity(Gravity.CENTER);
		int padding = (int) DisplayUtil.dpToPx(context, 12);
		text.setPadding(padding, padding, padding, padding);
		return text;
	}

	/**
	 * Returns a fresh LayoutParams on each call, so no two children share one instance.
	 */
	private LinearLayout.LayoutParams matchWidth() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
