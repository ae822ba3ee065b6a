/*
 * Checks TimeUtils against expected text: a seconds timestamp as a local yyyy-MM-dd date, null as
 * empty, and milliseconds as mm:ss.
 */
package com.selrario.app.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dates and times the screens show: server times come in seconds, player times in milliseconds. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void serverSecondsBecomeTheDayTheyFallOn() {
        // The expected date is built with the same pattern, default locale and zone, so the test
        // holds anywhere.
        String expected = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(1500000000L * 1000));
        assertEquals(expected, TimeUtils.getDateFromSeconds("1500000000"));
        assertEquals("", TimeUtils.getDateFromSeconds(null));
    }

    @Test
    public void playerTimeShowsMinutesAndSeconds() {
        assertEquals("00:00", TimeUtils.convertMillisTime(0));
        // 3725000 ms is 3725 s, or 62 min 5 s; minutes are not wrapped into hours.
        assertEquals("62:05", TimeUtils.convertMillisTime(3725000));
    }
}
