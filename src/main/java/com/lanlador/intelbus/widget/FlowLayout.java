package com.lanlador.intelbus.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays its children out left to right and starts a new row when the next child does not fit,
 * as AutoNextLineLinearlayout does.
 */
public class FlowLayout extends AutoNextLineLinearlayout {

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
