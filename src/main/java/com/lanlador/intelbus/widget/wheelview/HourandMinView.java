/*
 * A compound view that inflates a layout holding two TimerWheelview wheels. It fills them with
 * zero-padded hours 00–23 and minutes 00–59 and starts both on the current clock time. getTime
 * joins the two selected items as HH:mm. Only the one-argument constructor attaches the hour and
 * minute change listeners; the inflation constructors leave them unset.
 */
package com.lanlador.intelbus.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lanlador.intelbus.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class HourandMinView extends RelativeLayout{
	private TimerWheelview hourWheel;
	private TimerWheelview minuteWheel;
	
	/**
	 * Formats the current time so initWheels can split it at the colon, e.g. 09:05 gives hour 9
	 * and minute 5.
	 */
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
	private Context context; 
	  
	private String hourLabel  = "";
	private String minuteLabel = "";
 
	public HourandMinView(Context context) {
		super(context);
        this.context = context;
        
        initWheels();
        
		hourWheel.setChangeListener(new HourChangeListener(this));
		minuteWheel.setChangeListener(new MinuteChangeListener(this));  		 
 	}

	public HourandMinView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initWheels();
	}

	public HourandMinView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initWheels();
	}
	 
	//set wheel
	private void initWheels(){
		LayoutInflater.from(context).inflate(R.layout.view_autotime, 
						                     this); 
		hourWheel = (TimerWheelview) findViewById(R.id.time_hour);
		minuteWheel = (TimerWheelview) findViewById(R.id.time_minute); 
		
		Date now = new Date();
		String[] time = timeFormat.format(now).split(":");
		int hour = Integer.valueOf(time[0]).intValue();
		int minute = Integer.valueOf(time[1]).intValue();
		
		// Padding must be set before setItems, which reads it to add blank rows at each end and to
		// size the wheel.
		hourWheel.padding = 1;
		hourWheel.setItems(Arrays.asList(zeroPaddedRange(24)));
		// Takes the index within the real items; the wheel adds its own padding, so hour 9 selects
		// list entry 10.
		hourWheel.setCurrentIndex(hour);
		
		minuteWheel.padding = 1;
		minuteWheel.setItems(Arrays.asList(zeroPaddedRange(60)));
		minuteWheel.setCurrentIndex(minute);
	}
	
	public final String getTime(){
		StringBuffer result = new StringBuffer();
		// The selected items are already zero-padded strings, so hour 7 and minute 5 give 07:05.
		result.append(hourWheel.getSelectedItem()).append(":").
		      append(minuteWheel.getSelectedItem());
		return result.toString();
	}
	
	/**
	 * Returns "00" up to range-1 as strings, adding a leading zero to single digits; zero gives an
	 * empty array and a negative range gives null.
	 */
	private static String[] zeroPaddedRange(int range){
		if(range >= 0){
			String[] time = new String[range];
			for(int i = 0; i < time.length; i++)
			    time[i] = (i < 10 ? "0" : "") +
			    String.valueOf(i);
			  return time;
		}else{
			return null;
		}
	}
}
