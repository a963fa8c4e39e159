/*
 * Turns schedule arguments into a start time and a period, both in milliseconds, and formats
 * durations as text.
 */
package ru.gardera.autoRegain.utils;

import java.util.Calendar;

public class TimeFormatter {
    private long period;
    private long start;
    private boolean hardTime;
    
    public TimeFormatter(String[] args) {
        hardTime = false;
        long period = 0;
        long tmpPeriod = 0;
        long start = 0;
        long offset = 0;
        
        for (String s : args) {
            // Sets a 24-hour period starting at today's midnight. Only hour and minute are zeroed,
            // so the current seconds and milliseconds stay in the start.
            if (s.equals("daily")) {
                period = 86400000;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                start = calendar.getTimeInMillis();
                hardTime = true;
                continue;
            }
            // Other tokens are a number followed by a unit letter, such as "2h" or "30m". Any
            // other unit letter throws.
            int num = Integer.parseInt(s.substring(0, s.length()-1));
            int m;
            switch(s.charAt(s.length()-1)) {
            case 'd':
                m = 1000*60*60*24;
                break;
            case 'h':
                m = 1000*60*60;
                break;
            case 'm':
                m = 1000*60;
                break;
            default:
                throw new IllegalArgumentException("Wrong time format!");
            }
            // Amounts add up, so "1h" and "30m" give 5400000 ms.
            tmpPeriod += (long) num*m;
            offset += (long) num*m;
        }
        // With "daily", the sum becomes an offset from midnight rather than the period, so "daily
        // 3h" starts at 03:00. Without "daily", the start is now.
        if (period == 0) period = tmpPeriod;
        if (start == 0)
            start = System.currentTimeMillis();
        else 
            start += offset;
        this.start = start;
        this.period = period;
        
    }

    public long getStart() {
        return start;
    }

    public long getPeriod() {
        return period;
    }

    public boolean isHardTime() {
        return hardTime;
    }
    
    public static String millisToString(long millis) {
        // 90061000 gives "1d 1h 1m 1s". Leading zero units are dropped but later zeros stay, so
        // 3600000 gives "1h 0m 0s".
        int days = (int) (millis/(1000*60*60*24));
        millis %= (1000*60*60*24);
        int hours = (int) (millis/(1000*60*60));
        millis %= (1000*60*60);
        int minutes = (int) (millis/(1000*60));
        millis %= (1000*60);
        int seconds = (int) (millis/1000);
        if (days!=0) return days + "d " + hours + "h " + minutes + "m " + seconds + "s";
        if (hours!=0) return hours + "h " + minutes + "m " + seconds + "s";
        if (minutes!=0) return minutes + "m " + seconds + "s";
        return seconds + "s";
    }
}
