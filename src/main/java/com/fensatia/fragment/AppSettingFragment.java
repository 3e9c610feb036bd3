/*
 * Settings screen that keeps the sort-order choice in shared preferences under utilsData.ShortBy
 * as "desc" or "asc". It shows that choice with two radio icons, opens this app's Play Store page
 * from the rate and more-apps cards, shares a store link through a chooser and loads a banner ad.
 * initViews wires all of this after the base class has bound the view fields.
 */
package com.fensatia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.app.smatlifetube.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.fensatia.base.BaseFragment;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;

public class AppSettingFragment extends BaseFragment {

    @BindView(R.id.llNewTONew)
    LinearLayout llNewTONew;
    @BindView(R.id.llOldToNew)
    LinearLayout llOldToNew;
    @BindView(R.id.iv_OldTONew)
    ImageView iv_OldTONew;
    @BindView(R.id.iv_NewTOOld)
    ImageView iv_NewTOOld;
    @BindView(R.id.cv_RateUs)
    CardView cv_RateUs;
    @BindView(R.id.cv_ShareAPP)
    CardView cv_ShareAPP;
    @BindView(R.id.cv_MoreApps)
    CardView cv_MoreApps;

    /**
     * Set on each sort tap but never read in this class; the saved preference is what persists.
     */
    String strSortBy = "";

    AdView mAdView;

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_appsetting;
    }


    @Override
    protected void initViews(View view) {

        view.findViewById(R.id.ivDrowerBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HomeActivity) getActivity()).onDrawerToggle();
            }
        });

        // An empty preference counts as "desc": the NewTOOld icon is filled and "desc" is written
        // so later reads find a value. A stored value other than desc or asc, compared ignoring
        // case, leaves both icons as the layout set them.
        if (SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("")) {
            iv_OldTONew.setImageResource(R.drawable.ic_radio);
            iv_NewTOOld.setImageResource(R.drawable.ic_radiofill);
            SharedPreference.setStringPref(getActivity(), utilsData.ShortBy, "desc");
        } else if (SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("desc")) {
            iv_OldTONew.setImageResource(R.drawable.ic_radio);
            iv_NewTOOld.setImageResource(R.drawable.ic_radiofill);
        } else if (SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("asc")) {
            iv_OldTONew.setImageResource(R.drawable.ic_radiofill);
            iv_NewTOOld.setImageResource(R.drawable.ic_radio);
        }


        llNewTONew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strSortBy = "ASC";
                // This row saves "desc" and fills iv_NewTOOld, matching the display for a saved
                // "desc" above.
                SharedPreference.setStringPref(getActivity(), utilsData.ShortBy, "desc");
                iv_OldTONew.setImageResource(R.drawable.ic_radio);
                iv_NewTOOld.setImageResource(R.drawable.ic_radiofill);
            }
        });

        llOldToNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strSortBy = "DESC";
                // This row saves "asc" and fills iv_OldTONew, matching the display for a saved
                // "asc" above.
                SharedPreference.setStringPref(getActivity(), utilsData.ShortBy, "asc");
                iv_OldTONew.setImageResource(R.drawable.ic_radiofill);
                iv_NewTOOld.setImageResource(R.drawable.ic_radio);
            }
        });

        // Read once and kept final so the anonymous click listeners below can use it.
        final String pkgName = getActivity().getPackageName();

        cv_RateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
            }
        });

        cv_ShareAPP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareFile();
            }
        });
        cv_MoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the same store page as the rate-us card.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
            }
        });


        // Starts the ads SDK before setAds requests a banner.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        setAds(view);
    }

    private void shareFile() {
        // Any exception thrown while starting the chooser is swallowed, so the tap just does
        // nothing.
        try {

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            String shareMessage = "https://play.google.com/store/apps/details?id=com.app.smatlifetube" + "\n\n";
            intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }


    /**
     * Loads a banner into the adView found in the given layout and hides it if the request fails.
     */
    private void setAds(View layout_ads) {
        mAdView = layout_ads.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }
}
