package com.fensatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fensatia.backend.ReplacementBackend;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the tests share: the device's state, the backend and waiting for the network. */
final class TestSupport {
    private TestSupport() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Each test's device: mounted external storage, and the replacement backend running. */
    static class Device extends ExternalResource {
        ReplacementBackend backend;

        @Override
        protected void before() throws Exception {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            backend = new ReplacementBackend().start();
        }

        @Override
        protected void after() {
            backend.stop();
        }
    }

    /** How many rows the list with this id holds. */
    static int rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts of one view id in the list's rows laid out now. */
    static List<String> shown(Activity screen, int listId, int textId) {
        List<String> out = new ArrayList<>();
        RecyclerView list = screen.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        return out;
    }

    /** Whether any dialog, progress or no-internet, is still over the screen. */
    static boolean dialogShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), "fensatia");
    }

    static void offline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    static void online() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue("waited for " + what, condition.getAsBoolean());
    }
}
