/*
 * Parses and formats dates with SimpleDateFormat and turns the time since a date into a localized
 * relative label. Parsing defaults to the "yyyy-MM-dd HH:mm:ss" pattern, and the Calendar and Date
 * parsers swallow parse errors and return the current time instead. timeAgo calls elapsedSince,
 * which buckets the gap between a date and now into seconds, minutes, hours or days. It then picks
 * a string or plural resource for that unit. startOfDay truncates a date by formatting it with
 * zeroed time fields and parsing the result back.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.jalrovia.camerasettings.R;

public class DateUtil {

    public static Calendar parseCalendar(String s) {
        return parseCalendarWithFormat(s, "yyyy-MM-dd HH:mm:ss");
    }

    public static Calendar parseCalendarWithFormat(String s, String format) {
        // Calendar.getInstance() starts at the current time, and that value is what comes back
        // when the string does not parse.
        Calendar cal = Calendar.getInstance();
        // A new SimpleDateFormat is built on each call, in the default locale and time zone.
        DateFormat inFormat = new SimpleDateFormat(format);
        try {
            cal.setTime(inFormat.parse(s));
        } catch (ParseException e) {
        }
        return cal;
    }

    //parse from yyyy-MM-dd HH:mm:ss format
    public static Date parseDate(String s) {
        return parseDateWithFormat(s, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDateWithFormat(String s, String format) {
        // Starts as the current time, which is returned unchanged if parsing fails.
        Date date = new Date();
        DateFormat inFormat = new SimpleDateFormat(format);
        try {
            date = inFormat.parse(s);
        } catch (ParseException e) {
        }
        return date;
    }

    private static Date startOfDay(Date date) {
        // The pattern writes the literal "00:00:00" in place of the time fields, so parsing it
        // back gives local midnight of the same day.
        return DateUtil.parseDate(DateUtil.formatDate(date, "yyyy-MM-dd 00:00:00"));
    }

    public static String formatDate(Date date, String format) {
        DateFormat outFormat = new SimpleDateFormat(format);
        return outFormat.format(date);
    }

    public static String timeAgoFromString(String dtm, Context context) {
        final DateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = inFormat.parse(dtm);
            return timeAgo(date, context);
        } catch (ParseException e) {
            // An unparseable string yields an empty label rather than an error.
            return "";
        }
    }

    public static String timeAgo(Date date, Context context) {
        Pair<Integer, ElapsedUnit> elapsed = elapsedSince(date, false);
        Resources r = context.getResources();
        // Future and non-positive timestamps also land here, because elapsedSince maps them to (0,
        // SECONDS).
        if (elapsed.second == ElapsedUnit.SECONDS) {
            return r.getString(R.string.just_now);
        } else if (elapsed.second == ElapsedUnit.MINUTES) {
            return r.getString(R.string.time_ago, r.getQuantityString(R.plurals.minutes, elapsed.first, elapsed.first));
        } else if (elapsed.second == ElapsedUnit.HOURS) {
            return r.getString(R.string.time_ago, r.getQuantityString(R.plurals.hours, elapsed.first, elapsed.first));
        } else if (elapsed.second == ElapsedUnit.DAYS) {
            // Without day mode, one elapsed day means 24 to 47 hours ago, and all of it reads as
            // "yesterday".
            if (elapsed.first == 1) {
                return r.getString(R.string.yesterday);
            } else if (elapsed.first >= 15) {
                return formatDate(date, "d-MMM-yyyy");
            } else {
                return r.getString(R.string.time_ago, r.getQuantityString(R.plurals.days, elapsed.first, elapsed.first));
            }
        } else {
            return "";
        }
    }

    public static Pair<Integer, ElapsedUnit> elapsedSince(Date date, boolean day) {
        // Day mode compares calendar days: the date and now are both truncated to midnight, so
        // 23:00 yesterday and 01:00 today count as 1 day apart.
        if (day) date = startOfDay(date);
        long ts = date.getTime();
        // Values below 10^10 are taken as seconds and scaled to milliseconds: as seconds they
        // reach the year 2286, as milliseconds only April 1970.
        if (ts < 10000000000L) {
            ts *= 1000;
        }
        long now = day ? startOfDay(new Date()).getTime() : new Date().getTime();
        // A date in the future or at or before the epoch returns (0, SECONDS), which timeAgo shows
        // as "just now".
        if ((ts > now) || ts <= 0) {
            return new Pair<>(0, ElapsedUnit.SECONDS);
        }
        final long millis = now - ts;
        // Integer division floors within each unit: 90,000 ms is 1 MINUTES, and 3 days 5 hours is
        // 3 DAYS.
        if (millis < 60 * 1000) {
            return new Pair<>((int) (millis / 1000), ElapsedUnit.SECONDS);
        } else if (millis < 60 * 60 * 1000) {
            return new Pair<>((int) (millis / (60 * 1000)), ElapsedUnit.MINUTES);
        } else if (millis < 24 * 60 * 60 * 1000) {
            return new Pair<>((int) (millis / (60 * 60 * 1000)), ElapsedUnit.HOURS);
        } else {
            return new Pair<>((int) (millis / (24 * 60 * 60 * 1000)), ElapsedUnit.DAYS);
        }
    }

    public enum ElapsedUnit {
        SECONDS, MINUTES, HOURS, DAYS
    }
}
