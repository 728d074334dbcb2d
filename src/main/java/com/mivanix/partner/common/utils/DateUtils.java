/*
 * Static helpers that parse, format and compare date strings and timestamps with SimpleDateFormat
 * and Calendar, and turn them into Chinese display labels such as 刚刚, 昨天 and 今天. Each call builds
 * its own formatter, so no formatter state is shared between the methods. The relative-label
 * methods first parse the input string to epoch millis and then compare it with day boundaries
 * from getDayStartMillisOffset. Several methods add EncryptedData.timeOffSet to the device clock;
 * getNowDateTime, getTodayStartDate and the Calendar-based day helpers use the device clock alone.
 * Most parse failures are caught, and the method then returns a fallback: the input, an empty
 * string, -1, or a label for millis 0.
 */
package com.mivanix.partner.common.utils;

import android.text.TextUtils;

import com.mivanix.partner.common.http.newnet.base.net.EncryptedData;
import com.mivanix.partner.common.utils.config.ConfigManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具类
 */

public class DateUtils {

    public static final String CHINESE_DATE_FORMAT = "yyyy  MM月dd日";

    public static final String CHINESE_MONTH_DAY_FORMAT = "MM月dd日";

    public static final String MONTH_DAY_DOT_FORMAT = "MM.dd";

    /**
     * 日期格式:字符串通用格式:yyyy:yyyy-MM-dd
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /**
     * 点式日期格式:字符窜通用格式:yyyy:yyyy.MM.dd
     */
    public static final String DATE_DOT_FORMAT = "yyyy.MM.dd";

    /**
     * 日期格式:yyyy-MM-dd HH:mm:ss.SSS
     */
    public static final String DATE_TIME_MILLIS_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    /**
     * 日期格式:yyyy-MM-dd HH:mm:ss
     */
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 点式日期格式:yyyy.MM.dd HH:mm:ss
     */
    public static final String DATE_TIME_DOT_FORMAT = "yyyy.MM.dd HH:mm:ss";

    public static final String YEAR_MONTH_FORMAT = "yyyy-MM";
    private static final long ONE_MINUTE_MILLIS = 60 * 1000;//一分钟的毫秒数
    private static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;//一小时的毫秒数
    private static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;//一天的毫秒数
    private static final long ONE_MONTH_MILLIS = 31 * ONE_DAY_MILLIS;//一个月的毫秒数
    /**
     * 372 days is twelve 31-day months; getTimeAgoDescription uses it as the cut-off for the
     * yyyy-MM-dd form.
     */
    private static final long ROUGH_YEAR_MILLIS = 372 * ONE_DAY_MILLIS;//一年的毫秒数
    public static SimpleDateFormat DEFAULT_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static final String CHINESE_YEAR_DATE_FORMAT = "yyyy年MM月dd日";

    /**
     * @return 当前日期 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @param timeMillis 时间戳
     * @return 指定时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatDateTime(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        return sdf.format(new Date(timeMillis));
    }

    /**
     * 将日期时间字符串转换为yyyy-MM-dd HH:mm:ss格式
     *
     * @param dateTime yyyy-MM-dd HH:mm:ss或yyyy-MM-dd hh:mm:ss:ms
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String normalizeDateTime(String dateTime) {
        // Empty input returns "" before parsing is tried.
        if (CommonUtils.isEmpty(dateTime)) return "";
        long time;
        try {
            // SimpleDateFormat.parse(String) stops reading after the pattern is matched, so an
            // input of yyyy-MM-dd HH:mm:ss:SSS also parses and its millisecond suffix is dropped
            // when it is formatted again.
            time = parseDateTimeToMillis(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that does not parse is returned unchanged, not as "".
            return dateTime;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT);
        return sdf.format(new Date(time));
    }

    /**
     * 是否是当天
     *
     * @param clickTime 时间毫秒
     * @return
     */
    public static boolean isToday(long clickTime) {
        // The first 10 characters of the yyyy-MM-dd HH:mm:ss:SSS form are the yyyy-MM-dd date, so
        // only the calendar day is compared with the current day, never the time.
        String clickDate = formatDateTimeMillis(clickTime).substring(0, 10);
        String currentDate = getNowDateTime().substring(0, 10);
        if (clickDate.equals(currentDate)) {
            return true;
        }
        return false;
    }

    /**
     * 是否当天,"yyyy-MM-dd HH:mm:ss"格式
     */
    public static boolean isTodayString(String clickTime) {
        // At least 11 characters are required so that substring(0, 10) is safe; only the
        // yyyy-MM-dd prefix is compared.
        if (CommonUtils.isEmpty(clickTime) || clickTime.length() < 11) return false;
        String clickDate = clickTime.substring(0, 10);
        String currentDate = getNowDateTime().substring(0, 10);
        if (clickDate.equals(currentDate)) {
            return true;
        }
        return false;
    }

    /**
     * 格式化时间
     *
     * @param timeMillis
     * @return
     */
    public static String formatDateTimeMillis(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return sdf.format(new Date(timeMillis));
    }

    /**
     * 按指定格式格式化时间戳
     *
     * @param timeMillis 时间戳
     * @param format     格式
     */
    public static String formatTimestamp(long timeMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeMillis));
    }


    /**
     * @return 今天凌晨0点 yyyy-MM-dd HH:mm:ss:SSS
     */
    public static String getNowDateTimeMillis() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        // The result is today's midnight from getTodayStartDate, not the current time.
        return sdf.format(getTodayStartDate());
    }

    /**
     * 获取n天前的凌晨0点时间戳
     *
     * @param days
     * @return
     */
    public static String getDaysAgoStart(int days) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(new Date());

        // A negative days value moves the date forward; Calendar carries the change across month
        // and year ends, e.g. 3 days before the 2nd falls on the 29th, 30th or 31st of the
        // previous month.
        rightNow.add(Calendar.DAY_OF_MONTH, -days);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);

        return sdf.format(rightNow.getTime());
    }

    /**
     * 获取n天前的凌晨0点按指定格式显示的字符串
     *
     * @param days
     * @return
     */
    public static String getDaysAgoStartWithFormat(int days, String formatStr) {

        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(new Date());

        // The hour, minute and second are zeroed after the day shift; a formatStr without time
        // fields makes that zeroing invisible in the output.
        rightNow.add(Calendar.DAY_OF_MONTH, -days);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);

        return sdf.format(rightNow.getTime());
    }

    /**
     * 获取n天前的凌晨0点Calendar
     *
     * @param days
     * @return
     */
    public static Calendar getDaysAgoStartCalendar(int days) {
        // Same day arithmetic as getDaysAgoStart, but the Calendar is handed back so the caller
        // can keep adjusting it.
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(new Date());

        rightNow.add(Calendar.DAY_OF_MONTH, -days);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);

        return rightNow;
    }


    /**
     * 获取某日期前n天凌晨0点的格式化字符串
     *
     * @param days
     * @param date
     * @param formatStr
     * @return
     */
    public static String getDaysAgoStartFromString(int days, String date, String formatStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);

        Calendar rightNow = Calendar.getInstance();
        try {
            // If date does not parse, the Calendar keeps the current time, so the result is
            // counted back from today instead of from date.
            rightNow.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        rightNow.add(Calendar.DAY_OF_MONTH, -days);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);

        // The output is formatted with the same formatStr that was used for parsing.
        return sdf.format(rightNow.getTime());

    }

    /**
     * 将传入的日期字符串根据传入的fromformat转换为toformat的格式
     *
     * @param date       日期字符串
     * @param fromformat 原格式
     * @param toformat   要转换的格式
     * @return
     */
    public static String convertDateFormat(String date, String fromformat, String toformat) {
        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(fromformat);
        SimpleDateFormat sdfto = new SimpleDateFormat(toformat);
        try {
            // On a parse failure result stays "", so callers receive an empty string rather than
            // an exception.
            result = sdfto.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 格式化点格式的日期
     *
     * @param date
     * @param format
     * @return
     */
    public static String formatDotDateWithPattern(String date, String format) {
        if (CommonUtils.isEmpty(date)) return "";
        SimpleDateFormat fromFormat = new SimpleDateFormat(DATE_DOT_FORMAT);
        SimpleDateFormat toFormat = new SimpleDateFormat(format);
        Date origin = null;
        try {
            // Input must be in yyyy.MM.dd form; the output pattern is free.
            origin = fromFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return date;
        }
        return toFormat.format(origin);
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getCurrentTime() {
        // Returns only the current day as yyyy-MM-dd, with no time part.
        return formatDate(new Date());
    }

    /**
     * 将时间按指定格式转换为字符串
     *
     * @return
     */
    public static String formatDateWithPattern(String format, Date date) {
        // Locale.CHINA is fixed here and in parseDate, while most other formatters in this class
        // use the default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(date);
    }

    /**
     * 将时间转换为字符串yyyy-MM-dd
     *
     * @return
     */
    public static String formatDate(Date date) {
        return formatDateWithPattern(DATE_FORMAT, date);
    }

    /**
     * 按指定格式将字符串解析为日期
     */
    public static Date parseDate(String format, String strDate) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.parse(strDate);
    }

    /**
     * 获取昨天，今天的时间显示差异
     *
     * @param time "yyyy-MM-dd"
     * @return
     */
    public static String getShortRelativeDate(String time) {
        // Strings of 10 characters or fewer are returned untouched; longer ones are passed on
        // whole so that their time part can be read.
        if (!TextUtils.isEmpty(time) && time.length() > 10) {
            return getRelativeDayDisplay(time);
        }

        return time;
    }

    /**
     * 显示年月日内相对日期的字符串
     *
     * @param strDate 2015-03-04格式
     * @return
     */
    public static String getRelativeDayDisplay(String strDate) {
        if (TextUtils.isEmpty(strDate)) return "";

        // At least yyyy-MM-dd HH:mm (16 characters) is needed, because the date and the HH:mm part
        // are read by fixed offsets.
        if (strDate.length() < 16) return strDate;

        String strNow = getNowDateTime();
        String mNowYear = strNow.substring(0, 4);
        String mNowMonth = strNow.substring(5, 7);  // 2015/09/30 12:20:56
        String mNowDay = strNow.substring(8, 10);

        String selectedYear = strDate.substring(0, 4);
        String selectedMonth = strDate.substring(5, 7);  // 2015/09/30 12:20
        String selectedDay = strDate.substring(8, 10);
        String selectedDate = strDate.substring(0, 10);
        String selectedTime = strDate.substring(11, 16);

        // Only the same year and month are relabelled: with today the 30th, an input on the 29th
        // becomes "昨天 ", the 30th at 08:15 becomes "08:15", and the 27th or any other month stays
        // as the yyyy-MM-dd date. Non-digit characters at these offsets make Integer.parseInt
        // throw.
        if (Integer.parseInt(mNowYear) == Integer.parseInt(selectedYear) && Integer.parseInt(mNowMonth) == Integer.parseInt(selectedMonth)) {
            if (Integer.parseInt(mNowDay) > Integer.parseInt(selectedDay)) {
                if (Integer.parseInt(mNowDay) - Integer.parseInt(selectedDay) <= 1) {
                    selectedDate = "昨天 ";
                }
            } else {
                selectedDate = selectedTime;
            }
        }
        return selectedDate;
    }

    /**
     * 日期转换为毫秒
     *
     * @throws ParseException
     */
    public static long parseDateTimeToMillis(String timeString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.CHINA);
        // The input must begin with yyyy-MM-dd HH:mm:ss; a ParseException is passed to the caller.
        return sdf.parse(timeString).getTime();
    }

    /**
     * 时间转毫秒
     *
     * @throws ParseException
     */
    public static long parseTimeMillis(String format, String timeString) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        return sdf.parse(timeString).getTime();
    }

    /**
     * 获取今天的开始时间
     *
     * @return
     */
    public static Date getTodayStartDate() {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(new Date());
        // Hour, minute and second are zeroed but MILLISECOND is left as it is; unlike
        // getDayStartMillisOffset, no time offset is applied.
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);

        return rightNow.getTime();
    }

    public static Date getYesterdayDate() {

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        // Calendar is lenient by default, so day 0 rolls over to the last day of the previous
        // month; the current time of day is kept.
        calendar.set(Calendar.DATE, day - 1);
        return calendar.getTime();
    }

    /**
     * 计算指定时间到今天经过了多少天
     *
     * @param date
     * @return
     */
    public static int getDaysSince(String date) {
        if (CommonUtils.isEmpty(date)) return -1;
        long timeMillis;
        try {
            // Only yyyy-MM-dd HH:mm:ss input is accepted; empty or unparsable input gives -1.
            timeMillis = parseDateTimeToMillis(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        long todayStart = getTodayStartDate().getTime();

        long diff = todayStart - timeMillis;
        // Whole seconds (dropping the milliseconds today's start keeps) are divided into days, and
        // the fraction is rounded up: any time yesterday gives 1, an input 30 hours before today's
        // midnight gives 2, any time today gives 0, and a time on a later day a negative number.
        int diffDays = (int) Math.ceil(diff / 1000L / (60d * 60 * 24));
        return diffDays;
    }

    /**
     * 获取当周大数据计算的起始时间
     *
     * @return
     */
    public static String getLargeDataCycleStartDate() {

        // Both values come from the config map as strings: a start date in yyyy.MM.dd form and a
        // cycle length in days.
        String mConfigStartDate = ConfigManager.getInstance().loadConfigMap().get("LargeDataStartTime");
        String mConfigDays = ConfigManager.getInstance().loadConfigMap().get("LargeDataCalculationStep");

        try {
            int days = Integer.valueOf(mConfigDays);

            SimpleDateFormat dotSdf = new SimpleDateFormat(DateUtils.DATE_DOT_FORMAT, Locale.CHINA);
            // The start date parses to its midnight, so every cycle boundary also falls on a
            // midnight a whole number of cycles after it.
            long mMillis = dotSdf.parse(mConfigStartDate).getTime();  //计算的起始日均为指定days天的倍数

            long now = System.currentTimeMillis() + EncryptedData.timeOffSet; //应用服务器时间

            long millisOffset = now - mMillis;
            long millisInCycle = days * 24 * 60 * 60 * 1000;

            // Subtracting the remainder moves now back to the latest boundary: with a 7-day step
            // and now 10 days and 5 hours after the start, the remainder is 3 days and 5 hours, so
            // the cycle start is the start date plus 7 days.
            long cycleStart = now - millisOffset % millisInCycle;

            String resultStr = dotSdf.format(new Date(cycleStart));
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing or unparsable config value, or any other exception, yields the placeholder
        // "--".
        return "--";
    }

    /**
     * 获取以当天凌晨为准，距今天offset天的凌晨时间戳
     *
     * @param offset
     * @return
     */
    public static long getDayStartMillisOffset(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The day is derived from the offset-adjusted clock; DAY_OF_YEAR addition carries across
        // year ends, and MILLISECOND is also cleared so the result is an exact midnight.
        calendar.setTime(new Date(System.currentTimeMillis() + EncryptedData.timeOffSet));
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * 如果日期距今超过约360天，返回按中文显示的年月日
     *
     * @param dateStr
     * @param pattern
     */
    public static String formatChineseDateIfOld(String dateStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = sdf.parse(dateStr);
            long timeMillis = date.getTime();
            long now = System.currentTimeMillis() + EncryptedData.timeOffSet;
            // Dividing by 360 before comparing with one day means the condition holds once the age
            // exceeds 360 days.
            if ((now - timeMillis) / 360L > ONE_DAY_MILLIS) {  //超过约360天
                String dataArray[] = dateStr.split("-");
                // Assumes dateStr starts with dash-separated year, month and day, e.g. yyyy-MM-dd
                // HH:mm becomes yyyy年MM月dd日; any exception, including a short split, returns
                // dateStr unchanged.
                String datePart = dataArray[0].concat("年").concat(dataArray[1]).concat("月").concat(dataArray[2].substring(0, 2)).concat("日");
                return datePart;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 格式化相对日期文字：
     * 两天前没有
     * 昨天
     * 时：00：00昨天之后
     *
     * @param dateStr
     */
    public static String formatRelativeDate(String dateStr, String pattern) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = sdf.parse(dateStr);
        long timeMillis = date.getTime();

        String chineseDateStr = formatChineseDateIfOld(dateStr, pattern);

        // The 年 character is how the older-than-360-days result is recognised; for shorter ages
        // formatChineseDateIfOld returns the input, which contains no 年.
        if (chineseDateStr.contains("年")) {
            return chineseDateStr;
        } else {
            // Buckets are split at midnights: before yesterday gives MM月dd日, yesterday gives 昨天,
            // and today gives HH:mm.
            if (timeMillis < getDayStartMillisOffset(-1)) {
                String dataArray[] = dateStr.split("-");
                String datePart = dataArray[1].concat("月").concat(dataArray[2].substring(0, 2)).concat("日");
                return datePart;
            } else if (timeMillis >= getDayStartMillisOffset(-1) && timeMillis < getDayStartMillisOffset(0)) {
                return "昨天";
            } else if (timeMillis >= getDayStartMillisOffset(0) && timeMillis < getDayStartMillisOffset(1)) {
                String dataArray[] = dateStr.split(":");
                // For input yyyy-MM-dd 14:05:30, splitting on ':' gives parts ending in 14, then
                // 05, so the result is 14:05; this needs the hour at characters 11 to 13.
                String hourAndMin = dataArray[0].substring(11, 13).concat(":").concat(dataArray[1]);
                return hourAndMin;
            }
        }
        // Times from tomorrow onward match no bucket and return "".
        return "";
    }

    public static Boolean isNotCurrentYear(String time) {
        String current = getNowDateTimeMillis();
        if (CommonUtils.isEmpty(current)) return false;
        // The year comes from today's midnight string; time is expected to be a four-digit year,
        // and any other text counts as not the current year.
        String curYear = current.substring(0,4);
        return (!curYear.equals(time));

    }

    /**
     * 格式化相对日期文字：
     * 两天前没有
     * 昨天
     * 时：00：00昨天之后
     * 非今年：yyyy.MM.dd 时间
     *
     * @param dateStr
     */
    public static String formatRelativeDateTime(String dateStr, String pattern) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = sdf.parse(dateStr);
        long timeMillis = date.getTime();

        String chineseDateStr = formatChineseDateIfOld(dateStr, pattern);


        // The parsed date is rendered again with pattern; the text after the first space of this
        // result supplies the time shown in every branch.
        String originalStr =  formatDateWithPattern(pattern, date);

        //日期不是当前年

        if (isNotCurrentYear(originalStr.substring(0, 4))) {
            String dataArray[] = originalStr.split("-");
            // A date outside the current year becomes yyyy.MM.dd followed by the time part, e.g.
            // yyyy-MM-dd 09:30:00 gives yyyy.MM.dd 09:30:00 when pattern is yyyy-MM-dd HH:mm:ss.
            return dataArray[0].concat(".").concat(dataArray[1].concat(".").concat(dataArray[2].substring(0, 2)).concat(" " + originalStr.split(" ")[1]));
        }


        if (timeMillis < getDayStartMillisOffset(-1)) {
            String dataArray[] = dateStr.split("-");
            // Earlier days of the current year show MM.dd with the time; yesterday shows 昨天 with
            // the time; today shows only the time.
            String datePart = dataArray[1].concat(".").concat(dataArray[2].substring(0, 2)).concat(" " + originalStr.split(" ")[1]);
            return datePart;
        } else if (timeMillis >= getDayStartMillisOffset(-1) && timeMillis < getDayStartMillisOffset(0)) {
            return "昨天".concat(" " + originalStr.split(" ")[1]);
        } else if (timeMillis >= getDayStartMillisOffset(0) && timeMillis < getDayStartMillisOffset(1)) {
            return originalStr.split(" ")[1];
        }

        // Times from tomorrow onward in the current year return "".
        return "";
    }

    /**
     * 格式化相对日期文字：
     * 两天前--6月00日
     * 前天
     * 昨天
     * 今天
     *
     * @param dateStr
     */
    public static String formatRelativeDayLabel(String dateStr, String pattern) throws Exception {

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        Date date = sdf.parse(dateStr);
        long timeMillis = date.getTime();

        String chineseDateStr = formatChineseDateIfOld(dateStr, pattern);

        if (chineseDateStr.contains("年")) {
            return chineseDateStr;
        } else {
            // Same bucketing as formatRelativeDate with one more day: before the day before
            // yesterday gives MM月dd日, then 前天, 昨天 and 今天; later times give "".
            if (timeMillis < getDayStartMillisOffset(-2)) {
                String dataArray[] = dateStr.split("-");
                String datePart = dataArray[1].concat("月").concat(dataArray[2].substring(0, 2)).concat("日");
                return datePart;
            } else if (timeMillis >= getDayStartMillisOffset(-2) && timeMillis < getDayStartMillisOffset(-1)) {
                return "前天";
            } else if (timeMillis >= getDayStartMillisOffset(-1) && timeMillis < getDayStartMillisOffset(0)) {
                return "昨天";
            } else if (timeMillis >= getDayStartMillisOffset(0) && timeMillis < getDayStartMillisOffset(1)) {
                return "今天";
            }
        }
        return "";
    }


    /**
     * 距离表述,一分钟内显示“刚刚”，一小时内显示”XXX分钟前“，一天内显示”XXX小时前“，
     * 一年内若为昨天显示“昨天HH:mm”，否则显示“MM-dd”，更早显示“yyyy-MM-dd”
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeAgoDescription(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        long current = System.currentTimeMillis() + EncryptedData.timeOffSet;    //当前时间
        long past = 0;    //历史时间
        try {
            past = DateUtils.parseDateTimeToMillis(time);
        } catch (ParseException e) {
            // On a parse failure past stays 0, so the age is measured from the epoch and the
            // yyyy-MM-dd branch shows that date.
            e.printStackTrace();
        }
        Date date = new Date(past);
        long diff = current - past;   //时间差

        // A time in the future gives a negative diff and is shown as 刚刚.
        if (diff < ONE_MINUTE_MILLIS) {   //小于1分钟
            return "刚刚";
        } else if (diff < ONE_HOUR_MILLIS) {   //小于1小时
            // Whole units are truncated: 59 minutes 59 seconds shows 59分钟前, and 5 hours 50 minutes
            // shows 5小时前.
            return (diff / ONE_MINUTE_MILLIS) + "分钟前";
        } else if (diff < ONE_DAY_MILLIS) {   //小于1天
            return (diff / ONE_HOUR_MILLIS) + "小时前";
        } else if (diff < ROUGH_YEAR_MILLIS) { //小于1年
            // Despite its name, todayStart is exactly 24 hours before now; its calendar day is
            // compared with the day of past.
            long todayStart = current - ONE_DAY_MILLIS;
            String todayStr = formatDate(new Date(todayStart));
            String dateStr = formatDate(date);
            boolean isToday = todayStr.equals(dateStr);
            // 昨天HH:mm is used only when past is more than 24 hours old and on the day 24 hours
            // back: at 10:00, yesterday 08:00 gives 昨天08:00, yesterday 20:00 was already 14小时前,
            // and older times show MM-dd.
            if ((diff / ONE_DAY_MILLIS) >= 1 && isToday) {
                return "昨天" + formatDateWithPattern("HH:mm", date);
            } else {
                return formatDateWithPattern("MM-dd", date);
            }

        } else {
            return formatDateWithPattern("yyyy-MM-dd", date);
        }

    }


    /**
     * 距离表述,一小时内，显示”XXX分钟前“，一小时以上到某一天，显示”XXX小时前“,
     * 昨天之前按本年度内' MM-dd '，
     * 非本年度内显示' yyyy-MM-dd '
     *
     * @param time yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getTimeAgoShort(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        long current = System.currentTimeMillis() + EncryptedData.timeOffSet;    //当前时间
        long past = 0;    //历史时间
        long todayMillis = DateUtils.getDayStartMillisOffset(0);
        long yesterdayMillis = DateUtils.getDayStartMillisOffset(-1);

        try {
            past = DateUtils.parseDateTimeToMillis(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date = new Date(past);
        Date currentDate = new Date(current);
        long diff = current - past;   //时间差

        if (diff < ONE_MINUTE_MILLIS) {   //小于1分钟
            return "刚刚";
        } else if (diff < ONE_HOUR_MILLIS) {   //小于1小时
            return (diff / ONE_MINUTE_MILLIS) + "分钟前";
        } else if (todayMillis <= past) {   //今天
            return (diff / ONE_HOUR_MILLIS) + "小时前";
        } else {   //今天之前
            // Date.getYear returns years since 1900, which is enough for comparing two dates.
            if (date.getYear() == currentDate.getYear()) {  //今年内
                return formatDateWithPattern("MM-dd", date);
            } else {
                return formatDateWithPattern("yyyy-MM-dd", date);
            }
        }
    }

    /**
     * 格式化点格式日期显示类型,处理日期格式、今天/MM.DD
     *
     * @param
     */
    public static String formatDotDateTimeLabel(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        long past = 0;    //历史时间
        long todayMillis = DateUtils.getDayStartMillisOffset(0);
        long tomorrowMillis = DateUtils.getDayStartMillisOffset(1);

        try {
            // Input must be yyyy.MM.dd HH:mm:ss; on failure past stays 0 and the epoch date is
            // shown.
            past = DateUtils.parseTimeMillis(DATE_TIME_DOT_FORMAT, time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Date date = new Date(past);

        // Only the calendar day counts: any time from today's midnight up to tomorrow's is 今天,
        // everything else is shown as yyyy.MM.dd.
        if (past >= todayMillis && past < tomorrowMillis) {
            return "今天";
        } else {
            return formatDateWithPattern(DATE_DOT_FORMAT, date);
        }
    }


    /**
     * 格式点格式日期显示类型,仅处理成时间格式
     *
     * @param
     */
    public static String formatDotTimeOnly(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }

        long past = 0;    //历史时间
        try {
            past = DateUtils.parseTimeMillis(DATE_TIME_DOT_FORMAT, time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date date = new Date(past);
        // Only the HH:mm:ss part of the parsed time is kept; an unparsable input gives the time of
        // millis 0 in the device time zone.
        return formatDateWithPattern("HH:mm:ss", date);
    }

    /**
     * 比较时间是否在当前时间两个月内,不到两个月的都为true,超过两个月为false
     *
     * @param pattern 时间格式
     * @param time    被比较的时间文本
     * @return
     */
    public static boolean isWithinTwoMonths(String pattern, String time) throws ParseException {
        Date currentDate = new Date();
        Calendar instance = Calendar.getInstance();
        instance.setTime(currentDate);
        instance.add(Calendar.MONTH, -2);
        // The date two months back is written as yyyy-MM-dd and then parsed back with the same
        // format, so its time of day becomes midnight.
        String formatDate = formatDateWithPattern(DATE_FORMAT, instance.getTime());
        Date distantDate = parseDate(DATE_FORMAT, formatDate);
        // The test is strictly after, so a time equal to that midnight counts as not within two
        // months.
        if (parseDate(pattern, time).after(distantDate)) {
            return true;
        }
        return false;
    }

    /**
     * 判断当前时间是否在指定时间段内
     *
     * @param startTime 开始时间 yyyy-MM-dd HH:mm:ss
     * @param endTime   结束时间 yyyy-MM-dd HH:mm:ss
     * @return true for contained
     */
    public static boolean isInRange(String startTime, String endTime) {
        try {
            long now = System.currentTimeMillis() + EncryptedData.timeOffSet;
            long start = parseDateTimeToMillis(startTime);
            long end = parseDateTimeToMillis(endTime);

            // Both ends are inclusive and use the offset-adjusted clock; a null or unparsable
            // bound is caught and gives false.
            if (now >= start && now <= end) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 比较两个日期字符串的大小
     *
     * @param date1
     * @param date2
     * @param pattern
     * @return date1 > data2, 结果大于0, date1 < data2, 结果小于0, date1 == data2,结果等于0
     */
    public static int compareDateStrings(String date1, String date2, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date d1 = sdf.parse(date1);
            Date d2 = sdf.parse(date2);

            return d1.compareTo(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure also returns -1, which is the same value as date1 being earlier.
        return -1;
    }

    /**
     * 获取两个日期字符串之间按24小时计的整天数
     */
    public static int getDaysBetween(String date1, String date2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        long t1, t2;
        try {
            t1 = sdf.parse(date1).getTime();
            t2 = sdf.parse(date2).getTime();
            // Truncated to whole 24-hour periods before the absolute value: 36 hours apart gives 1
            // in either order, 23 hours gives 0.
            int diff = (int) Math.ceil((t2 - t1) / 1000L / 60L / 60L / 24L);
            return Math.abs(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 根据当前小时获取问候语
     */
    public static String getGreetingByHour() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String dataStr = sdf.format(new Date(System.currentTimeMillis()));
        String greeting = "";

        if (TextUtils.isEmpty(dataStr)) {
            return greeting;
        }

        // The hour is read from the device clock without the time offset: 6–8 morning, 9–11
        // forenoon, 12–17 afternoon, and 18–5 evening.
        int hour = Integer.parseInt(dataStr.substring(0, 2));
        if (hour >= 6 && hour < 9) {
            greeting = "早上好";
        } else if (hour >= 9 && hour < 12) {
            greeting = "上午好";
        } else if (hour >= 12 && hour < 18) {
            greeting = "下午好";
        } else if ((hour >= 18 && hour < 24) || (hour >= 0 && hour < 6)) {
            greeting = "晚上好";
        }
        return greeting;
    }

    /**
     * 格式化未来时间天数显示描述
     *
     * @param time    开播时间
     * @param pattern 时间格式
     * @return 今天、明天或月日
     */
    public static String formatFutureDate(String time, String pattern) {
        if (CommonUtils.isEmpty(time)) return "";

        long current = System.currentTimeMillis() + EncryptedData.timeOffSet;    //当前时间
        long todayMillis = DateUtils.getDayStartMillisOffset(0);
        long tomorrowMillis = DateUtils.getDayStartMillisOffset(1);
        long afterTomorrow = DateUtils.getDayStartMillisOffset(2);

        long past = 0;    //开播时间
        try {
            past = DateUtils.parseTimeMillis(pattern, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date date = new Date(past);
        Date currentDate = new Date(current);

        // Only tomorrow and today get words; past days and days after tomorrow fall through to
        // MM月dd日 within the current year or yyyy年MM月dd日 otherwise.
        if (tomorrowMillis <= past && past < afterTomorrow) {
            return "明天";
        } else if (todayMillis <= past && past < tomorrowMillis) {
            return "今天";
        } else {
            if (date.getYear() == currentDate.getYear()) {  //今年内
                return formatDateWithPattern(CHINESE_MONTH_DAY_FORMAT, date);
            } else {
                return formatDateWithPattern(CHINESE_YEAR_DATE_FORMAT, date);
            }
        }
    }

    /**
     * 格式化天以及时间表述字符串
     *
     * @param time    开播时间
     * @param pattern 时间格式
     * @return 今天 HH:mm、
     */
    public static String formatDayAndTime(String time, String pattern) {
        if (CommonUtils.isEmpty(time)) return "";

        long todayMillis = DateUtils.getDayStartMillisOffset(0);
        long tomorrowMillis = DateUtils.getDayStartMillisOffset(1);

        long past = 0;    //开播时间
        try {
            past = DateUtils.parseTimeMillis(pattern, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date date = new Date(past);

        // Today shows 今天 HH:mm; any other day, past or future, shows MM月dd日 HH:mm.
        if (todayMillis <= past && past < tomorrowMillis) {
            return "今天 " + formatDateWithPattern("HH:mm", date);
        } else {
            return formatDateWithPattern(CHINESE_MONTH_DAY_FORMAT + " HH:mm", date);
        }
    }

    /**
     * 获取给定时间戳到现在的秒数
     */
    public static long getSecondsUntil(String time, String pattern) {
        long current = System.currentTimeMillis() + EncryptedData.timeOffSet;
        long futureTime = 0;
        try {
            futureTime = DateUtils.parseTimeMillis(pattern, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Positive while time is in the future and negative once it has passed; the division
        // truncates toward zero, so 1.9 seconds gives 1. If parsing fails, futureTime stays 0 and
        // the result is a large negative number.
        long diff = futureTime - current;
        return diff / 1000;

    }

    /**
     * 格式化时间
     *
     * @param time
     * @param pattern
     * @return
     */
    public static String fromatDate(long time, String pattern) {

        // Uses the default locale, unlike formatDateWithPattern.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);

        return simpleDateFormat.format(new Date(time));

    }
}
