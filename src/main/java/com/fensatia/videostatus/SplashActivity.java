/*
 * Gates entry to HomeActivity on a stored login flag. A returning user goes to Home after three
 * seconds if the network is up; otherwise a no-internet dialog appears whose OK button retries. A
 * new user taps the next button, grants both storage permissions and has any old "fensatia" folder
 * deleted. The Firebase instance ID token is then posted to the server, and only a successful
 * response sets the login flag and opens Home. Both dialogs are built in onCreate, before any path
 * can show them.
 */
package com.fensatia.videostatus;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.JsonElement;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.utils.Common;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.commons.io.FileUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    @BindView(R.id.cvNext)
    LinearLayout cvNext;
    VideoLocalDB db;
    /**
     * Progress dialog built by dailoginit and shown while the token is fetched and posted.
     */
    Dialog mDailog;
    /**
     * The no-internet dialog and its OK button are created once and reused. Each path that shows
     * the dialog sets a new click listener on tvOk, replacing the previous one.
     */
    Dialog mDailogInterNet;
    TextView tvOk;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which would otherwise reject the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        db = new VideoLocalDB(this);
        // Overwrites the stored sub-category value on every launch, before either path runs.
        SharedPreference.setStringPref(SplashActivity.this, utilsData.SubCategoryKey,"");

        mDailogInterNet = Common.dailogShow(this);
        tvOk = mDailogInterNet.findViewById(R.id.tvOk);

        // Has to run before any path can reach callApiToken, which shows mDailog without checking
        // it.
        dailoginit();

        newActivityOpen();

    }

    /**
     * Chooses the path from the login flag. The network is checked when this method runs, or, on
     * the new-user path, when the next button is tapped.
     */
    private void newActivityOpen() {
        if (SharedPreference.getBooleanPref(SplashActivity.this,utilsData.Login)){
            cvNext.setVisibility(View.GONE);
            if (Common.isNetworkConnected(this))
            {
                // The Handler is created on the main thread, so the runnable runs there after 3000
                // ms, and the database and startActivity calls are made on that thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {


                        // Delete the Database Data If Folder is Deleted From the Storage

                        if(!db.checkVideo()){
                            // Storage is only checked when the database holds saved videos. A
                            // missing folder means the stored records are dropped before Home
                            // opens. The clearTable() result is not checked here.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                File dir = new File(Environment.getExternalStorageDirectory(), "fensatia");
                                if (!dir.isDirectory()) {
                                    db.clearTable();

                                }
                            }
                        }


                        startActivity(new Intent(SplashActivity.this,HomeActivity.class));
                        // Finishing removes the splash from the task, so leaving Home does not
                        // return to it.
                        finish();
                    }
                }, 3000);


            }
            else
            {
                mDailogInterNet.show();
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDailogInterNet.dismiss();
                        // Re-running the whole check lets a restored connection continue. A
                        // connection that is still down shows the dialog again with the same
                        // retry.
                        newActivityOpen();
                    }
                });
            }
        }
        else
            {
            // Nothing happens on this path until the button is tapped, and each tap re-checks the
            // network.
            cvNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Common.isNetworkConnected(SplashActivity.this))
                    {
                        requestStoragePermission();
                    }
                    else
                    {
                        mDailogInterNet.show();
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Here OK only closes the dialog, and the user must tap next
                                // again.
                                mDailogInterNet.dismiss();
                            }
                        });
                    }
                }
            });
        }
    }


    private void requestStoragePermission() {
        // Asks for both storage permissions in one request. onSameThread delivers the listener
        // callbacks on the calling thread, which is the main thread here.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                            // With both permissions granted, an existing "fensatia" folder is
                            // removed with all its contents before registering. A failed delete is
                            // only printed, and registration still goes ahead.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                File dir = new File(Environment.getExternalStorageDirectory(), "fensatia");
                                if (dir.isDirectory()) {
                                    // Delete Folder

                                    try {
                                        FileUtils.deleteDirectory(dir);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                            callApiToken();
                        }

                        // A permanently denied permission is no longer asked for by the system, so
                        // the app's settings are opened for the user to grant it there.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", getPackageName(), null)));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Lets the system prompt appear again without first showing an explanation
                        // of its own.
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        // Any request error only shows a toast, and the next button stays
                        // available for another try.
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Fetches the instance ID token asynchronously, then posts it with the platform string
     * "android" through Retrofit's enqueue. Both callbacks arrive later on the main thread without
     * blocking it.
     */
    private void callApiToken() {

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {

                        // Without a token nothing is sent, and the next button can be tapped again.
                        if (!task.isSuccessful()) {
                            return;
                        }

                        // Shown only once a token exists. It is not cancelable, so only the two
                        // response callbacks below close it.
                        mDailog.show();

                        // Get new Instance ID token
                        String token = task.getResult().getToken();

                        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                         Call<JsonElement> jsonElementCall= apiInterface.getFCMToken(token,"android");


                         jsonElementCall.enqueue(new Callback<JsonElement>() {
                             @Override
                             public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                                 // An error status closes the dialog too, and the next button can
                                 // be tapped again.
                                 mDailog.dismiss();
                                 if (response.isSuccessful()){
                                     // newActivityOpen reads this flag, so later launches take the
                                     // returning-user path and skip registration.
                                     SharedPreference.setBooleanPref(SplashActivity.this,utilsData.Login,true);
                                     startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                                     finish();
                                 }
                             }

                             @Override
                             public void onFailure(Call<JsonElement> call, Throwable t) {
                                    // A network failure closes the dialog with no message, and the
                                    // next button can be tapped to retry.
                                    mDailog.dismiss();
                             }
                         });

                    }
                });
    }

    /**
     * Builds mDailog, the full-screen transparent progress dialog; the no-internet dialog is kept
     * apart in mDailogInterNet.
     */
    private void dailoginit() {
        // Built once per activity, not cancelable, and stretched over the whole screen on a
        // transparent background, so only the progress layout shows over the splash.
        mDailog = new Dialog(this);
        mDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDailog.setContentView(R.layout.dlg_progress);
        mDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDailog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDailog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDailog.setCancelable(false);
    }

}
