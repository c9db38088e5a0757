/*
 * Holds the widgets of all three step layouts. Each RouteStopAdapter branch fills only its own
 * fields and leaves the others null.
 */
package com.lanlador.intelbus.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RouteStopHolder
{
	//锚点
	View dotView;
	
	//标题
    TextView titleView;
    
    //名称
    TextView nameView;
    
    //站点名称
    TextView stopNameView;
    
    //类型
    TextView typeLabelView;
    
    //线路区域
    LinearLayout lineLayout;
    
    //时间
    TextView timeView;
    
    //描述
    TextView summaryView;
}
