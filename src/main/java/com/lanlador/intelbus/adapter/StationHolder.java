/*
 * Caches the icon, the two text views and the delete button of one StationAdapter row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class StationHolder extends Object
{
    //图标
    ImageView iconView;
    
    //名称
    TextView nameView;
    
    //说明
    TextView detailView;
    
    //移除
    ImageView deleteButton;
}
