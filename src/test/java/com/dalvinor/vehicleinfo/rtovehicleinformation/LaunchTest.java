/*
 * Robolectric smoke tests: one checks that the launched main screen shows its seven tiles and the
 * location text, and the other builds every activity declared in the manifest.
 */
package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        Ui.serverUp();
    }

    @Test
    public void launcherOpensMainScreenWithItsTiles() {
        MainActivity main = Ui.launch();
        for (int id : new int[]{R.id.llRCSearch, R.id.llLicenceSearch, R.id.llRTOOffice, R.id.llSearchHistory,
                R.id.llRateUs, R.id.llShareApps, R.id.llMoreApps, R.id.tv_location}) {
            // isShown needs the view and all its ancestors to be visible, so a hidden parent also
            // fails; an id missing from the layout throws a NullPointerException.
            assertTrue(main.findViewById(id).isShown());
        }
    }

    @Test
    public void everyActivityOfTheManifestCanBeCreated() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // Requiring at least nine declared activities stops a manifest with lost entries from
        // passing on an empty loop.
        assertTrue(activities.length >= 9);
        for (ActivityInfo info : activities) {
            // Every activity gets the same intent with title, key and dl_no extras, and setup
            // drives it through resume, so a crash at any of those stages fails the test.
            Intent intent = new Intent().setClassName(info.packageName, info.name)
                    .putExtra("title", "location").putExtra("key", 1).putExtra("dl_no", "none");
            assertNotNull(Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity.class), intent).setup().get());
        }
    }
}
