/*
 * Lists home-screen status videos, each row showing counts, title, category, language and a Glide
 * thumbnail. Tapping a row calls setView. setView shows a full-screen progress dialog the user
 * cannot cancel and asks the server through Retrofit to count a view for the item. When a response
 * arrives, the dialog closes and openDetailScreen runs. On a network failure, only the dialog
 * closes and no screen opens. openDetailScreen shows the interstitial ad if it is loaded and opens
 * VideoDetailActivity once the ad closes, or opens the activity straight away.
 */
package com.fensatia.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonElement;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.model.StatusModel;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.VideoDetailActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusHolder> {
    Context mContext;
    ArrayList<StatusModel> mStatusList;
    /**
     * May be null; openDetailScreen checks for null before using it.
     */
    InterstitialAd mInterstitialAd;

    public StatusAdapter(ArrayList<StatusModel> mStatusList, Context mContext, InterstitialAd mInterstitialAd) {
        this.mStatusList = mStatusList;
        this.mContext = mContext;
        this.mInterstitialAd = mInterstitialAd;
    }

    @NonNull
    @Override
    public StatusHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.row_status_item, parent, false);
        return new StatusHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusHolder holder, int position) {
        // Only the final row shows the bottom view; the else branch resets rows recycled from the
        // last position.
        if (position == mStatusList.size() - 1) {
            holder.viewBottom.setVisibility(View.VISIBLE);
        } else {
            holder.viewBottom.setVisibility(View.GONE);

        }
        holder.tvViewCount.setText(mStatusList.get(position).getStrViewCount());
        holder.tvDownloadCount.setText(mStatusList.get(position).getStrDownloadCount());
        holder.tvStatusTitle.setText(mStatusList.get(position).getStrStatusTitle());
        holder.tvStatusCetagory.setText(mStatusList.get(position).getStrStatusCategory());
        holder.tvStatusLanguage.setText(mStatusList.get(position).getStrStatusLanguage());
        holder.rvVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(mStatusList.get(position));

            }
        });
        // The thumbnail URL is the VideoImageUrl base joined with the item's image name. Glide
        // shows the placeholder while loading and tempsong on error.
        Glide.with(mContext)
                .load(utilsData.VideoImageUrl + mStatusList.get(position).getStrStatusImage())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.tempsong)
                .into(holder.ivVideo);
    }

    /**
     * Called only from the Retrofit response callback in setView, so it runs after the view-count
     * request has returned.
     */
    private void openDetailScreen(StatusModel s) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            Log.e("Ads>>>", "yes");
            mInterstitialAd.show();
        } else {
            Log.e("Ads>>>", "no");
            // Besides the fields the saved-video adapter sends, this adds category, set from the
            // status language, and subcategory, set from the status category. fragmentClassname is
            // HomeFragement.
            mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("videoUrl", s.getStrVideoUrl()).putExtra("id", s.getStrId()).putExtra("categoryId", s.getStrCategoryId()).putExtra("subcategoryId", s.getStrSubCategoryId()).putExtra("category", s.getStrStatusLanguage()).putExtra("subcategory", s.getStrStatusCategory()).putExtra("ImageUrl", s.getStrStatusImage()).putExtra("title", s.getStrStatusTitle()).putExtra("downloadcount", s.getStrDownloadCount()).putExtra("viewcount", s.getStrViewCount()).putExtra("fragmentClassname", "HomeFragement"));
        }
        // A null ad means the activity was already started above and no listener can be attached.
        if (mInterstitialAd == null) {
            return;
        }
        // Opens the detail screen once the shown ad is closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Repeats the direct path's extras so both routes deliver identical data.
                mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("videoUrl", s.getStrVideoUrl()).putExtra("id", s.getStrId()).putExtra("categoryId", s.getStrCategoryId()).putExtra("subcategoryId", s.getStrSubCategoryId()).putExtra("category", s.getStrStatusLanguage()).putExtra("subcategory", s.getStrStatusCategory()).putExtra("ImageUrl", s.getStrStatusImage()).putExtra("title", s.getStrStatusTitle()).putExtra("downloadcount", s.getStrDownloadCount()).putExtra("viewcount", s.getStrViewCount()).putExtra("fragmentClassname", "HomeFragement"));

            }
        });
    }

    @Override
    public int getItemCount() {
        return mStatusList.size();
    }

    /**
     * Caches every text, image and layout view the bind step fills, including category and
     * language labels.
     */
    public class StatusHolder extends RecyclerView.ViewHolder {
        TextView tvViewCount, tvDownloadCount, tvStatusTitle, tvStatusCetagory, tvStatusLanguage;
        View viewBottom;
        RelativeLayout rvVideoStatus;
        ImageView ivVideo;

        public StatusHolder(@NonNull View itemView) {
            super(itemView);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvDownloadCount = itemView.findViewById(R.id.tvDownLoadCount);
            tvStatusTitle = itemView.findViewById(R.id.tvTitleStatus);
            tvStatusCetagory = itemView.findViewById(R.id.tvStatusCategory);
            tvStatusLanguage = itemView.findViewById(R.id.tvStatusLanguage);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            rvVideoStatus = itemView.findViewById(R.id.rvImageView);
            ivVideo = itemView.findViewById(R.id.ivVideo);

        }
    }

    // Registers the view on the server, then opens the detail screen
    private void setView(StatusModel statusModel) {
        // Builds a new dialog on each tap; it is dismissed only by the Retrofit callbacks below.
        Dialog mDialog = dailoginit(mContext);
        mDialog.show();

        // The item's id is sent to the view-count endpoint. Retrofit calls onResponse for any HTTP
        // reply, error statuses included, so the detail screen opens even if the server rejects
        // the count.
        ApiClient.getClient().create(ApiInterface.class).setVideoViewCount(statusModel.getStrId()).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                mDialog.dismiss();
                openDetailScreen(statusModel);


            }

            // On a network or parsing failure the user stays on the list with the dialog closed.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Creates a title-less dialog using the dlg_progress layout on a transparent window stretched
     * to match the parent with the fullscreen flag. setCancelable(false) stops back presses from
     * closing it while the request runs.
     */
    private Dialog dailoginit(Context context) {
        Dialog mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_progress);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.setCancelable(false);
        return mDialog;
    }


}
