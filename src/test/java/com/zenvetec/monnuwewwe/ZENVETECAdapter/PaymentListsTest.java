/*
 * Checks NotificationsAdapter and WalletHistoryAdapter against the same PaymentResponseData rows.
 * The notification row shows an HTML-rendered remark and the date. The wallet row joins date and
 * time and signs the amount by type. Both adapters' set_list must redraw every row, and for the
 * wallet it must also reset the amount colour.
 */
package com.zenvetec.monnuwewwe.ZENVETECAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.monnuwewwe.R;
import com.zenvetec.monnuwewwe.model.PaymentResponseData;

import org.junit.Test;

import java.util.List;

/** The notification and wallet history lists, which share their row model. */
public class PaymentListsTest extends ScreenTest {

    /**
     * Every entry gets the same date and time, so only remark, type and amount vary. Null is
     * passed where an adapter does not read the field.
     */
    private static PaymentResponseData entry(String remark, String type, String amount) {
        PaymentResponseData data = new PaymentResponseData();
        data.setRemark(remark);
        data.setDate("15-12-2026");
        data.setTime("10:30");
        data.setType(type);
        data.setAmount(amount);
        return data;
    }

    @Test
    public void notificationShowsRemarkAsHtmlAndDate() {
        // The entity &amp; becomes & and the tags are dropped, so the remark is parsed as HTML
        // rather than shown literally.
        View row = row(show(new NotificationsAdapter(activity, List.of(entry("Win &amp; <b>bonus</b>", null, null)))), 0);
        assertEquals("Win & bonus", text(row, R.id.remark));
        assertEquals("15-12-2026", text(row, R.id.date));
    }

    @Test
    public void walletShowsRemarkDateTimeAndReceivedAmountInGreen() {
        View row = row(show(new WalletHistoryAdapter(activity, List.of(entry("Deposit", "received", "100")))), 0);
        assertEquals("Deposit", text(row, R.id.remark));
        // Date and time are joined by a comma with a space on each side.
        assertEquals("15-12-2026 , 10:30", text(row, R.id.date));
        // Type "received" puts "+ " before the amount.
        assertEquals("+ 100", text(row, R.id.amount));
        assertEquals(Color.parseColor("#349738"), colour(row, R.id.amount));
    }

    @Test
    public void walletSignsOtherTypesMinusAndLeavesEmptyTypeAlone() {
        RecyclerView list = show(new WalletHistoryAdapter(activity,
                List.of(entry("Withdraw", "withdraw", "50"), entry("Bonus", "", "20"))));
        // Another non-empty type, here "withdraw", gives "- " and does not use the received
        // colour.
        assertEquals("- 50", text(row(list, 0), R.id.amount));
        assertNotEquals(Color.parseColor("#349738"), colour(row(list, 0), R.id.amount));
        // An empty type leaves the amount text empty even though the amount is "20".
        assertEquals("", text(row(list, 1), R.id.amount));
    }

    @Test
    public void setListRedrawsEveryNotificationRow() {
        NotificationsAdapter adapter = new NotificationsAdapter(activity, List.of(entry("Old", null, null)));
        RecyclerView list = show(adapter);
        assertRefreshed(list, () -> adapter.set_list(List.of(entry("New", null, null), entry("Next", null, null))),
                R.id.remark, "New", "Next");
    }

    @Test
    public void setListRedrawsEveryWalletRow() {
        // Both old rows are of type received and so carry its colour, which makes the later colour
        // checks meaningful.
        WalletHistoryAdapter adapter = new WalletHistoryAdapter(activity,
                List.of(entry("Old", "received", "1"), entry("Old", "received", "9")));
        RecyclerView list = show(adapter);
        // A null type behaves like an empty one, so the amount "3" is not shown at all.
        assertRefreshed(list, () -> adapter.set_list(List.of(entry("New", "paid", "2"), entry("Next", null, "3"))),
                R.id.amount, "- 2", "");
        // Rebound rows must drop the received colour left over from the old rows.
        assertNotEquals(Color.parseColor("#349738"), colour(row(list, 0), R.id.amount));
        assertNotEquals(Color.parseColor("#349738"), colour(row(list, 1), R.id.amount));
    }
}
