/*
 * Drives two services under Robolectric. A push message with a body must post exactly one
 * notification, titled with the app name, whose tap opens SplashActivity; a message without a body
 * posts none. HomeActivity must start LocalStorageCheckService when it launches. The test then
 * runs that service by hand from the captured intent and checks that saved video rows survive
 * while the download folder exists and are dropped once it is deleted. saveRecord and hasRecords
 * go straight to VideoLocalDB, so rows can be set up and observed without any screen.
 */
package com.fensatia;

import static com.fensatia.TestSupport.app;
import static com.fensatia.TestSupport.downloadFolder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.app.smatlifetube.R;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.service.LocalStorageCheckService;
import com.fensatia.service.MyInstanceIDListenerService;
import com.fensatia.videostatus.HomeActivity;
import com.fensatia.videostatus.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The push message service and LocalStorageCheckService. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // downloadFolder() sits under external storage, so storage is marked mounted before each
        // test touches it.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void saveRecord() {
        new VideoLocalDB(app()).insertDataVideo("7", "t", "i.png", "c", "s", "1", "1", "3", "/v.mp4", "0");
    }

    private static boolean hasRecords() {
        // moveToFirst is true only when the cursor holds at least one row, so this reports whether
        // the table is non-empty.
        return new VideoLocalDB(app()).getVideo().moveToFirst();
    }

    @Test
    public void aPushMessageWithABodyMakesANotificationThatOpensSplash() {
        MyInstanceIDListenerService service = Robolectric.buildService(MyInstanceIDListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage("New statuses today"));

        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).contains("New statuses today"));
        // getSavedIntent reads the Intent kept inside the PendingIntent, so the tap target is
        // checked without firing it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void aPushMessageWithoutABodyMakesNoNotification() {
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onMessageReceived(new RemoteMessage(null));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void homeStartsTheStorageCheckThatClearsRecordsOnlyWhenTheFolderIsGone() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Robolectric records the startService call but does not run the service, so the captured
        // intent is reused below to build it.
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(LocalStorageCheckService.class.getName(), started.getComponent().getClassName());

        assertTrue(new VideoLocalDB(app()).checkVideo());
        saveRecord();
        // Together with the assertion above, this pins checkVideo as true for an empty table and
        // false once a row exists.
        assertFalse(new VideoLocalDB(app()).checkVideo());
        // mkdirs returns true only when it created the folder, so this also proves the folder was
        // absent before.
        assertTrue(downloadFolder().mkdirs());
        Robolectric.buildService(LocalStorageCheckService.class, started).create().startCommand(0, 1);
        assertTrue(hasRecords());

        assertTrue(downloadFolder().delete());
        // A second start command, with start id 2 and run after the folder is deleted, must clear
        // the row saved above.
        Robolectric.buildService(LocalStorageCheckService.class, started).create().startCommand(0, 2);
        assertFalse(hasRecords());
    }
}
