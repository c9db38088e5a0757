package com.lanlador.intelbus.ui.mine;

import android.widget.ImageView;
import android.widget.TextView;

//wrap the label item layout 
public final class LabelViewHolder {
	/**
	 * Holds a label row's views so reused rows need no new lookups.
	 */
	TextView label;
	ImageView deleteButton;
}
