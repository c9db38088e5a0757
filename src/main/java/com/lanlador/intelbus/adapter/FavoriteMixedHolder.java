/*
 * Holds the icon, name and detail views of one favourites row for FavoriteMixedAdapter.
 */
package com.lanlador.intelbus.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class FavoriteMixedHolder
{
    //图标
    ImageView iconView;
    
    //名称
    TextView nameView;
    
    //说明
    TextView detailView;
}
