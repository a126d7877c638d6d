/*
 * Checks the Referal market adapter, which differs from GReferal in several ways. Its row has a
 * chart button that opens cha with the market name. Its play button acts only when the third
 * constructor argument is "0". Closed and holiday rows speak a message through TextToSpeech. The
 * running rule looks at the close time alone, and a missing close time leaves the raw market
 * status in the row. Spoken text is read from the last TextToSpeech instance Robolectric recorded,
 * so the tests also check that the adapter keeps one instance across rebinds.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.ZENVETECGameStage;
import com.zenvetec.monnuwewwe.cha;
import com.zenvetec.monnuwewwe.model.DashboardGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ReferalTest extends ScreenTest {

    private String spoken() {
        // Reads the last text spoken by the most recently created TextToSpeech, which the rows are
        // expected to share.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void rowsShowStatusOpenChartAndSpeakWhenClosed() {
        // A running and a closed market in one list, so both row states are bound in the same
        // layout pass.
        RecyclerView list = show(new Referal(activity, List.of(market("Sunrise", "1", at(-60), at(60)),
                market("Sunset", "1", at(-120), at(-60))), "0"));
        View running = row(list, 0);
        assertEquals("Sunrise", text(running, R.id.gamename1));
        assertEquals("123-45-678", text(running, R.id.result));
        assertEquals("Open: 09:05 AM", text(running, R.id.time1));
        assertEquals("Close: 02:30 PM", text(running, R.id.time2));
        assertEquals(activity.getString(R.string.market_running), text(running, R.id.availble));
        assertEquals(View.VISIBLE, visibility(running, R.id.play_image));
        assertEquals(View.GONE, visibility(running, R.id.close));

        View closed = row(list, 1);
        assertEquals(activity.getString(R.string.market_close), text(closed, R.id.availble));
        // A closed status is drawn in #971307, while holiday rows use #BD2014.
        assertEquals(Color.parseColor("#971307"), colour(closed, R.id.availble));
        assertEquals(View.VISIBLE, visibility(closed, R.id.close));
        // Binding the closed row is enough to speak the close message; no tap is needed.
        assertEquals(activity.getString(R.string.market_close_speak), spoken());

        // The chart button works on a running row and passes the market name under the extra
        // "market".
        running.findViewById(R.id.chart).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(cha.class.getName(), started.getComponent().getClassName());
        assertEquals("Sunrise", started.getStringExtra("market"));
    }

    @Test
    public void playOpensGameStageOnRunningRowAndClosedRowWarns() {
        RecyclerView list = show(new Referal(activity, List.of(market("Sunrise", "1", at(-60), at(60)),
                market("Sunset", "1", at(-120), at(-60))), "0"));

        row(list, 0).findViewById(R.id.play_image).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), started.getComponent().getClassName());
        assertEquals("Sunrise", started.getStringExtra("gamename"));
        // Open and close times are forwarded as stored, including the ":00" seconds that market()
        // appends.
        assertEquals(at(-60) + ":00", started.getStringExtra("opentime"));
        assertEquals(at(60) + ":00", started.getStringExtra("closetime"));
        // Unlike GReferal under para "0", this intent carries para, here "0".
        assertEquals("0", started.getStringExtra("para"));

        View closed = row(list, 1);
        // The play button on a closed row is hidden, yet a click still only toasts and vibrates.
        closed.findViewById(R.id.play_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
        assertEquals(100, vibration());
        assertEquals(View.GONE, visibility(closed, R.id.play_image));
        assertEquals(View.VISIBLE, visibility(closed, R.id.close));

        ShadowToast.reset();
        // Clearing both the toast and the spoken text makes the next checks prove that the close
        // card's tap toasts and speaks again.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).clearLastSpokenText();
        closed.findViewById(R.id.close).performClick();
        assertEquals(activity.getString(R.string.market_close), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
    }

    @Test
    public void statusFollowsCloseTimeOnly() {
        // The third case; the other two put the close time after now and at the current minute.
        DashboardGame unset = market("c", "1", at(-60), at(60));
        unset.setClose_time(null);
        RecyclerView list = show(new Referal(activity, List.of(market("a", "1", at(30), at(60)),
                market("b", "1", at(-60), at(0)), unset), "0"));
        // Opening in 30 minutes still counts as running, because only the close time decides.
        assertEquals(activity.getString(R.string.market_running), text(row(list, 0), R.id.availble));
        // A close time at the current minute counts as closed.
        assertEquals(activity.getString(R.string.market_close), text(row(list, 1), R.id.availble));
        // Without a close time the row keeps the raw market status.
        assertEquals("1", text(row(list, 2), R.id.availble));
    }

    @Test
    public void holidayPlayTapSaysMarketOff() {
        // Status "0" gives a holiday row even though its times would make it running.
        View row = row(show(new Referal(activity, List.of(market("Sunrise", "0", at(-60), at(60))), "0")), 0);
        assertEquals(activity.getString(R.string.holiday), text(row, R.id.availble));
        assertEquals(Color.parseColor("#BD2014"), colour(row, R.id.availble));

        row.findViewById(R.id.play_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A holiday tap toasts market_off rather than market_close, and still vibrates and speaks.
        assertEquals(activity.getString(R.string.market_off), ShadowToast.getTextOfLatestToast());
        assertEquals(100, vibration());
        assertEquals(activity.getString(R.string.market_close_speak), spoken());
    }

    @Test
    public void playDoesNothingUnlessSssIsZero() {
        // With "1" as the third argument, the play tap does nothing at all, not even a toast, even
        // on a running market.
        View row = row(show(new Referal(activity, List.of(market("Sunrise", "1", at(-60), at(60))), "1")), 0);
        row.findViewById(R.id.play_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setListRedrawsEveryRow() {
        Referal adapter = new Referal(activity, List.of(market("Sunrise", "1", at(-60), at(60))), "0");
        RecyclerView list = show(adapter);
        // Keeps the instance created by the first bind, so it can be compared after the refresh.
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertRefreshed(list, () -> adapter.set_list(List.of(market("Dawn", "1", at(-60), at(60)),
                market("Dusk", "0", at(-60), at(60)))), R.id.gamename1, "Dawn", "Dusk");
        // Rows share one speech engine rather than making one on every bind.
        assertSame(speech, ShadowTextToSpeech.getLastTextToSpeechInstance());
    }
}
