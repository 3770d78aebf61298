/*
 * Checks the RTO office list opened from the main screen. It groups offices under state headers in
 * a StickyListHeadersListView, filters them by district text, and opens a details dialog with
 * share and web links; a failed fetch shows a toast. Rows are built by asking the adapter for
 * views directly, so no layout pass is needed. The database is not cleared here; offices come from
 * the server on each opening.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.FindRtoOfficeActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.model.retrofit.RtoOffice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class RtoOfficeTest {

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
    }

    private static FindRtoOfficeActivity officeScreen() {
        MainActivity main = Ui.launch();
        Ui.tap(main, R.id.llRTOOffice);
        return Ui.next(main, FindRtoOfficeActivity.class);
    }

    /**
     * Returns once the office list has an adapter, which means the answer has arrived. Later
     * searches change that same adapter, so its count follows the search field.
     */
    private static StickyListHeadersAdapter offices(FindRtoOfficeActivity screen) {
        StickyListHeadersListView list = screen.findViewById(R.id.list);
        Ui.waitFor(() -> list.getAdapter() != null);
        return list.getAdapter();
    }

    /**
     * Builds the row for the adapter's current data with no recycled view and a throwaway ListView
     * as parent. Any click listener the adapter sets on the row is therefore attached.
     */
    private static View row(FindRtoOfficeActivity screen, int position) {
        ListView parent = new ListView(screen);
        return offices(screen).getView(position, null, parent);
    }

    @Test
    public void officesStandUnderTheHeaderOfTheirState() {
        FindRtoOfficeActivity screen = officeScreen();
        StickyListHeadersAdapter adapter = offices(screen);
        // Eight offices arrive, and the first is the DL 01 office.
        assertEquals(8, adapter.getCount());
        assertEquals("New Delhi North", Ui.text(row(screen, 0), R.id.text));
        assertEquals("DL 01", Ui.text(row(screen, 0), R.id.tv_code));
        View header = adapter.getHeaderView(5, null, new ListView(screen));
        assertEquals("Maharashtra", Ui.text(header, R.id.text));
        assertEquals("MH", Ui.text(header, R.id.tv_header_code));
        // The offices at positions 1 and 2 are expected to share one header.
        assertEquals(adapter.getHeaderId(1), adapter.getHeaderId(2));
        // Neighbours share a header id exactly when they have the same state. This holds only if
        // offices of one state arrive next to each other.
        for (int i = 1; i < adapter.getCount(); i++) {
            String state = ((RtoOffice) adapter.getItem(i)).getState();
            String before = ((RtoOffice) adapter.getItem(i - 1)).getState();
            assertEquals(state.equals(before), adapter.getHeaderId(i) == adapter.getHeaderId(i - 1));
        }
    }

    @Test
    public void searchKeepsOfficesWhoseDistrictHoldsTheText() {
        FindRtoOfficeActivity screen = officeScreen();
        StickyListHeadersAdapter adapter = offices(screen);
        EditText search = screen.findViewById(R.id.edit_search);
        // Mixed-case text still finds Pune, so the filter ignores case.
        search.setText("pUNe");
        assertEquals(1, adapter.getCount());
        assertEquals("Pune", Ui.text(row(screen, 0), R.id.text));
        // Clearing the field brings back all eight offices.
        search.setText("");
        assertEquals(8, adapter.getCount());
    }

    @Test
    public void tappedOfficeOpensDetailsToShareAndVisit() {
        FindRtoOfficeActivity screen = officeScreen();
        ((EditText) screen.findViewById(R.id.edit_search)).setText("pune");
        // The click listener is on rl_state, not on the whole row.
        Ui.tap(row(screen, 0).findViewById(R.id.rl_state));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's texts are read through its decor view. The district is followed by the
        // state code in brackets.
        assertEquals("Pune(MH)", Ui.text(dialog.getWindow().getDecorView(), R.id.tv_district));
        assertEquals("020-26058080", Ui.text(dialog.getWindow().getDecorView(), R.id.tv_phone));

        Ui.tap(dialog.findViewById(R.id.btn_share));
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text holds name and code, address, phone and link, each on its own line.
        assertEquals("Pune (MH 12)\nSangam Bridge, Pune 411001\nPhone: 020-26058080\nhttps://transport.maharashtra.gov.in/pune",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Tapping the link opens it with ACTION_VIEW.
        Ui.tap(dialog.findViewById(R.id.tv_link));
        Intent visit = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("https://transport.maharashtra.gov.in/pune", visit.getDataString());
        Ui.tap(dialog.findViewById(R.id.btn_close));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedFetchShowsToastAndEmptyText() {
        // The server is stopped before the screen opens, so the fetch fails. tv_list becomes
        // visible and the toast has nothing after its colon.
        Ui.serverDown();
        FindRtoOfficeActivity screen = officeScreen();
        Ui.waitFor(() -> screen.findViewById(R.id.tv_list).getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong : ", ShadowToast.getTextOfLatestToast());
    }
}
