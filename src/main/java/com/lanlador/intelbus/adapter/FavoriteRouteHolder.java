/*
 * Caches the four widgets of one favourite row for FavoriteRouteAdapter, including the delete
 * button that is wired to a remove listener.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteRouteHolder extends Object
{
    //图标
    ImageView iconView;
    
    //名称
    TextView nameView;
    
    //描述
    TextView detailView;
    
    //移除
    ImageView deleteButton;
}
