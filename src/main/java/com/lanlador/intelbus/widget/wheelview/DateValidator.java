/*
 * Checks that a whole string matches a SimpleDateFormat pattern under strict, non-lenient parsing,
 * returning false for null input or any parse failure.
 */
package com.lanlador.intelbus.widget.wheelview;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

//format validater
public final class DateValidator {
	  
    public static boolean isValidDate(String str, String pattern) {

        boolean valid;

        if (str == null) {
             valid = false;
        } else {
            // An invalid pattern throws here, outside the try block, instead of returning false.
            SimpleDateFormat formatter = new SimpleDateFormat(pattern);
            formatter.setLenient(false);
            try {
                ParsePosition pos = new ParsePosition(0);
                // A failed parse returns null, and formatting null throws, which the catch below
                // turns into false.
                formatter.format(formatter.parse(str, pos));
                // The parse stops at the first character it cannot use, so any trailing extra text
                // leaves the index short of the length and fails.
                valid = pos.getIndex() == str.length();
            } catch (Exception ex) {
                valid = false;
            }
        }

        return valid;
    }
}
