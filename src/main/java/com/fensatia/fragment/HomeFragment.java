/*
 * Shows a paged, vertical list of videos under a horizontal strip of subcategories, fetched with
 * Retrofit and parsed by hand as JSON. initViews builds the dialogs and calls apiCall, which uses
 * the stored category, subcategory and sort preferences to choose the first requests. The video
 * list, the search and subcategory taps all share mStatusList, currentPage, isLoading and
 * isLastPage: requestType 1 starts a new list and any other value appends a page. setAdapter
 * attaches a PaginationScrollListener whose loadMoreItems raises currentPage and asks for the next
 * page from either the search or the video list. Every request shows the shared progress dialog,
 * and when offline it shows the internet dialog instead, whose OK button retries that same call.
 */
package com.fensatia.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.smatlifetube.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.JsonElement;
import com.fensatia.adapter.StatusAdapter;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.base.BaseFragment;
import com.fensatia.model.StatusCategoryModel;
import com.fensatia.model.StatusModel;
import com.fensatia.utils.Common;
import com.fensatia.utils.PaginationScrollListener;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;
import com.fensatia.videostatus.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A fragment whose layout comes from setFragmentLayout, with its views bound by the BindView
 * fields below and its setup run in initViews, both supplied through BaseFragment.
 */
public class HomeFragment extends BaseFragment {


    /**
     * Besides feeding searchapiCall, this field's text decides the paging path: while it is
     * non-empty, loadMoreItems asks for the next search page instead of the next video-list page.
     */
    @BindView(R.id.etSearch)
    EditText etSaerch;

    @BindView(R.id.ivSearch_Data)
    ImageView ivSearch_Data;
    @BindView(R.id.llNoDataFound)
    LinearLayout llNoDataFound;
    @BindView(R.id.viewLine)
    View viewLine;

    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;

    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.rlNoDataFound)
    RelativeLayout rlNoDataFound;


    @BindView(R.id.rv_Status)
    RecyclerView rvStatus;

    @BindView(R.id.rv_StatusCategory)
    RecyclerView rvStatusCategory;

    @BindView(R.id.ad)
    AdView mAdView;


    @BindView(R.id.tvNoVidedoListData)
    TextView tvNoVidedoListData;

    /**
     * Created only by setAdapter for a requestType 1 load that has rows. Appended pages then only
     * notify it, so it always wraps the same mStatusList instance it was built with.
     */
    private StatusAdapter adapter;
    /**
     * Null until the first video or search request. Both requests share this list: a call with
     * requestType 1 replaces it, and any other value appends to it.
     */
    private ArrayList<StatusModel> mStatusList;

    /**
     * Shared by rvStatus and each PaginationScrollListener, which reads scroll positions through
     * it to decide when to call loadMoreItems.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Paging state. isLoading is set in loadMoreItems and cleared when a page with success "1"
     * arrives or the request fails. isLastPage latches once currentPage reaches TOTAL_PAGES, until
     * a new list starts from page 1.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int currentPage = 1;
    /**
     * Upper bound on paging. A successful page loaded while currentPage is 10 or more sets
     * isLastPage, and getTotalPageCount reports this value to the scroll listener.
     */
    public static int TOTAL_PAGES = 10;
    /**
     * Created and loaded in initViews, then handed to every new StatusAdapter built in setAdapter.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The one progress dialog for every request in this fragment. Each request shows it, and each
     * response or failure callback dismisses it.
     */
    private Dialog mDialog;
    /**
     * Shown instead of a request when Common.isNetworkConnected reports no connection. Its OK
     * button is tvOk.
     */
    private Dialog mDailogInterNet;
    /**
     * Each offline request sets a new click listener here, replacing the previous one, so OK
     * retries only the most recent request that found no connection.
     */
    private TextView tvOk;


    /**
     * The dialogs are created before apiCall because every request shows mDialog, and offline ones
     * show mDailogInterNet and use tvOk. Responses come back through enqueued callbacks after this
     * method returns, so mLayoutManager and mInterstitialAd are already set when setAdapter runs.
     */
    @Override
    protected void initViews(View view) {
        dailoginit();
        mDailogInterNet = Common.dailogShow(getActivity());
        tvOk = mDailogInterNet.findViewById(R.id.tvOk);

        apiCall();
        setAds();
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvStatus.setLayoutManager(mLayoutManager);
        rvStatus.setItemAnimator(new DefaultItemAnimator());
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * requestType 1 starts a fresh list; any other value appends a page. url is handed to
     * getVideoList, and every caller passes a complete video_list.php URL built from the stored
     * preferences.
     */
    private void mVideoListApiCall(int requestType, String url) {

        // When there is no connection, no request is made and mStatusList is left untouched. The
        // internet dialog's OK button replays this call with the same arguments.
        if (Common.isNetworkConnected(getActivity())) {
            mDialog.show();
            // The list is replaced before the request is sent, so a fresh load starts empty, while
            // an append adds to whatever list the earlier load left behind.
            if (requestType == 1) {
                mStatusList = new ArrayList<>();
            }
            // getVideoList receives the whole URL, query string included, so category,
            // subcategory, sort, record count and page all come from the caller.
            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getVideoList(url);

            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    mDialog.dismiss();
                    try {
                        // An error status has no body; "null" then fails to parse like a bad body.
                        JSONObject object = new JSONObject(String.valueOf(response.body()));
                        String success = object.getString("success");
                        // success is read as a string and compared ignoring case. Each entry in
                        // "video" must have all ten keys, or getString throws and the
                        // JSONException path below runs.
                        if (success.equalsIgnoreCase("1")) {
                            JSONArray array = object.getJSONArray("video");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject videoObject = array.getJSONObject(i);
                                mStatusList.add(new StatusModel(videoObject.getString("id"),
                                        videoObject.getString("view"),
                                        videoObject.getString("download"),
                                        videoObject.getString("image"),
                                        videoObject.getString("video_title"),
                                        videoObject.getString("video_category"),
                                        videoObject.getString("video_subcategory"),
                                        videoObject.getString("video"),
                                        videoObject.getString("cat_id"),
                                        videoObject.getString("subcat_id")));
                            }
                            isLoading = false;
                            // For example, a successful page 10 sets isLastPage, and the scroll
                            // listener stops asking for more pages.
                            if (currentPage >= TOTAL_PAGES) {
                                isLastPage = true;
                            }
                            // With requestType 1 this builds a new adapter around the new list;
                            // otherwise it only tells the existing adapter that rows were
                            // appended.
                            setAdapter(requestType);
                            rvStatus.setVisibility(View.VISIBLE);
                            tvNoVidedoListData.setVisibility(View.GONE);
                        } else if (success.equalsIgnoreCase("0")) {
                            // Only an empty list switches to the no-data text. When an appended
                            // page returns "0", the rows already loaded stay on screen. Any
                            // success value other than "1" or "0" changes nothing.
                            if (mStatusList.size() == 0 || mStatusList.isEmpty()) {
                                rvStatus.setVisibility(View.GONE);
                                tvNoVidedoListData.setVisibility(View.VISIBLE);

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Routes parse errors into the same cleanup as a network failure: the
                        // dialog is dismissed, isLoading is cleared and an append rolls back its
                        // page.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                    // A failed next page is asked for again on the next scroll.
                    isLoading = false;
                    // For example, loadMoreItems raised currentPage from 2 to 3. Going back to 2
                    // means its next increment builds pageno=3 again. A fresh load keeps its page.
                    if (requestType != 1) {
                        currentPage--;
                    }
                }
            });
        } else {
            mDialog.dismiss();
            mDailogInterNet.show();
            // The lambda captures requestType and url, so the retry repeats exactly the same page
            // and filter.
            tvOk.setOnClickListener(v -> {
                mDailogInterNet.dismiss();
                mVideoListApiCall(requestType, url);
            });
        }
    }

    /**
     * Loads the subcategories of category Id into a new local list each time and shows them in
     * rvStatusCategory through a new StatusCategoryAdapter. It does not touch mStatusList or the
     * paging fields.
     */
    private void mCategoryApiCall(String Id) {
        if (Common.isNetworkConnected(getActivity())) {
            mDialog.show();
            ArrayList<StatusCategoryModel> mStatusCategoryList = new ArrayList<>();
            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getStatusCategory(Id);
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    mDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(String.valueOf(response.body()));
                        String success = object.getString("success");
                        if (success.equalsIgnoreCase("1")) {
                            // The subcategory entries come under the "video" key, each with
                            // "subcategory", "subcategory_icon" and "id".
                            JSONArray array = object.getJSONArray("video");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject subcategoryObject = array.getJSONObject(i);
                                StatusCategoryModel item = new StatusCategoryModel();
                                item.setStrStatusName(subcategoryObject.getString("subcategory"));
                                item.setStrStatusImage(subcategoryObject.getString("subcategory_icon"));
                                item.setStrStatusId(subcategoryObject.getString("id"));
                                mStatusCategoryList.add(item);
                            }
                            viewLine.setVisibility(View.VISIBLE);
                            rvStatusCategory.setVisibility(View.VISIBLE);
                            rvStatus.setVisibility(View.VISIBLE);
                            llNoDataFound.setVisibility(View.GONE);
                        } else if (success.equalsIgnoreCase("0")) {
                            viewLine.setVisibility(View.GONE);
                            rvStatusCategory.setVisibility(View.GONE);
                            rvStatus.setVisibility(View.GONE);
                            llNoDataFound.setVisibility(View.VISIBLE);
                        }
                        // This check runs after the success branch and overrides viewLine. For
                        // example, success "1" with an empty array leaves rvStatusCategory visible
                        // but hides viewLine and shows rlNoDataFound.
                        if (mStatusCategoryList.size() == 0) {
                            viewLine.setVisibility(View.GONE);
                            rlNoDataFound.setVisibility(View.VISIBLE);
                        } else {
                            viewLine.setVisibility(View.VISIBLE);
                            rlNoDataFound.setVisibility(View.GONE);
                        }

                        // The adapter is replaced even when the list is empty, so an empty answer
                        // clears the previous strip. A JSONException skips this, and the old strip
                        // stays.
                        rvStatusCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                        rvStatusCategory.setAdapter(new StatusCategoryAdapter(mStatusCategoryList, getActivity()));
                        rvStatusCategory.setItemAnimator(new DefaultItemAnimator());
                        rvStatusCategory.setNestedScrollingEnabled(false);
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
            mDialog.dismiss();
            mDailogInterNet.show();
            tvOk.setOnClickListener(v -> {
                mDailogInterNet.dismiss();
                mCategoryApiCall(Id);
            });
        }
    }

    /**
     * Used only when no CategoryKey is stored. It fetches the category list, stores the first
     * category's id, and then loads that category's subcategories and its first video page.
     */
    private void mCategoryTypeApiCall() {
        if (Common.isNetworkConnected(getActivity())) {
            mDialog.show();
            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getCategoryType();
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    mDialog.dismiss();
                    // The screen may have been left, and its activity closed, before the answer.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(String.valueOf(response.body()));
                        if (object.getString("success").equalsIgnoreCase("1")) {
                            JSONArray array = object.getJSONArray("category");
                            // An empty category array stores nothing and starts no further
                            // request, so the next apiCall will come back here again.
                            if (array.length() > 0) {
                                JSONObject categoryObject = array.getJSONObject(0);
                                String Id = categoryObject.getString("id");
                                // Once stored, this id lets later apiCall runs skip this request,
                                // and it is the category that every paging URL uses.
                                SharedPreference.setStringPref(getActivity(), utilsData.CategoryKey, Id);
                                mCategoryApiCall(Id);
                                // currentPage is 1 here because apiCall reset it before calling
                                // this method.
                                String url = ApiClient.relatedVideo + "?category=" + Id + "&sort_by=" + (SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy)) + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                                mVideoListApiCall(1, url);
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
            mDailogInterNet.show();
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDailogInterNet.dismiss();
                    mCategoryTypeApiCall();
                }
            });
        }
    }

    /**
     * Does nothing when the list is null or empty. requestType 1 wraps the current mStatusList in a
     * new adapter. Other values only notify the existing adapter, so a requestType 1 load with rows
     * must have happened first.
     */
    private void setAdapter(int requestType) {
        // When the list is null or empty, no scroll listener is attached either, so paging cannot
        // start from an empty list.
        if (mStatusList != null && mStatusList.size() > 0) {
            if (requestType == 1) {
                adapter = new StatusAdapter(mStatusList, getActivity(), mInterstitialAd);
                rvStatus.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Removing the old listeners keeps a single pagination listener on rvStatus, since a
            // new one is added after every successful page.
            rvStatus.clearOnScrollListeners();
            rvStatus.addOnScrollListener(new PaginationScrollListener(mLayoutManager) {
                @Override
                protected void loadMoreItems() {
                    // isLoading is set before the request so that the listener's isLoading check
                    // holds off further calls until the response or failure clears it.
                    isLoading = true;
                    currentPage++;
                    // Shown here as well as inside the request methods. An offline request
                    // dismisses it again before showing the internet dialog.
                    mDialog.show();
                    // Without a stored subcategory the next page covers the whole category. With
                    // one, the subcategory filter is kept. While search text is present, the next
                    // page is the search's.
                    if (SharedPreference.getStringPref(getActivity(), utilsData.SubCategoryKey).equalsIgnoreCase("")) {
                        String sort;
                        sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                        String url = ApiClient.relatedVideo + "?category=" + SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey) + "&sort_by=" + sort + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                        if (!etSaerch.getText().toString().isEmpty()) {
                            // The search builds its request from etSaerch, sort and the
                            // already-incremented currentPage, so the url built above is not used
                            // on this path.
                            searchapiCall(2, sort);
                        } else {
                            mVideoListApiCall(2, url);
                        }
                    } else {
                        String sort;
                        sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                        String url = ApiClient.relatedVideo + "?category=" + SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey) + "&subcategory=" + SharedPreference.getStringPref(getActivity(), utilsData.SubCategoryKey) + "&sort_by=" + sort + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                        if (!etSaerch.getText().toString().isEmpty()) {
                            searchapiCall(2, sort);
                        } else {
                            mVideoListApiCall(2, url);
                        }
                    }

                }

                @Override
                public int getTotalPageCount() {
                    // Passed to PaginationScrollListener, which decides when to call loadMoreItems
                    // from this value together with isLastPage and isLoading.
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
     * Builds the full-screen progress dialog from dlg_progress with a transparent window
     * background. It must run before any request, because every request calls mDialog.show().
     */
    private void dailoginit() {
        mDialog = new Dialog(getActivity());
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dlg_progress);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The user cannot cancel it, so it closes only when a callback or the offline branch calls
        // dismiss.
        mDialog.setCancelable(false);
    }

    /**
     * The cast requires this fragment to be hosted by HomeActivity, which owns the drawer.
     */
    @OnClick(R.id.ivDrowerBtn)
    public void onClick(View view) {
        if (view.getId() == R.id.ivDrowerBtn) {
            ((HomeActivity) getActivity()).onDrawerToggle();
        }
    }

    /**
     * Toggles between the title bar and the search bar, and starts searches.
     */
    @OnClick({R.id.ivSearchBtn, R.id.ivBackBtn, R.id.ivSearch_Data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearchBtn:
                rlSearch.setVisibility(View.VISIBLE);
                rlTitle.setVisibility(View.GONE);
                break;
            case R.id.ivBackBtn:
                rlSearch.setVisibility(View.GONE);
                rlTitle.setVisibility(View.VISIBLE);
                // Leaving search reloads the normal list: apiCall resets currentPage and
                // isLastPage and rebuilds the list from the stored category and subcategory.
                apiCall();
                break;
            case R.id.ivSearch_Data:
                // Empty text only shows an error on the field; no request is made and the current
                // list stays.
                if (etSaerch.getText().toString().isEmpty()) {
                    etSaerch.setError("Please Enter Text");
                } else {

                    // The search uses the stored sort order, "desc" when none is stored.
                    String sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                    searchapiCall(1, sort);
                }

                break;
        }
    }

    /**
     * Searches for the trimmed text in etSaerch. requestType 1 starts a fresh list from page 1; any
     * other value appends page currentPage. Unlike the video list, any success other than "1" hides
     * the list even when it has rows.
     */
    private void searchapiCall(int requestType, String sort) {
        if (Common.isNetworkConnected(getActivity())) {
            mDialog.show();
            // A new search resets paging, so results start at page 1 and a previously latched
            // isLastPage no longer blocks scrolling.
            if (requestType == 1) {
                currentPage = 1;
                isLastPage = false;
                mStatusList = new ArrayList<>();
            }
            // The text is trimmed before sending. The page goes out as a string, and NoOfRecord
            // sets the page size, just as in the video-list URLs.
            Call<JsonElement> call = ApiClient.getClient().create(ApiInterface.class).getSearchVideo(etSaerch.getText().toString().trim(), sort, utilsData.NoOfRecord, String.valueOf(currentPage));
            call.enqueue(new Callback<JsonElement>() {
                @Override
                public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    mDialog.dismiss();
                    try {
                        JSONObject object = new JSONObject(String.valueOf(response.body()));
                        if (object.getString("success").equalsIgnoreCase("1")) {
                            JSONArray array = object.getJSONArray("video");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject videoObject = array.getJSONObject(i);
                                mStatusList.add(new StatusModel(videoObject.getString("id"),
                                        videoObject.getString("view"),
                                        videoObject.getString("download"),
                                        videoObject.getString("image"),
                                        videoObject.getString("video_title"),
                                        videoObject.getString("video_category"),
                                        videoObject.getString("video_subcategory"),
                                        videoObject.getString("video"),
                                        videoObject.getString("cat_id"),
                                        videoObject.getString("subcat_id")));
                            }
                            isLoading = false;
                            if (currentPage >= TOTAL_PAGES) {
                                isLastPage = true;
                            }
                            setAdapter(requestType);
                            rvStatus.setVisibility(View.VISIBLE);
                            tvNoVidedoListData.setVisibility(View.GONE);
                        } else {
                            rvStatus.setVisibility(View.GONE);
                            tvNoVidedoListData.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Reuses the failure cleanup, so a page that cannot be parsed rolls back
                        // currentPage the same way a network error does.
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<JsonElement> call, Throwable t) {
                    mDialog.dismiss();
                    isLoading = false;
                    // Gives the same rollback as the video list: the failed page is asked for
                    // again on the next scroll.
                    if (requestType != 1) {
                        currentPage--;
                    }
                }
            });

        } else {
            mDialog.dismiss();
            mDailogInterNet.show();
            tvOk.setOnClickListener(v -> {
                mDailogInterNet.dismiss();
                searchapiCall(requestType, sort);
            });
        }
    }


    /**
     * The view IDs bound by the BindView and OnClick annotations must exist in this layout.
     */
    @Override
    protected int setFragmentLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Chooses the first load. With no stored category, the category list is fetched first.
     * Otherwise the subcategory strip and page 1 of the videos are requested together, filtered by
     * subcategory when SubCategoryKey is non-empty.
     */
    private void apiCall() {
        // Reset first, because every URL below embeds currentPage and a new list must be allowed
        // to page again.
        currentPage = 1;
        isLastPage = false;

        // An empty string stands for "not stored" for both keys, so the first run goes through
        // mCategoryTypeApiCall to pick a category.
        if (SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey).equalsIgnoreCase("")) {
            mCategoryTypeApiCall();
        } else {
            if (SharedPreference.getStringPref(getActivity(), utilsData.SubCategoryKey).equalsIgnoreCase("")) {
                String cat = SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey);
                String sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                String url = ApiClient.relatedVideo + "?category=" + SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey) + "&sort_by=" + sort + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                // The subcategory strip and page 1 of the videos are requested one after the other
                // without waiting. Both show and dismiss the same dialog, so the first answer to
                // arrive closes it.
                mCategoryApiCall(cat);
                mVideoListApiCall(1, url);

            } else {
                Log.e("Hello>>>>>>>>", "3");
                String cat = SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey);
                String sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                // Same as the branch above, with the stored subcategory added as a filter, just as
                // loadMoreItems and the subcategory tap build it.
                String url = ApiClient.relatedVideo + "?category=" + SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey) + "&subcategory=" + SharedPreference.getStringPref(getActivity(), utilsData.SubCategoryKey) + "&sort_by=" + sort + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                mCategoryApiCall(cat);
                mVideoListApiCall(1, url);

            }
        }
    }

    /**
     * Initializes the Mobile Ads SDK and loads a banner into the bound mAdView, hiding the banner
     * if loading fails.
     */
    private void setAds() {
        MobileAds.initialize(getActivity(), "YOUR_ADMOB_APP_ID");
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // A banner that fails to load is removed from the layout instead of leaving an
                // empty slot.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        });

        AdView mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);


    }

    /**
     * An inner class, not static, so each item's click can reset the fragment's paging fields and
     * call mVideoListApiCall directly. It keeps the list it was given; mCategoryApiCall builds a
     * new adapter for each new list instead of changing this one.
     */
    public class StatusCategoryAdapter extends RecyclerView.Adapter<StatusCategoryAdapter.StatusCategoryHolder> {
        ArrayList<StatusCategoryModel> mStatusCategoryList;
        Context mContext;

        StatusCategoryAdapter(ArrayList<StatusCategoryModel> mStatusCategoryList, Context mContext) {
            this.mStatusCategoryList = mStatusCategoryList;
            this.mContext = mContext;
        }

        @Override
        public StatusCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.row_statuscategory_item, parent, false);
            return new StatusCategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(StatusCategoryHolder holder, final int position) {

            // Only the last item shows the viewEnd view. For example, with 4 items only position 3
            // shows it.
            if (position == mStatusCategoryList.size() - 1) {
                holder.viewEnd.setVisibility(View.VISIBLE);
            } else {
                holder.viewEnd.setVisibility(View.GONE);
            }
            // The listener is set again on every bind, and position is captured as final, so a
            // recycled holder always acts on the item it currently shows.
            holder.cvStatusCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page is reset before the URL is built. The stored SubCategoryKey makes
                    // later paging and reloads keep this filter. requestType 1 replaces the list
                    // instead of appending.
                    currentPage = 1;
                    isLastPage = false;
                    // Stored so that loadMoreItems and later apiCall runs keep this subcategory
                    // filter until it is changed.
                    SharedPreference.setStringPref(mContext, utilsData.SubCategoryKey, mStatusCategoryList.get(position).getStrStatusId());
                    String sort = SharedPreference.getStringPref(getActivity(), utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(getActivity(), utilsData.ShortBy);
                    String url = ApiClient.relatedVideo + "?category=" + SharedPreference.getStringPref(getActivity(), utilsData.CategoryKey) + "&subcategory=" + SharedPreference.getStringPref(getActivity(), utilsData.SubCategoryKey) + "&sort_by=" + sort + "&noofrecords=" + utilsData.NoOfRecord + "&pageno=" + currentPage;
                    mVideoListApiCall(1, url);

                }
            });
            // The icon URL is ImageUrl followed by the stored icon name. The placeholder shows
            // while loading, and tempsong replaces it if loading fails.
            Glide.with(mContext)
                    .load(utilsData.ImageUrl + mStatusCategoryList.get(position).getStrStatusImage())
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.tempsong)
                    .into(holder.ivIconCategory);

            holder.tvTitleCategory.setText(mStatusCategoryList.get(position).getStrStatusName());

        }

        @Override
        public int getItemCount() {
            // Equals the size of the list given to the constructor. An empty list shows an empty
            // strip.
            return mStatusCategoryList.size();
        }

        /**
         * Looks up the four row views once per holder so that onBindViewHolder can reuse them.
         */
        class StatusCategoryHolder extends RecyclerView.ViewHolder {
            TextView tvTitleCategory;
            ImageView ivIconCategory;
            View viewEnd;
            CardView cvStatusCategory;

            StatusCategoryHolder(View itemView) {
                super(itemView);
                tvTitleCategory = itemView.findViewById(R.id.tvTitleCategory);
                ivIconCategory = itemView.findViewById(R.id.ivIconCategory);
                viewEnd = itemView.findViewById(R.id.viewEnd);
                cvStatusCategory = itemView.findViewById(R.id.cvStatusCategory);
            }
        }
    }


}
