/*
 * Fixed duration constants, in milliseconds as longs and in seconds as ints, where a month is
 * taken as 30 days and a year as 365.
 */
package com.evdelix.toolkit.date;

public class DateHelper {

    public static class AsMillis {
        public static final long Second = 1000L;
        public static final long Minute = 1000 * 60L;
        public static final long Hour = 1000 * 60 * 60L;
        public static final long Day = 1000 * 60 * 60 * 24L;
        public static final long Week = 1000 * 60 * 60 * 24 * 7L;
        public static final long Month = 1000 * 60 * 60 * 24 * 30L;
        /**
         * The trailing L makes the last multiplication long: 86,400,000 times 365 is
         * 31,536,000,000, past the int range.
         */
        public static final long Year = 1000 * 60 * 60 * 24 * 365L;
    }

    public static class AsSeconds {
        public static final int Second = 1;
        public static final int Minute = 60;
        public static final int Hour = Minute * 60;
        public static final int Day = Hour * 24;
        public static final int Week = Day * 7;
        public static final int Month = Day * 30;
        public static final int Year = Day * 365;
    }

}
