/*
 * Caches a child row's three car slots, each a name and an arrival text, plus its layout.
 */
package com.lanlador.intelbus.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ChildViewHolder2 {
	TextView firstStationName;
	TextView firstArrivalText;
	TextView secondStationName;
	TextView secondArrivalText;
	TextView thirdStationName;
	TextView thirdArrivalText;
	RelativeLayout itemLayout;
}
