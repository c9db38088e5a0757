/*
 * Groups a label, enabled and disabled bitmaps and a click listener as public mutable fields.
 */
package com.alex.framework.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public Bitmap enableLogo;
	public Bitmap disableLogo;
	public View.OnClickListener listener;
}
