/*
 * Checks the main screen: the fuel-price header, the location picker in ActivityBase, the exit
 * sheet and the store links. Prices come from the server on first start, and from values saved in
 * PrefManager when they exist. The picker shows a state list and then a city list inside the same
 * activity, and both lists are filtered by one search field. The server may be stopped in a test;
 * the next setUp starts it again, because Ui keeps it in a static field and starts it only when
 * none is running.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.fragment.FragmentState;
import com.dalvinor.vehicleinfo.rtovehicleinformation.util.PrefManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
    }

    /**
     * Returns once tv_state shows the label, which is the sign that the price answer has been
     * shown. It fails after Ui's ten-second limit.
     */
    private static void waitForPrices(MainActivity main, String label) {
        Ui.waitFor(() -> label.equals(Ui.text(main, R.id.tv_state)));
    }

    @Test
    public void firstStartShowsAndSavesMumbaiPrices() {
        MainActivity main = Ui.launch();
        // With nothing saved, the app shows Mumbai prices and saves the state label for later
        // starts.
        waitForPrices(main, "Mumbai, Maharashtra");
        assertEquals("103.50", Ui.text(main, R.id.tv_rs_petrol));
        assertEquals("90.03", Ui.text(main, R.id.tv_rs_diesel));
        assertEquals("Mumbai, Maharashtra", PrefManager.getState(main));
    }

    @Test
    public void savedPricesAreShownWithoutRequest() {
        // The values are saved before launch and the server is stopped, so the screen can only
        // take them from PrefManager.
        PrefManager.savePetrol(org.robolectric.RuntimeEnvironment.getApplication(), "1.00");
        PrefManager.saveDiesel(org.robolectric.RuntimeEnvironment.getApplication(), "2.00");
        PrefManager.saveState(org.robolectric.RuntimeEnvironment.getApplication(), "Pune, Maharashtra");
        Ui.serverDown();
        MainActivity main = Ui.launch();
        assertEquals("Pune, Maharashtra", Ui.text(main, R.id.tv_state));
        assertEquals("1.00", Ui.text(main, R.id.tv_rs_petrol));
    }

    @Test
    public void changeOfLocationReachesMainScreen() {
        MainActivity main = Ui.launch();
        waitForPrices(main, "Mumbai, Maharashtra");
        Ui.tap(main, R.id.tv_location);
        ActivityBase base = Ui.next(main, ActivityBase.class);
        RecyclerView states = base.findViewById(R.id.list_view_state);
        // The state list arrives from the server asynchronously; four states are expected.
        Ui.waitFor(() -> Ui.count(states) == 4);

        ((EditText) base.findViewById(R.id.edit_search)).setText("MAHA");
        assertEquals(1, Ui.count(states));
        // Ui.tap clicks the first child of a MaterialRippleLayout, so the row's listener on that
        // child fires.
        Ui.tap(Ui.row(states, 0).findViewById(R.id.ripple));

        RecyclerView cities = base.findViewById(R.id.list_view_city);
        // Choosing a state switches ActivityBase to the city list and puts the state title in
        // tv_state.
        assertEquals("Maharashtra", Ui.text(base, R.id.tv_state));
        assertEquals(3, Ui.count(cities));
        ((EditText) base.findViewById(R.id.edit_search)).setText("un");
        assertEquals(1, Ui.count(cities));
        assertEquals("Pune", Ui.text(Ui.row(cities, 0), R.id.tv_state));
        Ui.tap(Ui.row(cities, 0).findViewById(R.id.ripple));
        Ui.waitFor(base::isFinishing);
        // The toast text is matched exactly, including the colon with nothing after it.
        assertEquals("Location Changed : ", ShadowToast.getTextOfLatestToast());

        // The main screen is paused and resumed as if the picker above it had closed. The prices
        // are checked with no wait, so they must be in place when resume returns.
        Ui.comeBack(main);
        assertEquals("Pune, Maharashtra", Ui.text(main, R.id.tv_state));
        assertEquals("104.12", Ui.text(main, R.id.tv_rs_petrol));
        assertEquals("90.64", Ui.text(main, R.id.tv_rs_diesel));
    }

    @Test
    public void backFromCitiesGoesToStatesAndBackFromStatesCloses() {
        MainActivity main = Ui.launch();
        Ui.tap(main, R.id.tv_location);
        ActivityBase base = Ui.next(main, ActivityBase.class);
        RecyclerView states = base.findViewById(R.id.list_view_state);
        Ui.waitFor(() -> Ui.count(states) == 4);
        Ui.tap(Ui.row(states, 0).findViewById(R.id.ripple));
        // Delhi is the first state the server lists.
        assertEquals("Delhi", Ui.text(base, R.id.tv_state));

        // the state list now comes from the cache, with the server gone
        Ui.serverDown();
        // Back from the city list rebuilds the state list. The list view is looked up again
        // because it is absent while the cities show.
        base.onBackPressed();
        Ui.waitFor(() -> base.findViewById(R.id.list_view_state) != null);
        assertEquals(4, Ui.count(base.findViewById(R.id.list_view_state)));
        // Back from the state list closes the picker.
        base.onBackPressed();
        assertTrue(base.isFinishing());
    }

    @Test
    public void failedStateFetchShowsToastAndEmptyText() {
        // With the server stopped before launch, the state request fails. The picker shows
        // tv_empty and a toast with nothing after the colon.
        Ui.serverDown();
        MainActivity main = Ui.launch();
        Ui.tap(main, R.id.tv_location);
        ActivityBase base = Ui.next(main, ActivityBase.class);
        Ui.waitFor(() -> base.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong : ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statesScreenClosedWhileLoadingLeavesNoDialog() {
        MainActivity main = Ui.launch();
        // Schedulers.io() now returns this TestScheduler, so the state request waits until
        // triggerActions and the loading dialog stays up.
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        try {
            Ui.tap(main, R.id.tv_location);
            ActivityBase base = Ui.next(main, ActivityBase.class);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Ui.close pauses, stops and destroys the picker, and the loading dialog must be
            // dismissed with it.
            Ui.close(base);
            assertFalse(loading.isShowing());
            // the answer that comes after the screen is gone changes nothing
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            // Even after the answer is delivered, no state list is saved under
            // FragmentState.title.
            assertTrue(PrefManager.getStateList(main, FragmentState.title).isEmpty());
        } finally {
            // Resetting in finally gives later tests the real io scheduler even when an assertion
            // fails.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void backShowsExitSheetWhoseControlsCloseTheApp() {
        // Each control gets a freshly launched app, because the previous main screen is finishing.
        for (int control : new int[]{R.id.llExit, R.id.btnExit}) {
            MainActivity main = Ui.launch();
            main.onBackPressed();
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            Ui.tap(sheet.findViewById(control));
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void rateShareAndMoreAppsSendTheirIntents() {
        MainActivity main = Ui.launch();
        String app = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        Ui.tap(main, R.id.llRateUs);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(app, rate.getDataString());
        Ui.tap(main, R.id.llShareApps);
        // Share goes through a chooser, so the ACTION_SEND intent is inside EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(app, share.getStringExtra(Intent.EXTRA_TEXT));
        Ui.tap(main, R.id.llMoreApps);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the start of the developer page link is checked.
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }
}
