package com.elnevio.fororderingtakeoutfood.ui.calendar.almanac.auspicious.more;

import com.nlf.calendar.I18n;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lunar tables and the working fields that AuspiciousDayMoreViewModel computes a day's lunar
 * date and 干支 with. The tables come from the lunar calendar library (cn.6tail:lunar).
 */
public class LunarCalendar {

    /** The shared instance; AuspiciousDayMoreViewModel makes it on first use. */
    public static LunarCalendar instance;

    static {
        I18n.init();
    }

    /** The twelve animals from 鼠 (the year 1804) on. */
    public static final String[] zodiacAnimals = Arrays.copyOfRange(LunarUtil.SHENGXIAO, 1, 13);

    /**
     * One entry per lunar year from 1900 to 2099: the leap month in bits 20..23 (0: none), and bit
     * 20 - m set when the m-th month of the year (the leap month counted in its place) has 30 days.
     */
    public final int[] lunarInfo = new int[200];

    /** One entry per month from January 1901: the day of the month's 节 (小寒, 立春, ...) shl 4. */
    public final int[] solarTermInfo = new int[200 * 12];

    /** The stem number (1 = 甲) of the month: index year stem * 12 + month from 寅 (1) to 丑 (12) - 1. */
    public final int[] monthStemTable = new int[10 * 12];

    public final String[] heavenlyStems = Arrays.copyOfRange(LunarUtil.GAN, 1, 11);
    public final String[] earthlyBranches = Arrays.copyOfRange(LunarUtil.ZHI, 1, 13);

    public int lunarYear;
    public int lunarMonth;
    public int lunarDay;
    public int leapMonth;
    public int leapValue;
    public int ganZhiIndex;
    public boolean isLeap;
    public final Map<String, Object> dateInfo = new HashMap<>();

    public LunarCalendar() {
        for (int year = 1900; year < 2100; year++) {
            LunarYear lunar = LunarYear.fromYear(year);
            List<LunarMonth> months = lunar.getMonthsInYear();
            int info = lunar.getLeapMonth() << 20;
            for (int m = 1; m <= months.size(); m++) {
                if (months.get(m - 1).getDayCount() == 30) {
                    info |= 1048576 >> m;
                }
            }
            lunarInfo[year - 1900] = info;
            if (year > 1900) {
                List<Double> terms = lunar.getJieQiJulianDays();
                for (int month = 1; month <= 12; month++) {
                    solarTermInfo[(year - 1901) * 12 + month - 1] = Solar.fromJulianDay(terms.get(2 * month)).getDay() << 4;
                }
            }
        }
        // 甲 and 己 years begin with 丙寅, 乙 and 庚 with 戊寅, and so on: five cycles of twelve
        for (int stem = 0; stem < 10; stem++) {
            for (int month = 0; month < 12; month++) {
                monthStemTable[stem * 12 + month] = ((stem % 5) * 2 + 2 + month) % 10 + 1;
            }
        }
    }

    /** The year of the date's 干支, which turns at 立春. */
    public int solarYear(int year, int month, int day) {
        int zhi = Solar.fromYmd(year, month, day).getLunar().getYearZhiIndexByLiChun();
        return zhi == Math.floorMod(year - 4, 12) ? year : year - 1;
    }

    public int dayStemIndex(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar().getDayGanIndex();
    }

    public int dayBranchIndex(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar().getDayZhiIndex();
    }

    public int hourStemIndex(int year, int month, int day, int hour) {
        return Solar.fromYmdHms(year, month, day, hour, 0, 0).getLunar().getTimeGanIndex();
    }

    public int hourBranchIndex(int hour) {
        return (hour + 1) / 2 % 12;
    }
}
