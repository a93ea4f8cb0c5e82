package kr.co.lorribex.myasiatv.shopping.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtil {

    /** Null for a null or unparsable text. */
    public static Date stringToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // A new formatter on every call, as SimpleDateFormat is not thread-safe; parse may
            // accept trailing text after a match.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** An empty text for a null date. */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Milliseconds as "mm:ss", or "HH:mm:ss" when there are hours or withHour is set; negative
     * values count as 0. E.g. 65 000 gives "01:05", and "00:01:05" with withHour.
     */
    public static String convertPlayerTimeFormat(long millis, boolean withHour) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0, millis));
        // Hours are not wrapped at 24: 90 000 000 ms gives "25:00:00".
        long hours = seconds / 3600;
        if (withHour || hours > 0) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
        }
        // Here hours is 0, so minutes are at most 59.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
