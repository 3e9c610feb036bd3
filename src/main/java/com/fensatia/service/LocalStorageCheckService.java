/*
 * Each time it is started, this service clears the local video table when VideoLocalDB.checkVideo
 * returns false, external storage is mounted and the fensatia folder on that storage is not a
 * directory. Binding is not supported, since onBind returns null.
 */
package com.fensatia.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.fensatia.database.VideoLocalDB;

import java.io.File;

public class LocalStorageCheckService extends Service {

    VideoLocalDB db;

    public LocalStorageCheckService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        db = new VideoLocalDB(LocalStorageCheckService.this);

        // Clear the local video table when the download folder no longer exists
        if (!db.checkVideo()) {
            // If storage is not mounted, the clear is skipped, so records survive while the folder
            // can't be checked.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                File fileDirectory = new File(
                        Environment.getExternalStorageDirectory()
                                + "/fensatia");
                if (!fileDirectory.isDirectory()) {
                    db.clearTable();
                }
            }
        }
    }
}
