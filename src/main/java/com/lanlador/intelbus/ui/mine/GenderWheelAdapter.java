/*
 * Supplies the three gender entries for the wheel at indexes 0 to 2.
 */
package com.lanlador.intelbus.ui.mine;

import com.lanlador.intelbus.widget.wheelview.WheelAdapter;

final class GenderWheelAdapter implements WheelAdapter {

	final GenderPickClick pickClick;
	
	private int maxIndex = 2;
	private int minIndex = 0;

	GenderWheelAdapter(GenderPickClick pickClick1) {
		pickClick = pickClick1;
	}

	public final int getMaxTextLength() {
		return maxIndex;
	}

	public final String getItem(int index) {
		// An out-of-range index falls through and returns the literal string "null".
		if(index >= 0 && index < getItemCount()) {
			System.out.println("iUser.index : " + index);
			// For example, index 1 gives 0 + 1 = 1, which returns 男.
			int i = minIndex + index;
			switch (i) {
			case 0:
				return "无";
			case 1:
				return "男";
			case 2:
				return "女";
			}
		}
		return "null";
	}

	public final int getItemCount() {
		// The count is (2 - 0) + 1 = 3 items.
		return (maxIndex - minIndex) + 1;
	}
}
