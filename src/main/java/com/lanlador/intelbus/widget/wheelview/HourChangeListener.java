/*
 * Stores the HourandMinView that registers it on its hour wheel.
 */
package com.lanlador.intelbus.widget.wheelview;

final class HourChangeListener extends TimerChangeListener{
     
	final HourandMinView owner;
	
    HourChangeListener(HourandMinView owner){
        this.owner = owner;
    }
}
