/*
 * Holds the name and detail views of one search result row.
 */
package com.lanlador.intelbus.adapter;

import android.widget.TextView;

final class SearchResultHolder extends Object
{
	//名称
    TextView nameView;
    
    //说明
    TextView detailView;
}
