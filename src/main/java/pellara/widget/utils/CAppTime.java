package pellara.widget.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time texts of the old program. Server times come as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
public final class CAppTime {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private CAppTime() {
    }

    private static SimpleDateFormat format(String pattern, TimeZone zone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(zone);
        return format;
    }

    private static Date parseUtc(String time, String pattern) throws ParseException {
        return format(pattern, TimeZone.getTimeZone("UTC")).parse(time);
    }

    /**
     * Reads [time] (in [inputFormat], UTC) and writes it in [outFormat] in [timeZone]; the input
     * itself when it can't be read.
     */
    public static String covertWithTimeZone(String time, String timeZone, String inputFormat, String outFormat) {
        try {
            return format(outFormat, TimeZone.getTimeZone(timeZone)).format(parseUtc(time, inputFormat));
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * "just now", "5 minutes ago", "3 hours ago", "2 days ago", else the local date.
     */
    public static String calculatePassTimeIgnoreTimeZone(String time) {
        if (time == null || time.isEmpty()) return "";
        Date date;
        try {
            date = parseUtc(time, SERVER_FORMAT);
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        long hours = minutes / 60;
        if (hours < 24) return hours + (hours == 1 ? " hour ago" : " hours ago");
        long days = hours / 24;
        if (days < 7) return days + (days == 1 ? " day ago" : " days ago");
        return format("MMM d, yyyy", TimeZone.getDefault()).format(date);
    }

    /**
     * "MMM d, h:mm a - h:mm a" for a same-day range, else both full dates, in the device zone.
     */
    public static String covertToDuration(String start, String end) {
        try {
            Date from = parseUtc(start, SERVER_FORMAT);
            Date to = parseUtc(end, SERVER_FORMAT);
            TimeZone zone = TimeZone.getDefault();
            boolean sameDay = format("yyyyMMdd", zone).format(from).equals(format("yyyyMMdd", zone).format(to));
            return format("MMM d, h:mm a", zone).format(from) + " - "
                    + format(sameDay ? "h:mm a" : "MMM d, h:mm a", zone).format(to);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentTime() {
        return format(SERVER_FORMAT, TimeZone.getDefault()).format(new Date());
    }
}
