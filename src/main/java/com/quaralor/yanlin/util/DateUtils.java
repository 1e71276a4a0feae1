/*
 * Converts between java.util.Date values, epoch numbers and text using the pattern constants
 * below, and builds rough Chinese "time ago" labels. The long-based methods use different units.
 * Some multiply by 1000 and so expect epoch seconds. Others pass the value straight to Date and
 * expect milliseconds. Most formatters build a fresh SimpleDateFormat per call, while a group of
 * Date-based helpers reuse static formatter fields. The parse helpers report failure in different
 * ways: a null result, the current time, or a thrown ParseException, depending on the method.
 */
package com.quaralor.yanlin.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期time工具类
 */
public class DateUtils {
    private static final String TAG = "DateUtils";

    public static final String DF_YYYY = "yyyy";
    public static final String DF_YYYY_MM = "yyyy-MM";
    public static final String DF_MM_DD = "MM月dd日";
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    public static final String DF_YYYY_MM_DD_dian = "yyyy.MM.dd";
    public static final String DF_YYYY_MM_DD_CN = "yyyy年MM月dd日";
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String DF_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String DF_YYYY_MM_DD_HH = "yyyy-MM-dd HH";
    public static final String DF_HH_MM_SS = "HH:mm:ss";
    public static final String DF_HH_MM = "HH:mm";

    public static final String DF_YYYY_MM_DD_HH_MM2 = "yyyy.MM.dd HH:mm";
    public static final String DF_YYYY_MM_DD2 = "yyyy.MM.dd";

    /**
     * These are millisecond units used only by formatFriendly. MINUTE, HOUR and DAY fit in int
     * arithmetic, but MONTH (2,678,400,000) is larger than the int range, so it needs the long
     * literal.
     */
    private static final long MINUTE = 60 * 1000;
    private static final long HOUR = 60 * 60 * 1000;
    private static final long DAY = 24 * 60 * 60 * 1000;
    /**
     * A month is fixed at 31 days and a year at 12 such months (372 days), so the labels from
     * formatFriendly are only approximate.
     */
    private static final long MONTH = 31 * 24 * 60 * 60 * 1000L;
    private static final long YEAR = 12 * 31 * 24 * 60 * 60 * 1000L;

    /**
     * These formatter instances are shared across calls by the Date-based helpers further down.
     * The second formatter writes a two-digit year.
     */
    private static SimpleDateFormat second = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
    private static SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat detailDay = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private static SimpleDateFormat tempTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat excelDate = new SimpleDateFormat("yyyy/MM/dd");

    public static String formatFriendly(Date date) {
        if (date == null) {
            return null;
        }
        // A date in the future gives a negative diff, which passes no threshold and falls through
        // to 刚刚.
        long diff = new Date().getTime() - date.getTime();
        long r = 0;
        // Thresholds are tested from largest to smallest with strict greater-than, so a gap of
        // exactly one minute still reads 刚刚. For example, 90 minutes (5,400,000 ms) fails DAY,
        // passes HOUR and gives 5,400,000 / 3,600,000 = 1, which reads 1个小时前.
        if (diff > YEAR) {
            r = (diff / YEAR);
            return r + "年前";
        }
        if (diff > MONTH) {
            r = (diff / MONTH);
            return r + "个月前";
        }
        if (diff > DAY) {
            r = (diff / DAY);
            return r + "天前";
        }
        if (diff > HOUR) {
            r = (diff / HOUR);
            return r + "个小时前";
        }
        if (diff > MINUTE) {
            r = (diff / MINUTE);
            return r + "分钟前";
        }
        return "刚刚";
    }

    /**
     * dataformrt
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        // The argument is epoch seconds and is multiplied by 1000 before building the Date. The
        // methods from formatDay onward take milliseconds directly.
        return fmt.format(new Date(time * 1000));
    }

    /**
     * dataformrt
     */
    public static String formatDateTimeDF_MM_DD(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_MM_DD);
        return fmt.format(new Date(time * 1000));
    }

    /**
     * This takes the same seconds-based input as formatDateTime(long) and renders it with dots
     * between the year, month and day.
     */
    public static String formatDateTimeDian(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_dian);
        return fmt.format(new Date(time * 1000));
    }

    /**
     * dataformrt
     */
    public static String formatDateTimeDay(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM);
        return fmt.format(new Date(time * 1000));
    }

    public static String formatDateTimeDayH(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_HH);
        return fmt.format(new Date(time * 1000));
    }

    /**
     * dataformrt
     */
    public static String formatDateTimeDay2(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM2);
        return fmt.format(new Date(time * 1000));
    }

    public static String formatDay(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_dian);
        // This takes milliseconds, not seconds, even though it gives the same dotted pattern as
        // formatDateTimeDian.
        return fmt.format(new Date(time));
    }

    public static String formatYearM(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM);
        return fmt.format(new Date(time));
    }

    public static String formatYear(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY);
        return fmt.format(new Date(time));
    }


    /**
     * dataformrt
     */
    public static String formatDateTimeCN(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_YYYY_MM_DD_CN);
        return fmt.format(new Date(time));
    }

    /**
     * dataformrt
     */
    public static String formatDateTimeHHSS(long time) {
        SimpleDateFormat fmt = new SimpleDateFormat(DF_HH_MM_SS);
        return fmt.format(new Date(time));
    }

    /**
     * dataformrt
     */
    public static String formatDateTime(long time, String df) {
        // Here time is in milliseconds, and df may be any SimpleDateFormat pattern, such as one of
        // the DF_ constants.
        SimpleDateFormat fmt = new SimpleDateFormat(df);
        return fmt.format(new Date(time));
    }

    /**
     * dataformrt
     */
    public static String formatDateTime(Date time, String df) {
        SimpleDateFormat fmt = new SimpleDateFormat(df);
        return fmt.format(time);
    }

    /**
     * 解析字符串内容为 日期形式
     */
    public static java.util.Date parseDate(String sDate) {

        DateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS);
        java.util.Date myDate;
        try {
            // The input must be in the full yyyy-MM-dd HH:mm:ss form. A ParseException is logged
            // and becomes a null return, so callers must check for null.
            myDate = format.parse(sDate);
        } catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
            myDate = null;
        }
        return myDate;
    }

    /**
     * 解析字符串内容为 日期形式
     */
    public static java.util.Date parseDate2(String sDate) {

        DateFormat format = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM);
        java.util.Date myDate;
        try {
            // This works like parseDate, but the pattern has no seconds field.
            myDate = format.parse(sDate);
        } catch (ParseException e) {
            Log.v(TAG, "parseDate failed !");
            myDate = null;
        }
        return myDate;
    }

    /**
     * 获取当前时间
     */
    public static java.util.Date gainCurrentDate() {
        return new java.util.Date();
    }

    /**
     * 判断日期
     */
    public static boolean compareDate(Date startDate, Date endDate) {
        boolean isCompare = false;
        try {
            // Both dates are rendered in the same fixed-width, zero-padded pattern, so comparing
            // the strings alphabetically matches chronological order. Milliseconds are dropped, so
            // two dates within the same second count as equal and give true.
            String dateA = formatDateTime(startDate, DF_YYYY_MM_DD_HH_MM_SS);
            String dateB = formatDateTime(endDate, DF_YYYY_MM_DD_HH_MM_SS);
            if (dateA.compareTo(dateB) <= 0) {
                isCompare = true;
            }
        } catch (Exception ex) {
            // Any exception while formatting is logged and leaves the result false.
            Log.e("", "比较失败，原因：" + ex.getMessage());
        }
        return isCompare;
    }

    /**
     * 加几个小时
     */
    public static Date addDateTime(Date date, double hours) {
        // A null date or a negative number of hours returns the input unchanged. Fractional hours
        // work, e.g. 1.5 hours adds (long) 5,400,000.0 ms.
        if (date == null || hours < 0) {
            return date;
        }
        return new Date(date.getTime() + (long) (hours * 60 * 60 * 1000));
    }

    /**
     * 减几个小时
     */
    public static Date subDateTime(Date date, double hours) {
        // This mirrors addDateTime. A negative amount is not treated as an addition and returns
        // the date unchanged.
        if (date == null || hours < 0) {
            return date;
        }
        return new Date(date.getTime() - (long) (hours * 60 * 60 * 1000));
    }

    /**
     * 日期格式 yyyy/MM/dd
     */
    public static String formatDateForExcelDate(Date date) {

        String result = "";
        result = excelDate.format(date);

        return result;
    }

    /**
     * for path
     */
    public static String formatDateForFileName(Date date) {
        String result = "";
        // The pattern uses hyphens instead of spaces and colons, so the result can be used as part
        // of a file name.
        result = fileName.format(date);
        return result;
    }

    /**
     * 具体到秒
     */
    public static String formatDateSecond(Date date) {
        String result = "";
        result = second.format(date);
        return result;
    }

    public static String tempDateSecond(Date date) {
        String result = "";
        result = tempTime.format(date);
        return result;
    }

    public static Date tempDateSecond(String date) {
        try {
            // Unlike parseDate, a string that does not match yyyy-MM-dd HH:mm:ss falls back to the
            // current time instead of null, so the caller cannot see the failure.
            return tempTime.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }


    public static String formatDateDay(Date date) {
        String result = "";
        result = day.format(date);
        return result;
    }

    public static String formatDateDetailDay(Date date) {
        String result = "";
        result = detailDay.format(date);
        return result;
    }

    /**
     * 数字转换
     */
    public static String formatNumber(double value) {
        DecimalFormat format = new DecimalFormat();
        format.applyPattern("#0.00");
        // The result always has two decimals and at least one integer digit: 3.14159 gives 3.14
        // and 0.5 gives 0.50.
        return format.format(value);
    }

    /**
     * 转换日期格式
     */
    public static Date formateDate(String date) throws Exception {
        // This uses the shared day formatter, and a string that does not match throws
        // ParseException to the caller. parseStringToDate below behaves the same way.
        return day.parse(date);
    }

    /**
     * 转换日期
     */
    public static Date parseStringToDate(String time) throws Exception {
        return day.parse(time);
    }

    public static String formatDoubleNumber(double size) {
        // The value is rounded to a whole number with no decimal part, e.g. 2.7 gives 3.
        return new DecimalFormat("#").format(size);
    }

    public static boolean timeCompare(String time1, String time2) {
        boolean bool = false;
        // If either string fails to parse, parseDate returns null and the getTime call throws. The
        // catch then returns false.
        try {
            //解析第一个时间
            final Date currentTime = parseDate(time1);

            //解析第二个时间
            final Date enddate = parseDate(time2);

            //第一个时间的毫秒值
            final long currentTimemillion = currentTime.getTime();

            //第二个时间的毫秒值
            final long endmillion = enddate.getTime();

            // The result is true only when time2 is strictly later than time1; equal times give
            // false.
            bool = (endmillion - currentTimemillion) > 0;

        } catch (Exception e) {
            e.printStackTrace();
            return bool;
        }
        return bool;
    }


}
