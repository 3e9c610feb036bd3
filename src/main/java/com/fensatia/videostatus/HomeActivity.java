/*
 * Hosts the app's drawer navigation. Every screen is a fragment swapped into one container by
 * replaceFragment, and each drawer entry, routed through onViewClicked, builds a fresh fragment
 * and closes the drawer. On first creation it shows Home, then honours a "fragmentClass" extra
 * that names a screen to open instead. It also opens the local video database, which the
 * saved-videos entry consults together with the "fensatia" folder on external storage. The
 * storage-check service is started on every creation.
 */
package com.fensatia.videostatus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensatia.database.VideoLocalDB;
import com.fensatia.fragment.AppSettingFragment;
import com.fensatia.fragment.HomeFragment;
import com.fensatia.fragment.MostVideoViewFragment;
import com.fensatia.fragment.PrivacyPolicyFragement;
import com.fensatia.fragment.SavedVideoFragment;
import com.fensatia.fragment.VideoClassificationFragment;
import com.fensatia.service.LocalStorageCheckService;

import java.io.File;

public class HomeActivity extends AppCompatActivity {
    /**
     * Filled in by ButterKnife.bind in onCreate and null until then, so nothing may use these
     * fields earlier.
     */
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    LinearLayout mDrawerList;


    /**
     * Opened in onCreate and used only by the saved-videos drawer entry.
     */
    VideoLocalDB db;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the framework
        // throws. The full-screen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activiry_home);
        // Binding needs the layout inflated first, because it looks up the drawer and the six
        // drawer entries by id.
        ButterKnife.bind(this);

        // Home is committed first, and a recognised "fragmentClass" extra then replaces it, so
        // both entries sit on the back stack. A null or unmatched extra leaves Home showing. When
        // the activity is recreated, the fragment manager restores its own screens instead.
        if (savedInstanceState == null) {
            replaceFragment(new HomeFragment());
        }

        db = new VideoLocalDB(this);
        // Runs on every creation, including recreation. Starting a service that is already running
        // only delivers another start command to it.
        startService(new Intent(this, LocalStorageCheckService.class));

        String className = getIntent().getStringExtra("fragmentClass");

        if (className!=null && savedInstanceState == null) {
            if (className.equalsIgnoreCase("MostVideoView")) {
                replaceFragment(new MostVideoViewFragment());
            }
            else
                if (className.equalsIgnoreCase("HomeFragement")) {
                replaceFragment(new HomeFragment());
            }
                else if (className.equalsIgnoreCase("SaveVideoFragment")) {
                    replaceFragment(new SavedVideoFragment());
                }
        }
    }

    /**
     * Opens the drawer panel held in mDrawerList. It is public so code outside the activity can
     * call it.
     */
    public void onDrawerToggle() {
        mDrawerLayout.openDrawer(mDrawerList);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each call replaces whatever sits in R.id.FramFragment and records the change on the back
     * stack, named by the fragment's toString(). commit() schedules the transaction rather than
     * running it at once, so two calls in a row both land and the later fragment ends up visible.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.FramFragment, fragment);
        ft.addToBackStack(fragment.toString());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }

    @OnClick({R.id.llNevHome, R.id.llNevVideoClassification, R.id.llAppSetting, R.id.llNevMostVideoView, R.id.llSavedVideo, R.id.llPrivacyPolicy})
    public void onViewClicked(View view) {
        // Each entry builds a new fragment instance, so picking the screen already shown still
        // replaces it with a fresh copy.
        switch (view.getId()) {
            case R.id.llNevHome:
                replaceFragment(new HomeFragment());
                mDrawerLayout.closeDrawers();
                break;
            case R.id.llNevVideoClassification:
                replaceFragment(new VideoClassificationFragment());
                mDrawerLayout.closeDrawers();
                break;
            case R.id.llAppSetting:
                replaceFragment(new AppSettingFragment());
                mDrawerLayout.closeDrawers();

                break;

            case R.id.llNevMostVideoView:
                replaceFragment(new MostVideoViewFragment());
                mDrawerLayout.closeDrawers();

                break;
            case R.id.llSavedVideo:
                // When checkVideo() returns false, the "fensatia" folder decides the path. If
                // storage is mounted and the folder is missing, the table is cleared, and the
                // saved screen opens here only when clearTable() returns 1.
                if(db.checkVideo()){
                    replaceFragment(new SavedVideoFragment());
                }else {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File dir = new File(Environment.getExternalStorageDirectory(), "fensatia");
                        if (!dir.isDirectory()) {
                            // Download folder is gone, so drop the stale records.
                            if( db.clearTable()==1){
                                replaceFragment(new SavedVideoFragment());
                            }
                        } else {
                            replaceFragment(new SavedVideoFragment());
                        }
                    }

                }
                replaceFragment(new SavedVideoFragment());
                mDrawerLayout.closeDrawers();

                break;

            case R.id.llPrivacyPolicy:
                replaceFragment(new PrivacyPolicyFragement());
                mDrawerLayout.closeDrawers();

                break;
        }
    }

}
