package com.dalvinor.vehicleinfo.rtovehicleinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dalvinor.vehicleinfo.rtovehicleinformation.activity.MainActivity;
import com.dalvinor.vehicleinfo.rtovehicleinformation.database.AppDatabase;
import com.dalvinor.vehicleinfo.rtovehicleinformation.spalsh.SpalshActivity;
import com.sun.net.httpserver.HttpServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * What the tests do as a user would: start the app, tap, wait for answers of the stand-in server.
 */
public final class Ui {
    private static HttpServer server;
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static void serverUp() throws Exception {
        if (server == null) {
            server = StubServer.start();
        }
    }

    public static void serverDown() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the app from its launcher and follows it to the main screen. */
    public static MainActivity launch() {
        SpalshActivity splash = Robolectric.buildActivity(SpalshActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(true, splash.isFinishing());
        return next(splash, MainActivity.class);
    }

    /** Opens the screen that the activity started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The screen goes out of view and comes back, as after a screen above it closes. */
    public static void comeBack(Activity activity) {
        controllers.get(activity).pause().resume();
    }

    /** The screen is closed and destroyed, as when the user leaves it or turns the phone. */
    public static void close(Activity activity) {
        controllers.get(activity).pause().stop().destroy();
    }

    public static void tap(View view) {
        if (view instanceof MaterialRippleLayout) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view showing the text is in the view tree. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row at the position, once the list has laid it out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Empties the app's database, which lives on between tests. */
    public static void clearDatabase() throws Exception {
        Thread thread = new Thread(() -> AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables());
        thread.start();
        thread.join();
    }
}
