/*
 * Drives the driving-licence search through Robolectric as a user would. Each test starts the
 * local server, empties the app database, launches the app through Ui, and opens the licence
 * search screen from the main screen. It then fills the licence number and date of birth and
 * checks one of three outcomes: the details screen, the list of saved licences on the search
 * screen, or the error toast. searchScreen taps the MainActivity that setUp launched, so it only
 * works after setUp.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityDl;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.FindLicenseActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {
    /**
     * Every search in this class uses this number, and each test expects the server's answer for
     * it.
     */
    private static final String DL = "MH1220150012345";
    private MainActivity main;

    /**
     * The database is cleared before launch because, as Ui notes, it outlives a single test.
     * Without this, licences saved by earlier tests would show in the saved list and break the
     * counts of one and zero.
     */
    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
        Ui.clearDatabase();
        main = Ui.launch();
    }

    /**
     * Each call starts a fresh FindLicenseActivity from the main screen's next started intent,
     * which is how a test comes back to the search screen.
     */
    private FindLicenseActivity searchScreen() {
        Ui.tap(main, R.id.llLicenceSearch);
        return Ui.next(main, FindLicenseActivity.class);
    }

    /**
     * Writes the date straight into the field in the day-month-year form that the picker produces,
     * skipping the dialog.
     */
    private static void search(FindLicenseActivity find, String dob) {
        ((EditText) find.findViewById(R.id.edit_text_dl)).setText(DL);
        ((EditText) find.findViewById(R.id.edit_text_dob)).setText(dob);
        Ui.tap(find, R.id.btn_search);
    }

    @Test
    public void pickedDateAndNumberFindTheLicenceAndShowIt() {
        FindLicenseActivity find = searchScreen();
        // Both the field and the calendar icon open a DatePickerDialog; the one opened by the icon
        // is the one used.
        Ui.tap(find, R.id.edit_text_dob);
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        Ui.tap(find, R.id.img_calender);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so the month argument 1 shows as 02 in the
        // field.
        picker.updateDate(1992, 1, 1);
        Ui.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("01-02-1992", Ui.text(find, R.id.edit_text_dob));

        ((EditText) find.findViewById(R.id.edit_text_dl)).setText(DL);
        Ui.tap(find, R.id.btn_search);
        ActivityDl details = Ui.next(find, ActivityDl.class);
        // The search screen finishes itself when it opens the details.
        assertTrue(find.isFinishing());
        assertEquals(DL, Ui.text(details, R.id.text_dl));
        assertEquals("RAHUL DESHPANDE", Ui.text(details, R.id.text_name));
        assertEquals("01-02-1992", Ui.text(details, R.id.text_dob));
        assertEquals("PUNE", Ui.text(details, R.id.text_rto_office));
        assertEquals("12-05-2015", Ui.text(details, R.id.text_date_of_issue));
        assertEquals("31-01-2032", Ui.text(details, R.id.text_valid_upto));
        assertEquals("ACTIVE", Ui.text(details, R.id.text_status));

        Ui.tap(details, R.id.img_share);
        // Sharing starts a chooser, so the ACTION_SEND intent is read from the chooser's
        // EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("- Name   : RAHUL DESHPANDE\n"));
        Ui.tap(details, R.id.img_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void repeatedSearchIsSavedOnceAndOpensFromTheList() {
        // The same number and date are searched twice, each time from a new search screen. The
        // saved list must still hold one row.
        for (int i = 0; i < 2; i++) {
            FindLicenseActivity find = searchScreen();
            search(find, "01-02-1992");
            Ui.next(find, ActivityDl.class);
        }
        FindLicenseActivity find = searchScreen();
        RecyclerView saved = find.findViewById(R.id.listView_dl);
        // Ui.count gives 0 while the adapter is null, so the test waits for the list to load
        // before counting.
        Ui.waitFor(() -> saved.getAdapter() != null);
        assertEquals(1, Ui.count(saved));
        assertEquals("RAHUL DESHPANDE", Ui.text(Ui.row(saved, 0), R.id.text_dl_name));
        Ui.tap(Ui.row(saved, 0).findViewById(R.id.layout_card));
        ActivityDl details = Ui.next(find, ActivityDl.class);
        // The details opened from a saved row fill in later, so the test waits for the name before
        // checking other fields.
        Ui.waitFor(() -> "RAHUL DESHPANDE".equals(Ui.text(details, R.id.text_name)));
        assertEquals("31-01-2032", Ui.text(details, R.id.text_valid_upto));
    }

    @Test
    public void statusZeroShowsTheServersReasonAndSavesNothing() {
        FindLicenseActivity find = searchScreen();
        // This date of birth does not match the number. The server answers status 0 with a reason,
        // and the app shows that reason after "Error : ".
        search(find, "02-02-1992");
        Ui.waitFor(() -> "Error : Date of birth does not match".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(find).getNextStartedActivity());
        RecyclerView saved = searchScreen().findViewById(R.id.listView_dl);
        // Without this wait the count of zero would pass before the list had loaded at all.
        Ui.waitFor(() -> saved.getAdapter() != null);
        assertEquals(0, Ui.count(saved));
    }
}
