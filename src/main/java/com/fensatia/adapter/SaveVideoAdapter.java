/*
 * Lists saved videos in a RecyclerView and lets the user open or delete each one. Each row shows
 * the title, view and download counts, and a Glide thumbnail. Tapping a row goes through setView.
 * If the interstitial ad is loaded, the ad is shown and VideoDetailActivity starts from the ad's
 * onAdClosed callback; otherwise the activity starts at once. Deleting removes the video file and
 * its VideoLocalDB record, then drops the row from the list the adapter shares with its creator.
 */
package com.fensatia.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.model.StatusModel;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.VideoDetailActivity;

import java.io.File;
import java.util.ArrayList;

public class SaveVideoAdapter extends RecyclerView.Adapter<SaveVideoAdapter.SaveVideoHolder> {

    Context mContext;
    ArrayList<StatusModel> mStatusList;
    /**
     * Created in the constructor from the same context and used only by deleteVideo.
     */
    VideoLocalDB db;
    /**
     * May be null; setView checks for null before showing the ad and before attaching a listener.
     */
    InterstitialAd mInterstitialAd;

    /**
     * Stores the caller's list by reference, so removals made in deleteVideo also change the list
     * the caller holds.
     */
    public SaveVideoAdapter(ArrayList<StatusModel> mStatusList, Context mContext, InterstitialAd mInterstitialAd) {
        this.mStatusList = mStatusList;
        this.mContext = mContext;
        db = new VideoLocalDB(mContext);
        this.mInterstitialAd = mInterstitialAd;
    }

    @NonNull
    @Override
    public SaveVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_save_video_item, parent, false);
        return new SaveVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SaveVideoHolder holder, int position) {
        // Only the last row shows the bottom view; with 5 items, only position 4 shows it. The
        // GONE branch is needed because recycled rows may still be VISIBLE from an earlier bind.
        if (position == mStatusList.size() - 1) {
            holder.viewBottom.setVisibility(View.VISIBLE);

        } else {
            holder.viewBottom.setVisibility(View.GONE);
        }

        holder.tvViewCount.setText(mStatusList.get(position).getStrViewCount());
        holder.tvDownloadCount.setText(mStatusList.get(position).getStrDownloadCount());
        holder.tvStatusTitle.setText(mStatusList.get(position).getStrStatusTitle());


        // The thumbnail URL is the VideoImageUrl base followed by the item's image name. The
        // placeholder shows while loading and the tempsong drawable shows if loading fails.
        Glide.with(mContext)
                .load(utilsData.VideoImageUrl + mStatusList.get(position).getStrStatusImage())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.tempsong)
                .into(holder.ivVideo);

        holder.rvVideoStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setView(mStatusList.get(position));

            }
        });
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteVideo(mStatusList.get(position), position);

            }
        });

    }

    /**
     * Deletes the file whose path is the item's video URL string, then the database row with the
     * item's id. The list entry is removed only when the database call returns 1; the file
     * deletion happens either way.
     */
    private void deleteVideo(StatusModel mStatusModel, int adapterPostion) {

        File file = new File(mStatusModel.getStrVideoUrl());
        file.delete();
        if (db.deleteVideo(mStatusModel.getStrId()) == 1) {
            mStatusList.remove(adapterPostion);
            // Rebinds every row, so the remaining rows get positions from the shortened list and
            // the bottom view moves to the new last row.
            notifyDataSetChanged();
        }

    }

    /**
     * Either shows the loaded ad and defers navigation, or navigates immediately. In both cases a
     * non-null ad then gets a listener that opens this item's detail screen when the ad closes.
     */
    private void setView(StatusModel statusModel) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            Log.e("Ads>>>", "yes");
            mInterstitialAd.show();
        } else {
            Log.e("Ads>>>", "no");
            // Passes the item's fields as extras keyed by name, plus fragmentClassname set to
            // SaveVideoFragment.
            mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("videoUrl", statusModel.getStrVideoUrl()).putExtra("id", statusModel.getStrId()).putExtra("categoryId", statusModel.getStrCategoryId()).putExtra("subcategoryId", statusModel.getStrSubCategoryId()).putExtra("ImageUrl", statusModel.getStrStatusImage()).putExtra("title", statusModel.getStrStatusTitle()).putExtra("downloadcount", statusModel.getStrDownloadCount()).putExtra("viewcount", statusModel.getStrViewCount()).putExtra("fragmentClassname", "SaveVideoFragment"));
        }
        // With no ad object there is nothing to attach a listener to, and the detail screen was
        // already started in the else branch above.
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
                // Uses the same extras as the direct path, so the detail screen gets the same data
                // whether or not an ad was shown first.
                mContext.startActivity(new Intent(mContext, VideoDetailActivity.class).putExtra("videoUrl", statusModel.getStrVideoUrl()).putExtra("id", statusModel.getStrId()).putExtra("categoryId", statusModel.getStrCategoryId()).putExtra("subcategoryId", statusModel.getStrSubCategoryId()).putExtra("ImageUrl", statusModel.getStrStatusImage()).putExtra("title", statusModel.getStrStatusTitle()).putExtra("downloadcount", statusModel.getStrDownloadCount()).putExtra("viewcount", statusModel.getStrViewCount()).putExtra("fragmentClassname", "SaveVideoFragment"));

            }
        });
    }

    @Override
    public int getItemCount() {
        return mStatusList.size();
    }

    /**
     * Looks up the row's views once per inflated row so onBindViewHolder can reuse them.
     */
    class SaveVideoHolder extends RecyclerView.ViewHolder {
        TextView tvViewCount, tvDownloadCount, tvStatusTitle, tvStatusCetagory, tvStatusLanguage;
        View viewBottom;
        RelativeLayout rvVideoStatus;
        ImageView ivVideo;
        LinearLayout llDelete;

        SaveVideoHolder(@NonNull View itemView) {
            super(itemView);
            tvViewCount = itemView.findViewById(R.id.tvViewCount);
            tvDownloadCount = itemView.findViewById(R.id.tvDownLoadCount);
            tvStatusTitle = itemView.findViewById(R.id.tvTitleStatus);
            viewBottom = itemView.findViewById(R.id.viewBottom);
            rvVideoStatus = itemView.findViewById(R.id.rvImageView);
            ivVideo = itemView.findViewById(R.id.ivVideo);
            llDelete = itemView.findViewById(R.id.llDelete);
        }
    }
}
