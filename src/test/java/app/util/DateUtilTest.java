/*
 * Pins the relative-time text that DateUtil builds: stored "yyyy-MM-dd HH:mm:ss" strings and Date
 * values are turned into just now, minutes, hours, yesterday or days, and from 15 days on into a
 * d-MMM-yyyy date. Times are set relative to now, and each value just under a boundary is checked
 * along with the boundary itself.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.jalrovia.camerasettings.AppLaunch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    private static final long MINUTE = 60000;
    private static final long HOUR = 60 * MINUTE;
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * HOUR;

    private Context context;

    @Before
    public void setUp() {
        AppLaunch.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private String agoText(long ms) {
        Date at = new Date(System.currentTimeMillis() - ms);
        // Formats the time with the same pattern as stored times, so the check covers parsing as
        // well.
        return DateUtil.timeAgoFromString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at), context);
    }

    private String ago(long ms) {
        return DateUtil.timeAgo(new Date(System.currentTimeMillis() - ms), context);
    }

    @Test
    public void storedTimesReadAsTimeAgo() {
        assertEquals("5 minutes ago", agoText(5 * MINUTE));
        assertEquals("3 hours ago", agoText(3 * HOUR));
        assertEquals("yesterday", agoText(30 * HOUR));
        assertEquals("4 days ago", agoText(4 * DAY));
        // Text that doesn't parse gives an empty string.
        assertEquals("", DateUtil.timeAgoFromString("tomorrow", context));
    }

    @Test
    public void elapsedTimeBoundaries() {
        // A time an hour in the future still reads as just now.
        assertEquals("just now", ago(-HOUR));
        assertEquals("just now", ago(59000));
        assertEquals("1 minute ago", ago(MINUTE));
        // Units are rounded down, so 59 minutes 59 seconds is "59 minutes ago".
        assertEquals("59 minutes ago", ago(HOUR - 1000));
        assertEquals("1 hour ago", ago(HOUR));
        assertEquals("23 hours ago", ago(DAY - 1000));
        assertEquals("yesterday", ago(DAY));
        // Up to 14 days 23:59:59 still counts in days, and at exactly 15 days the text becomes a
        // date.
        assertEquals("14 days ago", ago(15 * DAY - 1000));
        Date fifteen = new Date(System.currentTimeMillis() - 15 * DAY);
        assertEquals(new SimpleDateFormat("d-MMM-yyyy").format(fifteen), DateUtil.timeAgo(fifteen, context));
    }
}
