package app.core.base.misc.common;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtils {

    /** The current time in the device's 12- or 24-hour format. */
    public static String getCurrentTimeString(Context context) {
        return DateFormat.getTimeFormat(context).format(new Date());
    }

    /** Turns Date.toString() output ("Sat Dec 12 18:25:09 UTC 2026") into "Sat, 12 Dec 2026". */
    public static String formatDate(String date) throws ParseException {
        // Parses with Locale.US so English day and month names parse on any device. Input in
        // another shape throws ParseException.
        Date parsed = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(date);
        // The output uses the device locale, so day and month names follow the device language.
        return new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(parsed);
    }
}
