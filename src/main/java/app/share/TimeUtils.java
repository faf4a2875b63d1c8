/*
 * Static date and duration helpers. Each formatter method builds a new SimpleDateFormat for every
 * call, using the default time zone and locale, and formats epoch milliseconds. The other methods
 * split a number of seconds, or the time left until an end time in milliseconds, into zero-padded
 * hours, minutes and seconds, or into integer day, hour, minute and second parts.
 */
package app.share;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    /**
     * Gives the full date and time of from, then only the clock time of to, so the pattern is
     * yyyy/MM/dd HH:mm-HH:mm and the date of to is dropped.
     */
    public static String formatRange(long from,long to) {
        Date old=new Date(from);
        Date _old=new Date(to);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy/MM/dd HH:mm");
        SimpleDateFormat f2=new SimpleDateFormat("HH:mm");
        String fromStr=simpleDateFormat.format(old);
        String toStr=f2.format(_old);
        return fromStr+"-"+toStr;
    }

    /**
     * Hours wrap at 24, so 90061 seconds gives {"01","01","01"} and the whole day is lost.
     * Negative input gives all zeros.
     */
    public static String[] toTimeParts(long seconds) {
        long hour = seconds / 60 / 60 % 24;
        long minute = seconds / 60 % 60;
        long second = seconds % 60;
        if (seconds < 0) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        return new String[]{hour > 9 ? hour + "" : "0" + hour, minute > 9 ? minute + "" : "0" + minute, second > 9 ? second + "" : "0" + second};
    }

    /**
     * Keeps the days: 90061 seconds gives {1, 1, 1, 1}. Negative input is not clamped, so its
     * parts come out zero or negative.
     */
    public static int[] toDhms(long seconds) {
        long _minute = seconds / 60;
        long _hour = _minute / 60;
        long day = _hour / 24;
        long hour = _hour % 24;
        long minute = _minute % 60;
        long second = seconds % 60;
        return new int[]{(int) day, (int) hour, (int) minute, (int) second};
    }

    public static String formatDateTime(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    public static String formatDate(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        // The pattern ends with a space, so the returned string does too.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        return simpleDateFormat.format(date);
    }

    public static String formatHourMinute(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(date);
    }

    /**
     * Uses underscores between fields where the other formats use colons.
     */
    public static String formatFileTime(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH_mm_ss");
        return simpleDateFormat.format(date);
    }

    public static String formatMonthDay(long currentTimeMillis) {
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * The argument is an end time in epoch milliseconds, and the time still remaining is worked
     * out from the current time. For example, 3,723,000 ms left gives 62 minutes, which is hour 1,
     * minute 2 and second 3, so "01:02:03". Hours wrap at 24, and a time already past gives
     * "00:00:00".
     */
    public static String formatCountdown(long secondsWillEnd) {
        long seconds = secondsWillEnd - System.currentTimeMillis();
        long _minute = seconds / 1000 / 60;
        long hour = _minute / 60 % 24;
        long minute = _minute % 60;
        long second = seconds / 1000 % 60;
        String Str = "";
        if (seconds < 0) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        if (hour > 9) {
            Str += hour + ":";
        } else {
            Str += "0" + hour + ":";
        }
        if (minute > 9) {
            Str += minute + ":";
        } else {
            Str += "0" + minute + ":";
        }

        if (second > 9) {
            Str += second;
        } else {
            Str += "0" + second;
        }
        return Str;
    }

    /**
     * Formats the date and then splits it on "/", giving {year, month, day} with the month counted
     * from 1.
     */
    public static int[] toYmdInts(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        String result = simpleDateFormat.format(date);
        String[] strings = result.split("/");
        return new int[]{Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2])};
    }

    /**
     * Uses the same arithmetic and clamping as formatCountdown, but returns the three padded
     * fields as an array instead of joining them.
     */
    public static String[] toCountdownParts(long secondsWillEnd) {
        long seconds = secondsWillEnd - System.currentTimeMillis();
        long _minute = seconds / 1000 / 60;
        long hour = _minute / 60 % 24;
        long minute = _minute % 60;
        long second = seconds / 1000 % 60;
        if (seconds < 0) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        return new String[]{hour > 9 ? hour + "" : "0" + hour, minute > 9 ? minute + "" : "0" + minute, second > 9 ? second + "" : "0" + second};
    }
}
