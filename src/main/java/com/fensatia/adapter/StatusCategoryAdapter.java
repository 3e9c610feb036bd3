/*
 * Binds a list of status categories to rows showing each category's name and icon. The icon URL is
 * the ImageUrl base, not the video thumbnail base, followed by the category's image name. Glide
 * shows a placeholder while loading and tempsong on failure. A divider view at the end of the row
 * is visible only on the final item. This adapter attaches no click handling.
 */
package com.fensatia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.fensatia.model.StatusCategoryModel;
import com.fensatia.utils.utilsData;

import java.util.ArrayList;

public class StatusCategoryAdapter extends RecyclerView.Adapter<StatusCategoryAdapter.StatusCategoryHolder> {

    Context mContext;
    ArrayList<StatusCategoryModel> mStatusCategoryList;

    /**
     * Keeps the given list by reference; getItemCount reflects that list's current size.
     */
    public StatusCategoryAdapter(ArrayList<StatusCategoryModel> mStatusCategoryList, Context mContext) {
        this.mStatusCategoryList = mStatusCategoryList;
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public StatusCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_statuscategory_item,parent,false);
        return new StatusCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusCategoryHolder holder, int position) {
        // With 3 categories only position 2 shows viewEnd; the else branch clears it on recycled
        // rows.
        if(position==mStatusCategoryList.size()-1)
            holder.viewEnd.setVisibility(View.VISIBLE);
        else
            holder.viewEnd.setVisibility(View.GONE);
        // Uses ImageUrl instead of VideoImageUrl, so category icons come from a different base
        // path than video thumbnails.
        Glide.with(mContext)
                .load(utilsData.ImageUrl+mStatusCategoryList.get(position).getStrStatusImage())
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.tempsong)
                .into(holder.ivIconCategory);
        holder.tvTitleCategory.setText(mStatusCategoryList.get(position).getStrStatusName());
    }

    @Override
    public int getItemCount() {
        return mStatusCategoryList.size();
    }

    /**
     * Looks up the title, icon and end divider once per inflated row.
     */
    public class StatusCategoryHolder extends RecyclerView.ViewHolder {
        TextView tvTitleCategory;
        ImageView ivIconCategory;
        View viewEnd;

        public StatusCategoryHolder(@NonNull View itemView) {
            super(itemView);
            tvTitleCategory=itemView.findViewById(R.id.tvTitleCategory);
            ivIconCategory=itemView.findViewById(R.id.ivIconCategory);
            viewEnd=itemView.findViewById(R.id.viewEnd);
        }
    }
}
