/*
 * Shows a paged list of the most-viewed videos from the server, with a banner ad and an
 * interstitial ad. initViews builds the shared progress dialog first, because every request shows
 * and dismisses it, and then asks for page 1. Each successful response is parsed into StatusModel
 * rows appended to mPopularVideoList. setAdapter then builds or refreshes the adapter and installs
 * a PaginationScrollListener, which reads isLoading, isLastPage and TOTAL_PAGES and calls back
 * into mVideoListApiCall with the next page. Tapping a row first reports a view to the server and
 * then opens VideoDetailActivity, showing the interstitial first if it has loaded.
 */
package com.fensatia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.base.BaseFragment;
import com.fensatia.model.StatusModel;
import com.fensatia.utils.Common;
import com.fensatia.utils.PaginationScrollListener;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;
import com.fensatia.videostatus.VideoDetailActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MostVideoViewFragment extends BaseFragment {

    @BindView(R.id.rv_MostVideoStatus)
    RecyclerView rvMostVideoStatus;
    /**
     * Created once, when page 1 arrives; later pages only notify it, because it holds the same
     * list object that new rows are appended to.
     */
    MostVideoViewAdapter adapter;
    /**
     * Full-screen, non-cancelable progress dialog built by dailoginit, which must run before the
     * first request uses it.
     */
    Dialog mDialog;
    /**
     * No-connection dialog; tvOk is its button, and it retries the request that could not be sent.
     */
    Dialog mDailogInterNet;
    TextView tvOk;
    /**
     * A request of type 1 replaces this list; any other type appends to it, so the adapter sees
     * the new rows through the shared reference.
     */
    private ArrayList<StatusModel> mPopularVideoList;
    LinearLayoutManager mLayoutManager;
    AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    /**
     * Once currentPage reaches this value after a successful page, isLastPage is set. For example,
     * after page 10 parses, the listener is told there are no more pages.
     */
    private int TOTAL_PAGES = 10;
    /**
     * Page numbers start at 1; the scroll listener increments this before requesting, and a page
     * that fails is taken off again, so the next scroll asks for it once more.
     */
    private int currentPage = 1;

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_mostvideoview;
    }

    @Override
    protected void initViews(View view) {

        dailoginit();
        // The ads SDK is initialized before the banner and interstitial below request their ads.
        MobileAds.initialize(getActivity(),"ca-app-pub-0000000000000000~0000000000");
        mLayoutManager=new LinearLayoutManager(getActivity());
        rvMostVideoStatus.setLayoutManager(mLayoutManager);
        rvMostVideoStatus.setItemAnimator(new DefaultItemAnimator());
        mDailogInterNet= Common.dailogShow(getActivity());
        tvOk=mDailogInterNet.findViewById(R.id.tvOk);
        // Request type 1 starts a fresh list. currentPage is still 1 here, so the first screen is
        // page 1.
        mVideoListApiCall(1, currentPage);
        setAds(view);
        // Loaded up front so it may already be ready when a row is tapped; openDetailScreen checks
        // isLoaded before showing it.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }


    @OnClick(R.id.ivDrowerBtn)
    public void onViewClicked(View view) {
        // Only the drawer button is bound to this handler; it asks HomeActivity to toggle the
        // drawer.
        switch (view.getId()) {
            case R.id.ivDrowerBtn:
                ((HomeActivity)getActivity()).onDrawerToggle();
                break;
        }
    }

    /**
     * requestType 1 means first load (new list and new adapter) and 2 means a following page
     * (append and notify). The page number is sent as a string together with utilsData.NoOfRecord.
     */
    private void mVideoListApiCall(final int requestType,int page) {
        if (Common.isNetworkConnected(getActivity())) {
            // Every path below dismisses this dialog again: success "1", success "0", or failure.
            mDialog.show();

            if (requestType==1)
            {
                mPopularVideoList = new ArrayList<>();
            }
            ApiClient.getClient().create(ApiInterface.class).getPopularVideo(String.valueOf(page), utilsData.NoOfRecord).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    try {

                        // An error status has no body; "null" then fails to parse like a bad body.
                        JSONObject mJsonObjectData = new JSONObject(String.valueOf(response.body()));
                        String mStrValue = mJsonObjectData.getString("success");
                        // Only "1" yields rows; "0" just dismisses the dialog, and the list and
                        // page counter stay as they are.
                        if (mStrValue.equalsIgnoreCase("1")) {
                            mDialog.dismiss();
                            JSONArray mJsonArray = mJsonObjectData.getJSONArray("video");
                            // getString throws JSONException when a key is missing. That ends the
                            // loop, so rows already added in this page remain and the catch then
                            // runs the failure path.
                            for (int i = 0; i < mJsonArray.length(); i++) {

                                JSONObject mJsonObjectVideo = mJsonArray.getJSONObject(i);
                                mPopularVideoList.add(new StatusModel(mJsonObjectVideo.getString("id"),
                                        mJsonObjectVideo.getString("view"),
                                        mJsonObjectVideo.getString("download"),
                                        mJsonObjectVideo.getString("image"),
                                        mJsonObjectVideo.getString("video_title"),
                                        mJsonObjectVideo.getString("video_category"),
                                        mJsonObjectVideo.getString("video_subcategory"),
                                        mJsonObjectVideo.getString("video"),
                                        mJsonObjectVideo.getString("cat_id"),
                                        mJsonObjectVideo.getString("subcat_id")));
                            }
                            // Called once, after the whole page has been parsed, so the adapter is
                            // created or refreshed a single time per page.
                            setAdapter(requestType);
                            isLoading = false;
                            if (currentPage >= TOTAL_PAGES) isLastPage = true;

                        } else if (mStrValue.equalsIgnoreCase("0")) {
                            mDialog.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Parse errors, including the null body case, share the failure path so
                        // the dialog is dismissed and a following page is rolled back.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                    isLoading = false;
                    // Page 1 is not rolled back, because initViews requested it without
                    // incrementing currentPage first.
                    if (requestType != 1) {
                        currentPage -= 1;
                    }
                }
            });
        } else {
            // No network: the progress dialog is dismissed, in case the scroll listener already
            // showed it, and the retry dialog takes its place.
            mDialog.dismiss();
            mDailogInterNet.show();
            // The OK listener is replaced on each offline attempt. It retries with the current
            // currentPage, which for a following page has already been incremented, so the same
            // page is asked for again.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDailogInterNet.dismiss();
                    mVideoListApiCall(requestType,currentPage);
                }
            });

        }
    }

    /**
     * Does nothing while the list is empty, so no scroll listener is installed until at least one
     * row exists.
     */
    private void setAdapter(int requestType) {
        if(mPopularVideoList!=null&&  mPopularVideoList.size()>0) {
            if (requestType==1){
                // The adapter keeps this same list object, which later appends mutate.
                adapter = new MostVideoViewAdapter(getActivity(),mPopularVideoList);
                rvMostVideoStatus.setAdapter(adapter);

            }
            else {
                // Later pages were appended to the same list, so a full refresh shows them.
                adapter.notifyDataSetChanged();
            }

            // Every call replaces the RecyclerView's scroll listener with a new one.
            rvMostVideoStatus.clearOnScrollListeners();
            rvMostVideoStatus.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // Set before the request so the listener reports loading until the response
                    // arrives; it is cleared when a page parses with success "1" or fails.
                    isLoading = true;
                    // Incremented before the call; a failure in mVideoListApiCall decrements it
                    // again.
                    currentPage += 1;
                    mDialog.show();
                    mVideoListApiCall(2, currentPage);
                }

                @Override
                public int getTotalPageCount() {
                    return TOTAL_PAGES;
                }

                @Override
                public boolean isLastPage() {
                    return isLastPage;
                }

                @Override
                public boolean isLoading() {
                    return isLoading;
                }
            });
        }


    }

    /**
     * An inner (non-static) class, so row taps can reach the fragment's mInterstitialAd.
     */
    public class MostVideoViewAdapter extends RecyclerView.Adapter<MostVideoViewAdapter.MostVideoViewHolder> {
        Context mContext;
        ArrayList<StatusModel> mMostVideoViewList;

        public MostVideoViewAdapter(Context mContext, ArrayList<StatusModel> mMostVideoViewList) {
            this.mContext = mContext;
            this.mMostVideoViewList = mMostVideoViewList;
        }

        @Override
        public MostVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.row_status_item, parent, false);
            return new MostVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MostVideoViewHolder holder, int position) {

            // Only the last row shows the bottom spacer view; every other row hides it, which
            // matters because holders are reused.
            if (position == mMostVideoViewList.size() - 1) {
                holder.viewBottom.setVisibility(View.VISIBLE);
            } else {
                holder.viewBottom.setVisibility(View.GONE);
            }
            holder.tvViewCount.setText(mMostVideoViewList.get(position).getStrViewCount());
            holder.tvDownloadCount.setText(mMostVideoViewList.get(position).getStrDownloadCount());
            holder.tvStatusTitle.setText(mMostVideoViewList.get(position).getStrStatusTitle());
            holder.tvStatusCetagory.setText(mMostVideoViewList.get(position).getStrStatusCategory());
            holder.tvStatusLanguage.setText(mMostVideoViewList.get(position).getStrStatusLanguage());
            // The click handler captures the position at bind time and passes that row's model to
            // setView.
            holder.rvVideoStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    setView(mMostVideoViewList.get(position));

                }
            });
            // The image URL is utilsData.VideoImageUrl followed by the row's image name. The
            // placeholder is shown while loading and tempsong if loading fails.
            Glide.with(mContext).load(utilsData.VideoImageUrl + mMostVideoViewList.get(position).getStrStatusImage())
                    .placeholder(R.drawable.placeholder).error(R.drawable.tempsong).into(holder.ivVideo);
        }

        /**
         * Posts a view count for the row's id and opens the detail screen from onResponse, which
         * Retrofit calls for any HTTP reply. On a network failure it only dismisses the dialog and
         * does not navigate.
         */
        private void setView(final StatusModel statusModel) {
            final Dialog mProgressDialog = dailoginit(mContext);
            mProgressDialog.show();
            ApiClient.getClient().create(ApiInterface.class).setVideoViewCount(statusModel.getStrId()).enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {

                    mProgressDialog.dismiss();
                    openDetailScreen(statusModel);

                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mProgressDialog.dismiss();
                }
            });

        }

        private void openDetailScreen(final StatusModel statusModel) {

            // With a loaded ad, navigation is left to the onAdClosed listener below; otherwise the
            // detail screen opens at once.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                Log.e("Ads>>>","yes");
                mInterstitialAd.show();
            } else {
                Log.e("Ads>>>","no");

                // Extras carry the row's fields. Note that "category" is filled from the language
                // getter and "subcategory" from the category getter, and fragmentClassname marks
                // this screen as the caller.
                mContext.startActivity(new Intent(mContext, VideoDetailActivity
                        .class).putExtra("videoUrl", statusModel.getStrVideoUrl()).putExtra("id", statusModel.getStrId())
                        .putExtra("categoryId", statusModel.getStrCategoryId()).putExtra("subcategoryId", statusModel.getStrSubCategoryId())
                        .putExtra("category", statusModel.getStrStatusLanguage()).putExtra("subcategory", statusModel.getStrStatusCategory())
                        .putExtra("ImageUrl", statusModel.getStrStatusImage()).putExtra("title", statusModel.getStrStatusTitle()).
                                putExtra("downloadcount", statusModel.getStrDownloadCount()).putExtra("viewcount", statusModel.getStrViewCount())
                        .putExtra("fragmentClassname","MostVideoView"));

            }
            // Set on every tap, replacing the previous listener, so closing the ad opens the most
            // recently tapped row with the same extras as above.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("videoUrl", statusModel.getStrVideoUrl()).putExtra("id", statusModel.getStrId())
                            .putExtra("categoryId", statusModel.getStrCategoryId()).putExtra("subcategoryId", statusModel.getStrSubCategoryId())
                            .putExtra("category", statusModel.getStrStatusLanguage()).putExtra("subcategory", statusModel.getStrStatusCategory())
                            .putExtra("ImageUrl", statusModel.getStrStatusImage())
                            .putExtra("title", statusModel.getStrStatusTitle()).putExtra("downloadcount", statusModel.getStrDownloadCount())
                            .putExtra("viewcount", statusModel.getStrViewCount())
                    .putExtra("fragmentClassname","MostVideoView"));
                }
            });
        }

        /**
         * A separate per-tap progress dialog built like the fragment's own, using the adapter's
         * context.
         */
        private Dialog dailoginit(Context context) {
            Dialog mProgressDialog = new Dialog(context);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.dlg_progress);
            mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mProgressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mProgressDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Not cancelable, so only the view-count callbacks can dismiss it.
            mProgressDialog.setCancelable(false);
            return mProgressDialog;
        }

        @Override
        public int getItemCount() {
            return mMostVideoViewList.size();
        }

        /**
         * Looks up the row's views once per holder, so binding only sets their values.
         */
        public class MostVideoViewHolder extends RecyclerView.ViewHolder {
            TextView tvViewCount, tvDownloadCount, tvStatusTitle, tvStatusCetagory, tvStatusLanguage;
            View viewBottom;
            RelativeLayout rvVideoStatus;
            ImageView ivVideo;

            public MostVideoViewHolder(View view) {
                super(view);
                tvViewCount = view.findViewById(R.id.tvViewCount);
                tvDownloadCount = view.findViewById(R.id.tvDownLoadCount);
                tvStatusTitle = view.findViewById(R.id.tvTitleStatus);
                tvStatusCetagory = view.findViewById(R.id.tvStatusCategory);
                tvStatusLanguage = view.findViewById(R.id.tvStatusLanguage);
                viewBottom = view.findViewById(R.id.viewBottom);
                rvVideoStatus = view.findViewById(R.id.rvImageView);
                ivVideo = view.findViewById(R.id.ivVideo);
            }
        }
    }

    /**
     * Must run before mVideoListApiCall, which shows and dismisses mDialog. The dialog is full
     * screen with a transparent background.
     */
    private void dailoginit() {
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_progress);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.setCancelable(false);
    }
    /**
     * Loads the banner in the layout and hides it if the request fails, so it takes no space.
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
