/*
 * Walks SplashActivity through a first launch and through later launches against the replacement
 * backend that the Device rule starts for each test. On a first launch, Next leads to a storage
 * prompt that DexterActivity shows and the test answers. A grant must delete the old download
 * folder, register one token with device type "android", set the Login preference and open Home. A
 * refused token call must leave the screen open for a retry, and a permanent denial must send the
 * user to the app's settings page. With Login already set, Home must open after three seconds, and
 * records whose files are missing must be dropped. Network calls run off the main thread, so those
 * tests poll with waitFor. Timed steps are driven with idleFor on the main looper.
 */
package com.fensatia;

import static com.fensatia.TestSupport.app;
import static com.fensatia.TestSupport.downloadFolder;
import static com.fensatia.TestSupport.idle;
import static com.fensatia.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.app.smatlifetube.R;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;
import com.fensatia.videostatus.SplashActivity;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.time.Duration;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The rule gives each test a new backend whose tokens and hits start empty, and it stops that
     * backend afterwards.
     */
    @Rule
    public final TestSupport.Device device = new TestSupport.Device();

    /**
     * setup() runs create, start, resume and visible, so the screen is laid out and any delayed
     * work is queued before the test acts.
     */
    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog still returns a dialog after it is dismissed, so the isShowing check
        // turns a closed dialog into null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps Next and answers the storage prompt that DexterActivity puts up. */
    private static void answerStoragePrompt(SplashActivity splash, int answer) {
        splash.findViewById(R.id.cvNext).performClick();
        // Running posted work lets Dexter start its prompt activity before the test looks for it.
        idle();
        Intent dexter = shadowOf(splash).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // Dexter asks from its own activity, so the test builds that activity from the captured
        // intent and gives the answer in its place.
        DexterActivity prompt = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow before the result arrives makes later permission checks agree
            // with the answer; for a denial nothing is granted.
            shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        String[] asked = shadowOf(prompt).getLastRequestedPermission().requestedPermissions;
        // The same answer is given for each of the two requested permissions.
        prompt.onRequestPermissionsResult(shadowOf(prompt).getLastRequestedPermission().requestCode, asked, new int[]{answer, answer});
        idle();
    }

    @Test
    public void firstLaunchAsksStorageRemovesOldFolderRegistersTokenAndOpensHome() throws Exception {
        // Writing a file creates the download folder, so the launch starts with an old folder that
        // the grant must remove.
        FileUtils.writeStringToFile(new File(downloadFolder(), "old.mp4"), "old", "UTF-8");
        SplashActivity splash = launch();
        answerStoragePrompt(splash, PackageManager.PERMISSION_GRANTED);

        // The token call is real HTTPS to the local backend on another thread, so the test polls
        // for up to ten seconds instead of idling once.
        waitFor("Home", () -> splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(downloadFolder().exists());
        assertEquals(1, device.backend.tokens.size());
        assertEquals("android", device.backend.tokens.values().iterator().next());
        assertTrue(SharedPreference.getBooleanPref(app(), utilsData.Login));
    }

    @Test
    public void aTokenCallTheServerRefusesClosesTheProgressAndNextTriesAgain() throws Exception {
        device.backend.unavailable = true;
        SplashActivity splash = launch();
        // Both permissions are granted before Next is tapped, so no prompt has to be answered
        // here.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.findViewById(R.id.cvNext).performClick();
        // The wait ends only when token.php was hit and no dialog is showing, which shows that the
        // progress dialog closed after the 503.
        waitFor("token refused", () -> device.backend.hits.stream().anyMatch(h -> h.contains("token.php")) && shownDialog() == null);
        assertFalse(SharedPreference.getBooleanPref(app(), utilsData.Login));
        assertFalse(splash.isFinishing());

        // The same activity is used for the second tap, so success here proves that Next retries
        // after a failure.
        device.backend.unavailable = false;
        splash.findViewById(R.id.cvNext).performClick();
        waitFor("Home", () -> splash.isFinishing());
        assertTrue(SharedPreference.getBooleanPref(app(), utilsData.Login));
    }

    @Test
    public void aStoragePermissionDeniedForGoodSendsTheUserToTheAppSettingsOnce() {
        SplashActivity splash = launch();
        answerStoragePrompt(splash, PackageManager.PERMISSION_DENIED);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // A permanent denial must open this package's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + app().getPackageName(), next.getDataString());
        // This drains every activity started so far; none may be DexterActivity, so the user is
        // not asked again. Intents without a component, such as the settings one, compare as null.
        for (Intent later = shadowOf(splash).getNextStartedActivity(); later != null; later = shadowOf(splash).getNextStartedActivity()) {
            assertNotEquals(DexterActivity.class.getName(), later.getComponent() == null ? null : later.getComponent().getClassName());
        }
        // No token is sent when storage is denied.
        assertTrue(device.backend.tokens.isEmpty());
    }

    @Test
    public void firstLaunchOfflineShowsNoInternetDialogThatOkCloses() {
        SplashActivity splash = launch();
        // The network drops after launch, so the check that shows the dialog happens on the Next
        // tap.
        TestSupport.offline();
        splash.findViewById(R.id.cvNext).performClick();

        Dialog dialog = shownDialog();
        assertTrue(dialog.findViewById(R.id.tvOk).isShown());
        dialog.findViewById(R.id.tvOk).performClick();
        assertNull(shownDialog());
        // Closing the dialog must neither start anything nor leave the splash screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void laterLaunchOpensHomeAfterThreeSecondsAndDropsRecordsOfAMissingFolder() {
        // A true Login preference marks this as a later launch.
        SharedPreference.setBooleanPref(app(), utilsData.Login, true);
        // The row points at a file that does not exist, so the launch must remove it.
        new VideoLocalDB(app()).insertDataVideo("1", "t", "i.png", "c", "s", "1", "1", "3", "/gone/v.mp4", "0");
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.cvNext).getVisibility());

        // Nothing is started at 2900 ms, but Home is started after 100 ms more. This places the
        // delay between 2.9 and 3.0 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new VideoLocalDB(app()).getVideo().moveToFirst());
    }

    @Test
    public void laterLaunchOfflineRetriesOnOkOnceTheNetworkIsBack() {
        SharedPreference.setBooleanPref(app(), utilsData.Login, true);
        // Going offline before launch makes the dialog appear while the activity is being created,
        // with no tap.
        TestSupport.offline();
        SplashActivity splash = launch();
        Dialog dialog = shownDialog();
        assertTrue(dialog.findViewById(R.id.tvOk).isShown());

        TestSupport.online();
        // The network is back before OK is tapped, so OK must close the dialog and retry, and Home
        // then follows after the three-second wait.
        dialog.findViewById(R.id.tvOk).performClick();
        assertNull(shownDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
