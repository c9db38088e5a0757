/*
 * Holds the single name view of a row in RouteNameAdapter.
 */
package com.lanlador.intelbus.adapter;

import android.widget.TextView;

final class RouteNameHolder extends Object
{
	//线路名称
    TextView nameView;
}
