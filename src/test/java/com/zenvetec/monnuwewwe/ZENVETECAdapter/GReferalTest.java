/*
 * Checks the GReferal market adapter through a real RecyclerView. Each test builds markets whose
 * open and close times sit minutes around now, binds them, and then reads the row views, the next
 * started Activity, the latest toast and the vibration length. The para string passed to the
 * adapter picks both the running rule and which game stage a play tap opens. Times come from
 * ScreenTest's at(), so the clock only shows through those offsets.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.MMAPPSGGameStage;
import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.ZENVETECGameStage;
import com.zenvetec.monnuwewwe.model.DashboardGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class GReferalTest extends ScreenTest {

    /**
     * Binds a single market and returns its availability text, so each status rule can be checked
     * in one line.
     */
    private String status(String para, DashboardGame game) {
        return text(row(show(new GReferal(activity, List.of(game), para)), 0), R.id.availble);
    }

    @Test
    public void rowShowsNameResultTimesAndRunningStatus() {
        // Opened an hour ago and closes in an hour, so under para "0" the row must be running.
        View row = row(show(new GReferal(activity, List.of(market("Sunrise", "1", at(-60), at(60))), "0")), 0);

        assertEquals("Sunrise", text(row, R.id.gamename1));
        // The result string is shown unchanged, while time1 and time2 are converted to 12-hour
        // form with Open and Close labels.
        assertEquals("123-45-678", text(row, R.id.result));
        assertEquals("Open: 09:05 AM", text(row, R.id.time1));
        assertEquals("Close: 02:30 PM", text(row, R.id.time2));
        assertEquals(activity.getString(R.string.market_running), text(row, R.id.availble));
        assertEquals(Color.parseColor("#088E0C"), colour(row, R.id.availble));
        // A running row shows the play area and hides the close card.
        assertEquals(View.VISIBLE, visibility(row, R.id.playLayout));
        assertEquals(View.GONE, visibility(row, R.id.close));
    }

    @Test
    public void playOpensGameStageOnRunningRowOnly() {
        DashboardGame running = market("Sunrise", "1", at(-60), at(60));
        // The second market closed an hour ago, which gives one running row and one closed row in
        // the same list.
        RecyclerView list = show(new GReferal(activity, List.of(running, market("Sunset", "1", at(-120), at(-60))), "0"));

        row(list, 0).findViewById(R.id.playLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMAPPSGGameStage.class.getName(), started.getComponent().getClassName());
        // Resolving the intent through the package manager shows the target is a declared
        // activity, not only a class name.
        assertNotNull(activity.getPackageManager().resolveActivity(started, 0));
        assertEquals("Sunrise", started.getStringExtra("gamename"));
        assertEquals(running.getOpen_time(), started.getStringExtra("opentime"));
        assertEquals(running.getClose_time(), started.getStringExtra("closetime"));
        // Under para "0" the intent carries no para extra; only the para "1" path adds one.
        assertFalse(started.hasExtra("para"));

        row(list, 1).findViewById(R.id.playLayout).performClick();
        // Tapping a closed row starts nothing, and instead warns with a toast and a 100 ms
        // vibration.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
        assertEquals(100, vibration());
    }

    @Test
    public void paraOneOpensTheOtherGameStageWithPara() {
        // Para "1" switches the target to ZENVETECGameStage and forwards the para value itself.
        RecyclerView list = show(new GReferal(activity, List.of(market("Sunrise", "1", at(-60), at(60))), "1"));

        row(list, 0).findViewById(R.id.playLayout).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("para"));
    }

    @Test
    public void statusRules() {
        String running = activity.getString(R.string.market_running);
        String closed = activity.getString(R.string.market_close);
        // Any para but "1": strictly between open and close, so the open minute itself is closed.
        assertEquals(closed, status("0", market("a", "1", at(0), at(60))));
        assertEquals(closed, status("0", market("a", "1", at(-60), at(0))));
        // Para "1": before the close time, whatever the open time.
        assertEquals(running, status("1", market("a", "1", at(30), at(60))));
        // Under para "1", a close time equal to the current minute already counts as closed.
        assertEquals(closed, status("1", market("a", "1", at(-60), at(0))));
    }

    @Test
    public void holidayAndCloseCardOnlyWarn() {
        // Market status "0" marks a holiday even though the times alone would make the row
        // running.
        RecyclerView list = show(new GReferal(activity, List.of(market("Sunrise", "0", at(-60), at(60))), "0"));
        View row = row(list, 0);
        assertEquals(activity.getString(R.string.holiday), text(row, R.id.availble));
        assertEquals(Color.parseColor("#BD2014"), colour(row, R.id.availble));
        assertEquals(View.GONE, visibility(row, R.id.playLayout));

        // The play area is hidden but still clickable here. Its tap starts nothing and only
        // vibrates.
        row.findViewById(R.id.playLayout).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(100, vibration());
        // Clearing the toast record makes the next check prove that the close card raises its own
        // toast.
        ShadowToast.reset();
        row.findViewById(R.id.close).performClick();
        assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timesThatDoNotParseShowRawAndClosed() {
        // "soon" cannot be parsed. time1 is set to it as well, so both the display path and the
        // status path see a bad value.
        DashboardGame game = market("Sunrise", "1", "soon", at(60));
        game.setTime1("soon");
        View row = row(show(new GReferal(activity, List.of(game), "0")), 0);

        assertEquals("Open: soon", text(row, R.id.time1));
        // Once time1 fails, time2 is also shown raw, without the 12-hour conversion.
        assertEquals("Close: 14:30", text(row, R.id.time2));
        assertEquals(activity.getString(R.string.market_close), text(row, R.id.availble));

        DashboardGame unset = market("Sunset", "1", at(-60), at(60));
        // Under para "0", a null close time gives closed. Referal instead keeps the raw status.
        unset.setClose_time(null);
        assertEquals(activity.getString(R.string.market_close), status("0", unset));
    }

    @Test
    public void setListRedrawsEveryRow() {
        GReferal adapter = new GReferal(activity, List.of(market("Sunrise", "1", at(-60), at(60))), "0");
        RecyclerView list = show(adapter);
        // Replacing one row with two, one of them a holiday, checks that set_list refreshes the
        // whole list.
        assertRefreshed(list, () -> adapter.set_list(List.of(market("Dawn", "1", at(-60), at(60)),
                market("Dusk", "0", at(-60), at(60)))), R.id.gamename1, "Dawn", "Dusk");
    }
}
