/*
 * Privacy screen that loads a fixed external page into a WebView and shows a banner ad. Its drawer
 * button is wired by hand in initViews and asks HomeActivity to toggle the drawer. The banner
 * hides itself when its ad fails to load.
 */
package com.fensatia.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.smatlifetube.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fensatia.base.BaseFragment;
import com.fensatia.videostatus.HomeActivity;

public class PrivacyPolicyFragement extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    AdView mAdView;
    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_privacy;
    }

    @Override
    protected void initViews(View view) {
        // The drawer button is looked up directly rather than through a bound click method, and
        // the click casts the activity to HomeActivity.
        ImageView ivDrowerBtn = view.findViewById(R.id.ivDrowerBtn);

        ivDrowerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity)getActivity()).onDrawerToggle();
            }
        });

        // Loads a fixed page; nothing else in this class sets or changes the WebView content.
        webView.loadUrl("https://en.wikipedia.org/wiki/Privacy_policy");
        // Ads are initialized before setAds requests the banner.
        MobileAds.initialize(getActivity(),"ca-app-pub-0000000000000000~0000000000");
        setAds(view);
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
