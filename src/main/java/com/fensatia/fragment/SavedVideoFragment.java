/*
 * Lists the videos stored in the local database, VideoLocalDB. initViews reads every cursor row
 * into StatusModel objects in one pass, closes the cursor and hands the list to SaveVideoAdapter,
 * together with an interstitial ad that starts loading first. A banner ad is loaded last and
 * hidden if it fails. The drawer button asks HomeActivity to toggle the drawer.
 */
package com.fensatia.fragment;

import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.smatlifetube.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.fensatia.adapter.SaveVideoAdapter;
import com.fensatia.base.BaseFragment;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.model.StatusModel;
import com.fensatia.videostatus.HomeActivity;

import java.util.ArrayList;

public class SavedVideoFragment extends BaseFragment {

    @BindView(R.id.rv_SaveVideo)
    RecyclerView rvSaveVideo;
    VideoLocalDB db;
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_savevideo;
    }

    @Override
    protected void initViews(View view) {
        MobileAds.initialize(getActivity(),"ca-app-pub-0000000000000000~0000000000");
        // Loading starts here, before the adapter receives the ad object, so it may be ready by
        // the time a row is used.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        db=new VideoLocalDB(getActivity());
        ArrayList<StatusModel> mSaveVideoArrayList=new ArrayList<>();
        // Rows are read synchronously on the calling thread, and the list is complete before the
        // adapter is created.
        Cursor cursor = db.getVideo();
        while (cursor.moveToNext()) {

            {
                // Columns are mapped by index to the StatusModel constructor order (id, view
                // count, download count, image, title, category, subcategory, video, category id,
                // subcategory id). For example, column 1 becomes the id, 8 the view count and 10
                // the download count; column 0 is not read.
                mSaveVideoArrayList.add(new StatusModel(cursor.getString(1),
                        cursor.getString(8),
                        cursor.getString(10),
                        cursor.getString(3),
                        cursor.getString(2),
                        cursor.getString(4),
                        cursor.getString(5),
                        cursor.getString(9),
                        cursor.getString(6),
                        cursor.getString(7)));
            }
        }
        // Closed once every row has been copied into the list, since the adapter holds only the
        // list.
        cursor.close();
        rvSaveVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvSaveVideo.setAdapter(new SaveVideoAdapter(mSaveVideoArrayList,getActivity(),mInterstitialAd));
        rvSaveVideo.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off, so the list scrolls together with its parent scrolling
        // view.
        rvSaveVideo.setNestedScrollingEnabled(false);
        setAds(view);

    }


    @OnClick(R.id.ivDrowerBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivDrowerBtn:
                ((HomeActivity) getActivity()).onDrawerToggle();
                break;
        }
    }
    /**
     * If the banner request fails, the view is hidden so it takes no space.
     */
    private void setAds(View view) {

        mAdView = view.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            public void onAdClicked() {
            }

            public void onAdClosed() {
            }

            public void onAdFailedToLoad(int adError) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

            public void onAdLeftApplication() {
            }

            public void onAdLoaded() {

            }

            public void onAdOpened() {
            }
        });

    }
}
