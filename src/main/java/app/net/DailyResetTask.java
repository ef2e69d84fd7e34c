/*
 * Runs repeatedly on a timer thread. When the local calendar day has changed since
 * root.lastSeenTime, it records now and schedules 15 full info refreshes one second apart. On
 * every run it then pushes the current HHmm time to the Heshui screen.
 */
package app.net;

import app.ui.HeshuiFragment;
import app.ui.HeshuiTimeUpdateTask;

import com.zennolia.bzdd.root;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DailyResetTask extends TimerTask {

    @Override
    public void run() {
        // The first run only records the time and never triggers a refresh.
        if ( root.lastSeenTime == null ) {
            root.lastSeenTime = new Date();
        } else {
            try {
                // Formatting and then parsing with a date-only pattern drops the time of day, so
                // both values are local midnights.
                java.text.SimpleDateFormat simpleDate = new java.text.SimpleDateFormat("yyyy-MM-dd");

                Date date1 = simpleDate.parse(simpleDate.format(root.lastSeenTime));

                Date date2 = simpleDate.parse(simpleDate.format(new Date()));

                long time1 = 0;
                long time2 = 0;

                Calendar aCalendar = Calendar.getInstance();

                aCalendar.setTime(date1);

                time1 = aCalendar.getTimeInMillis();

                aCalendar.setTime(date2);

                time2 = aCalendar.getTimeInMillis();

                // Example: last seen yesterday at 23:50, now 00:05. The midnights are 24 hours
                // apart, which gives 1 and triggers the refresh.
                long daysBetween = (time2 - time1) / (60 * 60 * 24 * 1000);

                if (daysBetween >= 1) {
                    root.lastSeenTime = new Date();

                    // Each refresh gets its own Timer, and so its own thread, with delays of 0 to
                    // 14 seconds.
                    for (int i = 0; i < 15; i++) {
                        new Timer().schedule(new RefreshInfoTask(this), i * 1000);
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Example: 09:05 becomes 905, because the leading zero is lost.
        Integer thisTime = Integer.valueOf(new java.text.SimpleDateFormat("HHmm").format(new Date()));
        HeshuiFragment heshui = HeshuiFragment.instance;
        // The first ticks can come before the Heshui tab has made its view; an exception here
        // would end this timer for good.
        if (heshui == null) {
            return;
        }
        heshui.currentTime = thisTime;
        // This run is on a timer thread, so the view update is posted to the UI thread.
        HeshuiFragment.activity.runOnUiThread(new HeshuiTimeUpdateTask(heshui, thisTime));
    }
}
