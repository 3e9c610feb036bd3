/*
 * Shows a three-column grid of video subcategories for one category, with a popup menu for
 * switching category. initViews builds a progress dialog and an offline dialog, then requests the
 * category list. When that succeeds, it loads the grid for the saved category id, or the first id
 * in the response, and fills mCategoryList for the popup. Picking a popup row saves its id and
 * reloads the grid. Tapping a grid cell saves that subcategory id and swaps in HomeFragment. Both
 * requests use the offline dialog's OK button to retry, and a banner ad is loaded and hidden if it
 * fails.
 */
package com.fensatia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.base.BaseFragment;
import com.fensatia.model.CategoryModel;
import com.fensatia.model.VideoClassificationModel;
import com.fensatia.utils.Common;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Both adapters are inner classes so their click handlers can call mCategoryApiCall and
 * replaceFragment and write the fragment's fields.
 */
public class VideoClassificationFragment extends BaseFragment {


    @BindView(R.id.rv_videoClassification)
    RecyclerView rv_videoClassification;
    @BindView(R.id.ivMenuBtn)
    ImageView ivMenuBtn;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.rlView)
    RelativeLayout rlView;
    AdView mAdView;
    private Context mContext;
    private Dialog mDialog, mDailogInterNet;
    /**
     * Rebuilt by each mCategoryApiCall, then handed to a new VideoClassificationAdapter once the
     * response is parsed.
     */
    private ArrayList<VideoClassificationModel> mVideoClassificationList;
    /**
     * Owned by the fragment and shared by reference with the popup's CategoryAdapter; it is only
     * filled after a successful category-type response.
     */
    private ArrayList<CategoryModel> mCategoryList = new ArrayList<>();
    private TextView tvOk;
    private String mSelectedCategoryId;
    /**
     * Holds the adapter of the most recently opened popup, so the context-click handler reads that
     * adapter's selection.
     */
    private CategoryAdapter categoryAdapter;

    @Override
    protected void initViews(View view) {

        // Must run before mCategoryTypeApiCall(), which shows and dismisses mDialog in both its
        // branches.
        dailoginit();
        mDailogInterNet = Common.dailogShow(getActivity());
        // Fetched before mCategoryTypeApiCall() because its offline branch attaches the retry
        // listener to tvOk.
        tvOk = mDailogInterNet.findViewById(R.id.tvOk);
        mCategoryTypeApiCall();
        mContext = getActivity();
        // Sets up the Mobile Ads SDK before setAds sends its first banner request.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        setAds(view);

    }

    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_videoclassification;
    }

    /**
     * Both header buttons share this handler and the view id decides the action; the drawer branch
     * needs the host activity to be a HomeActivity.
     */
    @OnClick({R.id.ivMenuBtn, R.id.ivDrowerBtn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivDrowerBtn) {
            ((HomeActivity) getActivity()).onDrawerToggle();
        }
        if (view.getId() == R.id.ivMenuBtn) {

            // Passes mCategoryList as it stands: empty until the category request succeeds.
            openCategoryPopup(view, mCategoryList);
        }
    }

    /**
     * Fetches the category list and chains into mCategoryApiCall for the starting category; with
     * no network it shows the offline dialog and retries itself when OK is tapped.
     */
    private void mCategoryTypeApiCall() {
        if (Common.isNetworkConnected(getActivity())) {

            mDialog.show();

            // A fresh list on each call, so a retry does not append a second copy of the
            // categories to the previous list.
            mCategoryList = new ArrayList<>();
            Call<JsonElement> mCall = ApiClient.getClient().create(ApiInterface.class).getCategoryType();
            mCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    // The dialog is dismissed before parsing, so a malformed body caught below
                    // does not leave the non-cancelable dialog on screen.
                    mDialog.dismiss();
                    try {

                        // An error status has no body; "null" then fails to parse like a bad body.
                        JSONObject mObject = new JSONObject(String.valueOf(response.body()));
                        if (mObject.getString("success").equalsIgnoreCase("1")) {

                            JSONArray mJsonArray = mObject.getJSONArray("category");
                            // A category id saved by CategoryAdapter wins; otherwise the first
                            // entry is used. With no saved id and an empty array, getJSONObject(0)
                            // throws, so the catch below skips the loop and mCategoryList stays
                            // empty.
                            if (SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey).equalsIgnoreCase("")) {
                                String category = mJsonArray.getJSONObject(0).getString("id");
                                mCategoryApiCall(category);
                            } else {
                                String category = SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey);
                                mCategoryApiCall(category);
                            }

                            // Runs after the grid request has been enqueued; that request is
                            // asynchronous, so the list is filled before its response arrives on
                            // the main thread.
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject mJsonobject = mJsonArray.getJSONObject(i);

                                CategoryModel mCategoryModel = new CategoryModel();
                                mCategoryModel.setId(mJsonobject.getString("id"));
                                mCategoryModel.setType(mJsonobject.getString("category"));
                                mCategoryList.add(mCategoryModel);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                }
            });

        } else {

            // Dismissing a dialog that is not showing does nothing, so this is harmless on the
            // first call.
            mDialog.dismiss();
            mDailogInterNet.show();

            // tvOk is shared with mCategoryApiCall and setOnClickListener replaces any earlier
            // listener, so OK retries whichever request most recently found no network.
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDailogInterNet.dismiss();
                    mCategoryTypeApiCall();
                }
            });
        }


    }

    /**
     * Loads the subcategories of strCategory into the grid. A "success" of "0" shows the no-data
     * view and "1" shows the grid; offline, the retry repeats the same category id.
     */
    private void mCategoryApiCall(final String strCategory) {
        if (Common.isNetworkConnected(getActivity())) {

            mDialog.show();

            // Created before the request so the adapter set below always gets a non-null list,
            // even when "success" is neither "0" nor "1" and nothing is added.
            mVideoClassificationList = new ArrayList<>();

            Call<JsonElement> mCall = ApiClient.getClient().create(ApiInterface.class).getStatusCategory(strCategory);
            mCall.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, retrofit2.Response<JsonElement> response) {
                    mDialog.dismiss();
                    try {

                        JSONObject mObject = new JSONObject(String.valueOf(response.body()));
                        if (mObject.getString("success").equalsIgnoreCase("0")) {
                            llNoDataFound.setVisibility(View.VISIBLE);
                            rlView.setVisibility(View.GONE);
                        } else if (mObject.getString("success").equalsIgnoreCase("1")) {

                            // Each entry's "id" becomes the subcategory id that a grid tap later
                            // saves under SubCategoryKey.
                            JSONArray mJsonArray = mObject.getJSONArray("video");
                            for (int i = 0; i < mJsonArray.length(); i++) {
                                JSONObject mJsonobject = mJsonArray.getJSONObject(i);

                                VideoClassificationModel mVideoClassificationModel = new VideoClassificationModel();
                                mVideoClassificationModel.setStrClassificationName(mJsonobject.getString("subcategory"));
                                mVideoClassificationModel.setStrClassificationImage(mJsonobject.getString("subcategory_icon"));
                                mVideoClassificationModel.setStrCategoryId(mJsonobject.getString("id"));
                                mVideoClassificationList.add(mVideoClassificationModel);
                            }

                            llNoDataFound.setVisibility(View.GONE);
                            rlView.setVisibility(View.VISIBLE);
                        }

                        // The grid is rebuilt with a new layout manager and adapter after every
                        // parsed response; in the "0" case the adapter gets an empty list.
                        rv_videoClassification.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
                        rv_videoClassification.setAdapter(new VideoClassificationAdapter(mVideoClassificationList, getActivity()));
                        rv_videoClassification.setItemAnimator(new DefaultItemAnimator());
                        rv_videoClassification.setNestedScrollingEnabled(false);
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }

                }


                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                }
            });

        } else {

            mDialog.dismiss();
            mDailogInterNet.show();

            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mDailogInterNet.dismiss();
                    mCategoryApiCall(strCategory);
                }
            });
        }
    }

    /**
     * Shows categoryList in a focusable drop-down anchored to the menu button, so a touch outside
     * dismisses it. Rows are handled by CategoryAdapter, which closes the popup and reloads the
     * grid.
     */
    private void openCategoryPopup(View v, ArrayList<CategoryModel> categoryList) {
        LayoutInflater inflater = getLayoutInflater();
        View popupView = inflater.inflate(R.layout.dlg_category, null);
        // The width is the _160sdp dimension converted to pixels and the height wraps the list;
        // the final true makes the popup focusable.
        final PopupWindow popup = new PopupWindow(popupView, (int) v.getResources().getDimension(com.intuit.sdp.R.dimen._160sdp), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Gravity.RIGHT lines the popup's right edge up with the anchor's right edge, with no
        // offset.
        popup.showAsDropDown(v, 0, 0, Gravity.RIGHT);
        RecyclerView rvStatusCetgory = popupView.findViewById(R.id.rvStatusCetgory);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        categoryAdapter = new CategoryAdapter(categoryList, getActivity(), popup);
        rvStatusCetgory.setAdapter(categoryAdapter);
        rvStatusCetgory.setLayoutManager(linearLayoutManager);
        rvStatusCetgory.setItemAnimator(new DefaultItemAnimator());
        rvStatusCetgory.setNestedScrollingEnabled(false);

        // A context click on the list reloads the grid for the adapter's last selected id, which
        // is null until a row has been tapped; returning false leaves the event unconsumed.
        rvStatusCetgory.setOnContextClickListener(new View.OnContextClickListener() {
            @Override
            public boolean onContextClick(View view) {

                mCategoryApiCall(categoryAdapter.selectedCategoryId);

                return false;
            }
        });


    }


    //fregment replace
    public void replaceFragment(Fragment fr) {

        // Replaces the content of FramFragment and pushes the change on the back stack under
        // fr.toString(), so Back returns to this screen.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(R.id.FramFragment, fr);
        ft.addToBackStack(fr.toString());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }


    /**
     * Grid adapter: each cell shows a subcategory name and icon, and a tap opens HomeFragment for
     * that subcategory.
     */
    public class VideoClassificationAdapter extends RecyclerView.Adapter<VideoClassificationAdapter.VideoClassificationHolder> {
        ArrayList<VideoClassificationModel> mVideoClassificationList;
        Context mContext;

        public VideoClassificationAdapter(ArrayList<VideoClassificationModel> mVideoClassificationList, Context mContext) {
            this.mVideoClassificationList = mVideoClassificationList;
            this.mContext = mContext;

        }

        @Override
        public VideoClassificationAdapter.VideoClassificationHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.row_videoclassification, parent, false);
            return new VideoClassificationAdapter.VideoClassificationHolder(v);
        }

        @Override
        public void onBindViewHolder(final VideoClassificationAdapter.VideoClassificationHolder holder, final int position) {

            holder.tvClassificationName.setText(mVideoClassificationList.get(position).getStrClassificationName());

            // The icon URL is utilsData.ImageUrl followed by the stored image name; the
            // placeholder shows while loading and tempsong if loading fails.
            Glide.with(mContext)
                    .load(utilsData.ImageUrl +
                            mVideoClassificationList.get(position).getStrClassificationImage())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.tempsong)
                    .into(holder.ivClassificationCategory);

            holder.cvStatusCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // commit only schedules the transaction, so the preference write below still
                    // happens before HomeFragment is created.
                    replaceFragment(new HomeFragment());

                    // Position is captured at bind time; this is safe because the adapter's list
                    // is not changed once it is handed over.
                    SharedPreference.setStringPref(mContext, utilsData.SubCategoryKey, mVideoClassificationList.get(position).getStrCategoryId());

                }
            });
        }

        @Override
        public int getItemCount() {
            return mVideoClassificationList.size();
        }

        public class VideoClassificationHolder extends RecyclerView.ViewHolder {
            TextView tvClassificationName;
            ImageView ivClassificationCategory;
            LinearLayout cvStatusCategory;

            public VideoClassificationHolder(View itemView) {
                super(itemView);
                tvClassificationName = itemView.findViewById(R.id.tvVideoClassification);
                ivClassificationCategory = itemView.findViewById(R.id.ivClassificationCategory);
                cvStatusCategory = itemView.findViewById(R.id.cvStatusCategory);
            }
        }
    }


    /**
     * Popup adapter: lists category names, and a tap saves the chosen id, closes the popup and
     * reloads the grid.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
        ArrayList<CategoryModel> mCategoryList;
        Context mContext;
        PopupWindow mPopupWindow;

        /**
         * Read by the popup's context-click handler in openCategoryPopup.
         */
        public String selectedCategoryId;

        public CategoryAdapter(ArrayList<CategoryModel> mCategoryList, Context mContext, PopupWindow mPopupWindow) {
            this.mCategoryList = mCategoryList;
            this.mContext = mContext;
            this.mPopupWindow = mPopupWindow;
        }

        @Override
        public CategoryAdapter.CategoryHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.row_category, parent, false);
            return new CategoryAdapter.CategoryHolder(v);
        }

        @Override
        public void onBindViewHolder(final CategoryAdapter.CategoryHolder holder, final int position) {
            holder.tvCategoryName.setText(mCategoryList.get(position).getType());

            holder.tvCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Saved so the next mCategoryTypeApiCall() starts from this category instead of
                    // the first one.
                    SharedPreference.setStringPref(mContext, utilsData.CategoryKey, mCategoryList.get(position).getId());

                    // selectedCategoryId is read by the popup's context-click handler.
                    // mSelectedCategoryId keeps the same id on the fragment.
                    selectedCategoryId = mCategoryList.get(position).getId();
                    mSelectedCategoryId = mCategoryList.get(position).getId();

                    // Rebinds the rows just before the popup closes.
                    notifyDataSetChanged();

                    mPopupWindow.dismiss();
                    mCategoryApiCall(selectedCategoryId);

                }
            });
        }

        @Override
        public int getItemCount() {
            return mCategoryList.size();
        }

        public class CategoryHolder extends RecyclerView.ViewHolder {
            TextView tvCategoryName;


            public CategoryHolder(View itemView) {
                super(itemView);
                tvCategoryName = itemView.findViewById(R.id.tvCategoryName);


            }
        }
    }


    /**
     * Builds a full-screen, transparent, title-less progress dialog that cannot be cancelled by
     * the user, so every request path has to dismiss it in code.
     */
    private void dailoginit() {
        mDialog =
                new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_progress);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mDialog.setCancelable(false);
    }

    /**
     * Loads the banner in adView; on failure the view is set to GONE so it no longer takes up
     * layout space.
     */
    private void setAds(View view) {
        mAdView = view.findViewById(R.id.adView);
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
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }
}
