/*
 * Checks the GameResult chart adapter. Each row shows the date, the outer three-digit groups
 * stacked one digit per line, and the pair coloured by its value. Every test passes an empty
 * string as the third constructor argument.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.model.DashboardGameResult;

import org.junit.Test;

import java.util.List;

public class GameResultTest extends ScreenTest {

    /**
     * Fixes the outer groups at "123" and "678", so only the date and the pair vary between rows.
     */
    private static DashboardGameResult result(String date, String two) {
        DashboardGameResult result = new DashboardGameResult();
        result.setDate(date);
        result.setOne("123");
        result.setTwo(two);
        result.setThree("678");
        return result;
    }

    @Test
    public void rowStacksDigitsAndShowsPair() {
        View row = row(show(new GameResult(activity, List.of(result("2026-12-15", "16")), "")), 0);
        assertEquals("2026-12-15", text(row, R.id.date));
        // Each digit of the group goes on its own line, so the column reads top to bottom.
        assertEquals("1\n2\n3", text(row, R.id.one));
        assertEquals("16", text(row, R.id.two));
        assertEquals("6\n7\n8", text(row, R.id.three));
        // Pair "16" is one of the values drawn in #D81010.
        assertEquals(Color.parseColor("#D81010"), colour(row, R.id.two));
    }

    @Test
    public void onlyListedPairsAreRed() {
        // "33" is coloured and "12" is not, so the colour follows the pair value rather than the
        // row position.
        RecyclerView list = show(new GameResult(activity, List.of(result("a", "33"), result("b", "12")), ""));
        assertEquals(Color.parseColor("#D81010"), colour(row(list, 0), R.id.two));
        assertNotEquals(Color.parseColor("#D81010"), colour(row(list, 1), R.id.two));
    }

    @Test
    public void setListRedrawsEveryRow() {
        GameResult adapter = new GameResult(activity, List.of(result("2026-12-13", "16"), result("2026-12-14", "05")), "");
        RecyclerView list = show(adapter);
        // A result not yet declared has null or empty values.
        DashboardGameResult undeclared = result("2026-12-16", "");
        // Null outer groups must not throw; they render as empty text, like the empty pair.
        undeclared.setOne(null);
        undeclared.setThree(null);
        assertRefreshed(list, () -> adapter.set_list(List.of(result("2026-12-15", "12"), undeclared)),
                R.id.date, "2026-12-15", "2026-12-16");
        // Rebinding must also reset the colour: the new first row, "12", must not keep the colour
        // the old first row, "16", had.
        assertNotEquals(Color.parseColor("#D81010"), colour(row(list, 0), R.id.two));
        assertNotEquals(Color.parseColor("#D81010"), colour(row(list, 1), R.id.two));
        for (int id : new int[] {R.id.one, R.id.two, R.id.three}) {
            assertEquals("", text(row(list, 1), id));
        }
    }
}
