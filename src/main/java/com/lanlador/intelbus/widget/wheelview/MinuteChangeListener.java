/*
 * Stores the HourandMinView that registers it on its minute wheel.
 */
package com.lanlador.intelbus.widget.wheelview;

final class MinuteChangeListener extends TimerChangeListener{
	 
	final HourandMinView owner;

	MinuteChangeListener(HourandMinView owner){
        this.owner = owner;
    }
}
