/*
 * Robolectric tests of the celebrity flow, which runs from MainActivity's grid_celeb grid into
 * ActivityBase. They cover the grid's entries, each celebrity's vehicle list in list_view_celeb,
 * the registration details shown after tapping a row's ripple view, and the way back. Every test
 * starts from the main screen that setUp launches after Ui.serverUp. The asserted names, numbers
 * and makers fix what the server's answers must contain.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.ActivityBase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CelebTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
        main = Ui.launch();
    }

    /** Taps the celebrity in the main screen's grid. */
    private ActivityBase celebrity(int position) {
        GridView grid = main.findViewById(R.id.grid_celeb);
        // Waits for an adapter first, because getAdapter returns null until one is set and the
        // next line would then throw.
        Ui.waitFor(() -> grid.getAdapter() != null);
        Ui.tap(grid.getAdapter().getView(position, null, grid).findViewById(R.id.img_grid));
        return Ui.next(main, ActivityBase.class);
    }

    private static RecyclerView vehicles(ActivityBase base, int count) {
        RecyclerView list = base.findViewById(R.id.list_view_celeb);
        // Waits for exactly count rows, so callers pass the full row total, including any row that
        // is not a vehicle.
        Ui.waitFor(() -> Ui.count(list) == count);
        return list;
    }

    private static void openVehicle(ActivityBase base, int count, int position) {
        Ui.tap(Ui.row(vehicles(base, count), position).findViewById(R.id.ripple));
        // Details count as loaded once tv_name shows non-empty text. findViewById can return null
        // before the detail view exists, which is why the null check comes first.
        Ui.waitFor(() -> base.findViewById(R.id.tv_name) != null && Ui.text(base, R.id.tv_name).length() > 0);
    }

    @Test
    public void gridOpensTheCelebritysVehicles() {
        GridView grid = main.findViewById(R.id.grid_celeb);
        Ui.waitFor(() -> grid.getAdapter() != null);
        // Two grid entries are expected: entry 0 opens Arjun Mehra's two vehicles, and entry 1 is
        // Kavya Rao.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Kavya Rao", Ui.text(grid.getAdapter().getView(1, null, grid), R.id.tv_celeb));

        ActivityBase base = celebrity(0);
        assertEquals("Arjun Mehra", Ui.text(base, R.id.tv_celeb));
        RecyclerView list = vehicles(base, 2);
        assertEquals("MH01ZZ0777", Ui.text(Ui.row(list, 1), R.id.tv_vehicle_no));
        assertEquals("Arjun Mehra", Ui.text(Ui.row(list, 1), R.id.tv_celeb));
    }

    @Test
    public void vehicleOpensItsRegistrationDetailsAndBackReturns() {
        ActivityBase base = celebrity(0);
        openVehicle(base, 2, 1);
        assertEquals("Arjun Mehra", Ui.text(base, R.id.tv_celeb_name));
        assertEquals("ARJUN MEHRA", Ui.text(base, R.id.tv_name));
        assertEquals("MH01ZZ0777", Ui.text(base, R.id.tv_vh_no));
        assertEquals("JAGUAR LAND ROVER INDIA LTD", Ui.text(base, R.id.tv_mk_model));
        assertEquals("06-May-2018", Ui.text(base, R.id.tv_rgs_date));
        assertEquals("DIESEL", Ui.text(base, R.id.tv_f_type));
        assertEquals("MOTOR CAR (LMV)", Ui.text(base, R.id.tv_vh_class));
        assertEquals("MUMBAI CENTRAL", Ui.text(base, R.id.tv_rgs_auto));
        assertEquals("306DT0000777", Ui.text(base, R.id.tv_eg_no));
        assertEquals("SALGA2FE8JA000777", Ui.text(base, R.id.tv_ch_no));

        Ui.tap(base, R.id.rip_back);
        vehicles(base, 2);
        base.onBackPressed();
        assertTrue(base.isFinishing());
    }

    @Test
    public void secondVisitNeedsNoRequest() {
        openVehicle(celebrity(0), 2, 0);
        // As the test's name says, the second visit must need no request, so the maker asserted
        // after Ui.serverDown has to come from what the first visit kept.
        Ui.serverDown();
        ActivityBase again = celebrity(0);
        openVehicle(again, 2, 0);
        assertEquals("MERCEDES-BENZ INDIA PVT LTD", Ui.text(again, R.id.tv_mk_model));
    }

    @Test
    public void seventhVehicleFollowsTheBannerRowAndOpens() {
        ActivityBase base = celebrity(1);
        assertEquals("TN22JK6060", Ui.text(Ui.row(vehicles(base, 8), 7), R.id.tv_vehicle_no));
        openVehicle(base, 8, 7);
        assertEquals("TN22JK6060", Ui.text(base, R.id.tv_vh_no));
    }

    @Test
    public void vehiclesEndingAlikeShowTheirOwnDetails() {
        openVehicle(celebrity(0), 2, 1);
        ActivityBase other = celebrity(1);
        openVehicle(other, 8, 1);
        assertEquals("KAVYA RAO", Ui.text(other, R.id.tv_name));
        assertEquals("TN09BC0777", Ui.text(other, R.id.tv_vh_no));
    }

    @Test
    public void failedFetchShowsToast() {
        GridView grid = main.findViewById(R.id.grid_celeb);
        // Waiting for the grid first lets the main screen finish its own loading before
        // Ui.serverDown is called.
        Ui.waitFor(() -> grid.getAdapter() != null);
        Ui.serverDown();
        ActivityBase base = celebrity(1);
        // The toast text must match exactly, trailing space included, and the vehicle list must
        // stay empty.
        Ui.waitFor(() -> "Something went wrong : ".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Ui.count(base.findViewById(R.id.list_view_celeb)));
    }
}
