/*
 * Drives the vehicle registration search. FindOwnerActivity takes a number and opens
 * OwnerInfoActivity with twelve labelled rows. SearchHistoryActivity lists saved searches from the
 * database and lets rows be deleted or reopened. The database is cleared before each launch, so
 * history counts start from zero. One FindOwnerActivity serves several searches in a row, since it
 * stays open after opening the details.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.FindOwnerActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.OwnerInfoActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.SearchHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VehicleSearchTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
        Ui.clearDatabase();
        main = Ui.launch();
    }

    private FindOwnerActivity findScreen() {
        Ui.tap(main, R.id.llRCSearch);
        return Ui.next(main, FindOwnerActivity.class);
    }

    /**
     * Taps search without expecting a new screen, for inputs that only produce a message.
     */
    private static void type(FindOwnerActivity find, String number) {
        ((EditText) find.findViewById(R.id.search_view)).setText(number);
        Ui.tap(find, R.id.search_btn);
    }

    /**
     * Besides typing, this waits for the OwnerInfoActivity that the search started.
     */
    private static OwnerInfoActivity search(FindOwnerActivity find, String number) {
        type(find, number);
        return Ui.next(find, OwnerInfoActivity.class);
    }

    /**
     * Waits until the list holds the given number of rows. Because Ui.count gives 0 with no
     * adapter, history(0) can return before anything has loaded.
     */
    private SearchHistoryActivity history(int rows) {
        Ui.tap(main, R.id.llSearchHistory);
        SearchHistoryActivity history = Ui.next(main, SearchHistoryActivity.class);
        Ui.waitFor(() -> Ui.count(history.findViewById(R.id.item_list)) == rows);
        return history;
    }

    @Test
    public void searchShowsTheTwelveLabelledRowsAndShares() {
        FindOwnerActivity find = findScreen();
        // The typed text is lower case with extra words. The field is expected to be cleared, and
        // row 0 shows the number in upper case alone.
        OwnerInfoActivity owner = search(find, "mh12ab1234 and more");
        assertEquals("", Ui.text(find, R.id.search_view));
        RecyclerView rows = owner.findViewById(R.id.item_list);
        // Each row pairs a label in emptxt with a value in empInformation; row 7 is the owner.
        assertEquals(12, Ui.count(rows));
        assertEquals("Registration No.", Ui.text(Ui.row(rows, 0), R.id.emptxt));
        assertEquals("MH12AB1234", Ui.text(Ui.row(rows, 0), R.id.empInformation));
        assertEquals("Owner Name", Ui.text(Ui.row(rows, 7), R.id.emptxt));
        assertEquals("RAHUL DESHPANDE", Ui.text(Ui.row(rows, 7), R.id.empInformation));

        Ui.tap(owner, R.id.share_btn);
        Intent share = shadowOf(owner).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is read from the chooser's EXTRA_INTENT; each line is a label padded
        // before its value.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("- Chassis No.  : MA3EWDE1S00123456\n"));
    }

    @Test
    public void vehiclesOfOneMakerAreEachSavedOnce() {
        FindOwnerActivity find = findScreen();
        // Three searches cover two distinct numbers, so the repeat must not add a third history
        // row.
        search(find, "MH12AB1234");
        search(find, "MH12CD5678");
        search(find, "MH12AB1234");
        SearchHistoryActivity history = history(2);
        RecyclerView rows = history.findViewById(R.id.item_list);
        // Rows keep the order of first search.
        assertEquals("MH12AB1234", Ui.text(Ui.row(rows, 0), R.id.txt_vehicleno));
        assertEquals("SNEHA KULKARNI", Ui.text(Ui.row(rows, 1), R.id.txt_name));
        assertEquals("DIESEL", Ui.text(Ui.row(rows, 1), R.id.txt_vehiclType));
    }

    @Test
    public void deletedVehicleIsGoneOnNextVisitAndRowOpensDetails() {
        FindOwnerActivity find = findScreen();
        search(find, "MH12AB1234");
        search(find, "KA01MJ2020");
        SearchHistoryActivity history = history(2);
        // The delete view is taken once and reused for both taps.
        View delete = Ui.row(history.findViewById(R.id.item_list), 0).findViewById(R.id.img_view_delite);
        // the second tap comes while the removed row is still on screen
        Ui.tap(delete);
        Ui.tap(delete);
        // The double tap removes only one row.
        assertEquals(1, Ui.count(history.findViewById(R.id.item_list)));

        // Reopening history from the main screen still shows one row, so the deletion reached the
        // database.
        SearchHistoryActivity again = history(1);
        Ui.tap(Ui.row(again.findViewById(R.id.item_list), 0).findViewById(R.id.relytBtn));
        OwnerInfoActivity owner = Ui.next(again, OwnerInfoActivity.class);
        RecyclerView rows = owner.findViewById(R.id.item_list);
        // The details opened from history load later, so the test waits for all twelve rows.
        Ui.waitFor(() -> Ui.count(rows) == 12);
        assertEquals("KA01MJ2020", Ui.text(Ui.row(rows, 0), R.id.empInformation));
    }

    @Test
    public void emptyHistoryShowsToast() {
        history(0);
        // history(0) may return before loading, so the test waits for the toast instead.
        Ui.waitFor(() -> "Empty history List".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyUnknownAndUnreachableSearchesShowTheirMessages() {
        FindOwnerActivity find = findScreen();
        type(find, "   ");
        // Blank input shows its message as a text in the view tree, not as a toast.
        Ui.waitFor(() -> Ui.shows(find.getWindow().getDecorView(), "Please enter registration number"));

        type(find, "ZZ99ZZ9999");
        // An unknown number gives a toast and no new screen.
        Ui.waitFor(() -> "Result not found.".equals(ShadowToast.getTextOfLatestToast()));

        Ui.serverDown();
        type(find, "MH12AB1234");
        Ui.waitFor(() -> "server is down or internet please try again".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three inputs started an activity from the search screen.
        assertEquals(null, shadowOf(find).getNextStartedActivity());
    }
}
