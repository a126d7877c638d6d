/*
 * Shared base for the adapter tests, run under Robolectric. Before each test it shifts the default
 * time zone so the wall clock reads just after noon and creates a fresh activity. It also provides
 * helpers that build markets with times relative to now, show an adapter in a measured
 * RecyclerView, and read text, colour, visibility and vibration from bound rows. openScreen must
 * run before any helper that needs the activity, and restoreZone puts the saved zone back
 * afterwards.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.model.DashboardGame;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Puts an adapter into a RecyclerView on an Activity, as a screen does. The market rules read the
 * real time of day: each test runs in a zone where it is just past noon, so that times an hour
 * either side of now never wrap midnight, and never in a minute's last seconds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Created fresh in openScreen for every test; each adapter and RecyclerView is built on it.
     */
    protected Activity activity;
    /**
     * The default zone before the test, kept so restoreZone can put it back.
     */
    private TimeZone zone;

    @Before
    public void openScreen() throws InterruptedException {
        // Milliseconds into the current minute. Past 55 s the test waits for the next minute, so
        // at() and the adapter read the same minute. At 58.2 s, for example, it sleeps 1800 ms.
        long second = System.currentTimeMillis() % 60000;
        if (second > 55000) {
            Thread.sleep(60000 - second);
        }
        zone = TimeZone.getDefault();
        // Minutes since UTC midnight, from 0 to 1439. At 15:00 UTC this gives 900, and the offset
        // (720 - 900) minutes, that is -3 hours, makes local time 12:00.
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) (720 - minuteOfDay) * 60000, "noon"));
        // US locale, so the AM/PM markers and digits in formatted times match the expected
        // strings.
        Locale.setDefault(Locale.US);
        // setup() takes the activity through create, start and resume, so it can accept a content
        // view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** The time of day, as "HH:mm", this many minutes from now. */
    protected static String at(int minutes) {
        // Formats in the shifted default zone, so just after noon at(-60) gives "11:00" and at(60)
        // gives "13:00". The long multiply keeps minutes * 60000 from overflowing an int.
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** A market shown as open 09:05, close 14:30, whose status follows the given open and close. */
    protected static DashboardGame market(String name, String status, String open, String close) {
        DashboardGame game = new DashboardGame();
        game.setGame_name(name);
        game.setResult("123-45-678");
        game.setMarket_status(status);
        game.setTime1("09:05");
        game.setTime2("14:30");
        // Appends ":00" seconds so the times read "HH:mm:ss". time1 and time2 stay fixed, which
        // keeps the display checks independent of the clock.
        game.setOpen_time(open + ":00");
        game.setClose_time(close + ":00");
        return game;
    }

    protected RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        // Without a layout manager the RecyclerView would lay out and bind no rows.
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Lays the list out at once, so view holders exist when row() is called.
        layOut(list);
        return list;
    }

    protected static void layOut(RecyclerView list) {
        // An exact size lets the list measure and bind its rows without a parent to size it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    protected static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // this throws unless show or layOut ran first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View row, int id) {
        // Casts to TextView, so the id must name a TextView in the row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    protected static int colour(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    protected static int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    protected long vibration() {
        // Robolectric records the length of the last vibrate call; the adapters use 100 ms on a
        // refused tap.
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    /** Runs a set_list call, lays the list out again and checks each row's text in the given view. */
    protected static void assertRefreshed(RecyclerView list, Runnable setList, int id, String... texts) {
        setList.run();
        // set_list alone does not lay out; laying out again rebinds the rows before they are read.
        layOut(list);
        // The child count must match, so stale rows left from the old list would fail here.
        assertEquals(texts.length, list.getChildCount());
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], text(row(list, i), id));
        }
    }
}
