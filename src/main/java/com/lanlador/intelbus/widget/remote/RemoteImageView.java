/*
 * An ImageView subclass that keeps the Context it was built with and adds no other behaviour; it
 * offers only the two constructors used when inflating from XML.
 */
package com.lanlador.intelbus.widget.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

//代理image控件，用来作为image控件
public class RemoteImageView extends ImageView{

	private static int defaultSize = 120;
	private Context context ;
 
	public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

}
