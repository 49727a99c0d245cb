/*
 * Static date helpers built on Calendar, using the default time zone and locale. Some take a day
 * offset from the current moment and return the day of month, a yyyy-MM-dd string, or a Chinese
 * weekday character. Others count the days of a month, test whether a date lies in an inclusive
 * range, or list the days strictly between two dates. Weekday numbers follow Date.getDay: 0 for
 * Sunday through 6 for Saturday.
 */
package com.calnovex.renrenpeidui.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 获取日期工具类
 */
public class DateUtils {
    /**
     *
     * 获取指定几天后的日期（几号）
     */
    public static String getTimeDate(int day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date=new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across month and year ends and accepts negative offsets. For
        // example, 3 days after the 30th of a 31-day month is the 2nd, so "2" is returned, with no
        // leading zero.
        calendar.add(Calendar.DATE, day);
        Date date1=calendar.getTime();
        System.out.println(df.format(date1));//打印出来
        return date1.getDate() + "";
    }
    public static String getTimeDate1(int day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date=new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        Date date1=calendar.getTime();
        System.out.println(df.format(date1));//打印出来
        return df.format(date1);
    }
    /**
     *
     * 获取指定几天后的日期是星期几
     */
    public static String getTimeday(int day) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date=new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);	// day为增加的天数
        Date date1=calendar.getTime();
        String weekDay = "";
        // getDay gives 0 for Sunday through 6 for Saturday, so the seven branches cover every
        // value and 0 maps to the Sunday character.
        if (date1.getDay()==1){
            weekDay="一";
        }else if (date1.getDay()==2){
            weekDay="二";
        }else if (date1.getDay()==3){
            weekDay="三";
        }else if (date1.getDay()==4){
            weekDay="四";
        }else if (date1.getDay()==5){
            weekDay="五";
        }else if (date1.getDay()==6){
            weekDay="六";
        }else if (date1.getDay()==0){
            weekDay="日";
        }
        return weekDay;
    }
    /**
     * 根据日期获取对应的星期
     * @param datetime
     * @return
     */
    public static int get_week(Date datetime) {
        Calendar c = Calendar.getInstance();
        c.setTime(datetime);
        Date date = c.getTime();
        return date.getDay();
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // Calendar months are zero-based, so the month argument is expected as 1 to 12.
        a.set(Calendar.MONTH, month - 1);
        // Day 1 is set before any field is recomputed. This way today's day number, such as 31,
        // cannot push a shorter target month into the next one.
        a.set(Calendar.DATE, 1);
        // Rolling day 1 back by one wraps to the last day of the same month without changing month
        // or year. So month 2 of a leap year gives 29 and month 4 gives 30.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
    /**
     * 获取指定几天后的日期
     * @param date
     * @param day
     * @return
     */
    public static Date getTimeDate(Date date,int day){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        Date date1=calendar.getTime();
        return date1;
    }
    /**
     * yyyy-mm-dd 格式的日期转换成时间
     */
    public static long parseTime(String str){
        SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        long l=0;
        try {
            d = simpleDateFormat.parse(str);
            // On a parse failure the method returns 0. On success it returns milliseconds since
            // the epoch at midnight of that day in the default time zone.
            l = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }
    /**
     * 根据日期获取当前周几
     * @param time
     * @return
     */
    public static int dateToWeek(Date time) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the same
        // 0-to-6 numbering as get_week.
        int week=calendar.get(Calendar.DAY_OF_WEEK)-1;
        return week;
    }
    /**
     * 根据日期获取当月一共有多少天
     * @param time
     * @return
     */
    public static int getAllTheDateOftheMonth(Date time) {
        List<Date> dates = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(time);
        calendar.set(Calendar.DATE,1);
        int month=calendar.get(Calendar.MONTH);
        // Steps one day at a time from the 1st until the month changes, so the count is always 28
        // to 31.
        while (calendar.get(Calendar.MONTH)==month){
            dates.add(calendar.getTime());
            calendar.add(Calendar.DATE,1);
        }
        return dates.size();
    }

    /**
     * 判断某一时间是否在一个区间内（两端都包含）
     *
     * @param nowTime
     *            需要判断的时间
     * @param startTime
     *            区间开始时间
     * @param endTime
     *            区间结束时间
     * @return
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Exact matches at either end are checked first, because after and before are strict and
        // would reject them.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取两个日期之间的天
     * return List<Date>
     */
    public static List<Date> getBetweenDates(Date start, Date end) {
        List<Date> result = new ArrayList<>();
        Calendar tempStart = Calendar.getInstance();
        tempStart.setTime(start);
        // Both ends are excluded. Listing starts the day after start, keeps start's time of day,
        // and stops before end. For example, start on the 1st and end on the 4th at the same time
        // give the 2nd and the 3rd. An end at most one day after start gives an empty list.
        tempStart.add(Calendar.DAY_OF_YEAR, 1);

        Calendar tempEnd = Calendar.getInstance();
        tempEnd.setTime(end);
        while (tempStart.before(tempEnd)) {
            result.add(tempStart.getTime());
            tempStart.add(Calendar.DAY_OF_YEAR, 1);
        }
        return result;
    }


}
