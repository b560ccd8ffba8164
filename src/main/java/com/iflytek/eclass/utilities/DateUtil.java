/*
 * Parses, compares and formats date-time text: it checks yyyy-MM-dd HH:mm deadlines against the
 * clock, turns timestamps into relative labels such as 刚刚, N分钟前 or N小时前, and strips the year for
 * display. beyondCurrTime, getCurrTime and showSendTime go through shared static formatters in the
 * device's default time zone. deadLineShow and the timeShow fallbacks format in GMT+08:00 through
 * a fresh formatter per call. getEightTime relies on beyondCurrTime to choose the next 20:00.
 * Several parsing methods catch ParseException, print it and return a default result rather than
 * throwing.
 */
package com.iflytek.eclass.utilities;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Shared by several methods. It keeps the device's default time zone; deadLineShow and both
     * timeShow methods use their own GMT+08:00 formatter instead.
     */
    private static SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared and in the device zone like shortFormat; showSendTime pairs the two so yyyy-MM-dd
     * HH:mm text comes out as yyyy年MM月dd日HH:mm before the year is cut off.
     */
    private static SimpleDateFormat chineseFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");

    private static SimpleDateFormat gmt8ShortFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format;
    }


    /**
     * 检查所选的截至时间是否在当前时间之后
     *
     * @param deadline 截至时间，格式 yyyy-MM-dd HH:mm
     * @return 截至时间是否在当前时间之后
     * @throws java.text.ParseException
     */
    public static boolean beyondCurrTime(String deadline) throws ParseException {
        // Stays 0 when the text cannot be parsed, so an unparsable deadline compares as passed and
        // the method returns false.
        long deadlineTime = 0L;
        try {
            // Parsed in the device's default zone. With the one-minute tolerance below, a deadline
            // 30 seconds in the past still returns true, and one 90 seconds in the past returns
            // false.
            Date d = shortFormat.parse(deadline);
            deadlineTime = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 允许1分钟的误差
        return deadlineTime > System.currentTimeMillis() - 60000;
    }

    /**
     * 显示截至时间（去掉年份）
     *
     * @param time 截至时间，格式 yyyy-MM-dd HH:mm
     * @return 去掉年份后的时间
     * @throws ParseException
     */
    public static String deadLineShow(String time) throws ParseException {
        // Parsing and formatting use the same GMT+08:00 formatter, so the instant is kept; lenient
        // parsing normalizes out-of-range fields, so a minute of 60 comes back as the next hour.
        // substring(5) then drops the year and its dash.
        SimpleDateFormat format = gmt8ShortFormat();
        Date date = format.parse(time);
        String deadline = format.format(date.getTime());
        return deadline.substring(5);
    }

    public static String getCurrTime() {
        //获取当前时间
        return shortFormat.format(System.currentTimeMillis());
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static String getDate(Timestamp d) {
        // Timestamp.toString() gives yyyy-mm-dd hh:mm:ss.fffffffff; parse stops after the seconds,
        // so the fraction is ignored. The output is month and day without leading zeros, in the
        // M月d日 form.
        String s = d.toString();
        SimpleDateFormat formatter1 = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = formatter1.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat formatterNew = new SimpleDateFormat(
                "M月d日");
        return formatterNew.format(date);

    }

    public static String getDateTime(String time) {

        String returnTime = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy-MM-dd");
            Date date = format.parse(time);
            Date todayTime = format.parse(format.format(new Date()));
            // Both values are midnights in the device zone, so the difference is whole days: 0
            // today, 1 tomorrow, 2 the day after, negative for past days, which fall to the last
            // branch.
            int dayNumber = (int) ((date.getTime() - todayTime.getTime()) / (1000 * 60 * 60 * 24));
            // Requires a space before the hour and minute; without one this throws
            // ArrayIndexOutOfBoundsException, which the ParseException catch does not handle.
            String time_HM = time.split(" ")[1];
            if (dayNumber == 0) {
                returnTime = "今天" + time_HM;
            } else if (dayNumber == 1) {
                returnTime = "明天" + time_HM;
            } else if (dayNumber == 2) {
                returnTime = "后天" + time_HM;
            } else {
                // Skips up to and including the first dash, so a yyyy-MM-dd HH:mm input keeps
                // MM-dd HH:mm.
                returnTime = time.substring(time.split("-")[0].length() + "-".length());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return returnTime;
    }


    public static int getHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute() {
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(new Date(System.currentTimeMillis()));
        return calendar.get(Calendar.MINUTE);
    }

    public static String getEightTime() {

        Date date = new Date();
        String timestamp = new SimpleDateFormat("yyyy-MM-dd").format(date)
                + " 20:00";
        try {
            // If 20:00 today is more than a minute past, switch to tomorrow: at 21:00 the result
            // has tomorrow's date, at 19:00 it keeps today's.
            if (!beyondCurrTime(timestamp)) {
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm");
                // Adding 24 hours and then overwriting hour, minute and second yields tomorrow at
                // 20:00:00 whatever the current time.
                Date morrow = new Date(date.getTime() + (24 * 60 * 60 * 1000));
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(morrow);

                int hour = 20;
                int minute = 0;
                int second = 0;
                calendar2.set(Calendar.HOUR_OF_DAY, hour);
                calendar2.set(Calendar.MINUTE, minute);
                calendar2.set(Calendar.SECOND, second);

                timestamp = dateFormat.format(calendar2.getTime());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp + ":00";
    }


    /**
     * 时间显示处理
     *
     * @param timestamp 毫秒时间戳
     * @return 显示的时间文本
     */
    public static String timeShow(Long timestamp) {

        if (timestamp == null) {
            return null;
        } else {
            // Positive for past timestamps. Up to a minute in the future still counts as 刚刚;
            // further ahead, or a day or more back, the GMT+08:00 date without year is shown.
            // Units are floored: 150000 ms gives 2分钟前, 90 minutes gives 1小时前.
            long time = getCurrentDate().getTime() - timestamp;
            if (time >= -60 * 1000 * 1) {
                if (time < 60 * 1000 * 1) {
                    return "刚刚";
                } else if (time < 60 * 1000 * 60) {
                    return (time / 1000 / 60) + "分钟前";
                } else if (time < 60 * 1000 * 60 * 24) {
                    return (time / 60 / 60 / 1000) + "小时前";
                } else {
                    return gmt8ShortFormat().format(timestamp).substring(5);
                }
            } else {
                return gmt8ShortFormat().format(timestamp).substring(5);
            }

        }

    }

    public static String timeShow(String timestamp) {
        String resultStr = null;
        if (timestamp != null) {
            // 去掉分隔符后按 yyyyMMddHHmmss 解析
            String pattern = "yyyyMMddHHmmss";
            // Removing dashes, spaces and colons turns yyyy-MM-dd HH:mm:ss into 14 digits for the
            // pattern; the parse uses the device zone, while the fallback display uses GMT+08:00.
            String time = timestamp.replaceAll("-", "").replaceAll(" ", "")
                    .replaceAll(":", "");
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            try {
                calendar.setTime(sdf.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // If parsing failed, calendar still holds its creation time, so the difference is near
            // zero and the result is 刚刚.
            Long longTimestamp = calendar.getTimeInMillis();

            long milliSeconds = getCurrentDate().getTime() - longTimestamp;
            if (milliSeconds >= -60 * 1000 * 1) {
                if (milliSeconds < 60 * 1000 * 1) {
                    resultStr = "刚刚";
                } else if (milliSeconds < 60 * 1000 * 60) {
                    resultStr = (milliSeconds / 1000 / 60) + "分钟前";
                } else if (milliSeconds < 60 * 1000 * 60 * 24) {
                    resultStr = (milliSeconds / 60 / 60 / 1000)
                            + "小时前";
                } else {
                    resultStr = gmt8ShortFormat().format(longTimestamp).substring(5);
                }
            } else {
                resultStr = gmt8ShortFormat().format(longTimestamp).substring(5);
            }
        }

        return resultStr;
    }

    public static String showSendTime(String time) {
        try {
            Date d = shortFormat.parse(time);
            // substring(5) removes the year and 年, leaving MM月dd日HH:mm; a parse failure returns 今天
            // instead.
            return chineseFormat.format(d).substring(5);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "今天";
    }

    /**
     * Splits seconds into minutes and seconds with ' and '' marks: 45 gives 45'' and 125 gives 2'
     * 5''. The argument is unboxed, so null throws.
     */
    public static String recordLengthShow(Long secondLenght) {
        String length = "";
        if (secondLenght < 60) {
            length = secondLenght + "''";
        } else {
            long min = secondLenght / 60;
            long sec = secondLenght % 60;
            length = min + "' " + sec + "''";
        }
        return length;
    }

}
