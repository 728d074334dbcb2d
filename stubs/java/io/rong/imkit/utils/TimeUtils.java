// Stand-in for the RongCloud IM kit's io.rong.imkit.utils.TimeUtils: formats a time in milliseconds with a date pattern.
package io.rong.imkit.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String fromatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
