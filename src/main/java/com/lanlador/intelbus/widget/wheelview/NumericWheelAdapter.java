/*
 * A WheelAdapter over the consecutive integers from minValue to maxValue inclusive, defaulting to
 * 0..9. Items are plain decimal strings because format is set to null in the only constructor that
 * assigns fields.
 */
package com.lanlador.intelbus.widget.wheelview;

/**
 * Numeric Wheel adapter.
 */
public final class NumericWheelAdapter implements WheelAdapter {

    private int minValue;	
    private int maxValue;   
    private String format;  
 
    public NumericWheelAdapter() {
        this(0, 9);
    }

    public NumericWheelAdapter(int minValue, int maxValue) { 
        this(minValue, maxValue, (byte) 0);
    }

    private NumericWheelAdapter(int minValue, int maxValue, byte b) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = null;
    }

    @Override
    public final int getMaxTextLength() {
        // Takes the length of the larger magnitude and adds one for a minus sign when minValue is
        // negative: -15..9 gives "15", length 2, plus 1 = 3.
        int maxValueLength = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue))).length();
        return minValue < 0 ? maxValueLength + 1 : maxValueLength;
    }

    @Override
    public final int getItemCount() {
        // Inclusive count, so 0..9 gives 10; a maxValue below minValue gives zero or a negative
        // count.
        return maxValue - minValue + 1;
    }

    @Override
    public final String getItem(int index) {
        // Out-of-range indices return null instead of throwing.
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
}
