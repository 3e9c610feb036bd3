/*
 * Plays one video, shows its details from the launch extras, and lists related videos fetched from
 * the server. onCreate copies every extra into fields before anything else runs, because download
 * and relatedVideoCall read those fields later. A download runs a blocking Retrofit call on a
 * worker thread, then returns to the UI thread to dismiss the progress dialog, insert the database
 * row and show a toast. Back starts HomeActivity with fragmentClassname as its "fragmentClass"
 * extra and finishes this screen.
 */
package com.fensatia.videostatus;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.fensatia.adapter.StatusAdapter;
import com.fensatia.api.ApiClient;
import com.fensatia.api.ApiInterface;
import com.fensatia.database.VideoLocalDB;
import com.fensatia.model.StatusModel;
import com.fensatia.utils.Common;
import com.fensatia.utils.SharedPreference;
import com.fensatia.utils.utilsData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Plays one video and shows its data with the related videos below. A server video can be
 * downloaded into the "fensatia" folder and recorded in VideoLocalDB; a saved one plays its file.
 * Back returns to the list named by the "fragmentClassname" extra.
 */
public class VideoDetailActivity extends AppCompatActivity {
    /**
     * Opened in onCreate; download's UI-thread step inserts the finished file's row here.
     */
    VideoLocalDB db;
    Dialog mDailog;
    /**
     * No-internet dialog from Common.dailogShow; tvOk is its OK button, and download points that
     * button at a plain dismiss.
     */
    Dialog mDailogInterNet;
    TextView tvOk;

    /**
     * Copied from the launch extras in onCreate; an extra that is absent leaves its field null.
     */
    String videoUrl, id, categoryId, subcategoryId, category, subcategory, imageUrl, title,
            downloadCount, viewCount, fragmentClassname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView, because the window rejects features
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_detail);
        db = new VideoLocalDB(this);
        // Both dialogs are built once here and reused; download only shows and dismisses them.
        dailoginit();
        mDailogInterNet = Common.dailogShow(this);
        tvOk = mDailogInterNet.findViewById(R.id.tvOk);

        Intent intent = getIntent();
        videoUrl = intent.getStringExtra("videoUrl");
        id = intent.getStringExtra("id");
        categoryId = intent.getStringExtra("categoryId");
        subcategoryId = intent.getStringExtra("subcategoryId");
        category = intent.getStringExtra("category");
        subcategory = intent.getStringExtra("subcategory");
        imageUrl = intent.getStringExtra("ImageUrl");
        title = intent.getStringExtra("title");
        downloadCount = intent.getStringExtra("downloadcount");
        viewCount = intent.getStringExtra("viewcount");
        fragmentClassname = intent.getStringExtra("fragmentClassname");

        ((TextView) findViewById(R.id.tvTitleStatus)).setText(title);
        ((TextView) findViewById(R.id.tvStatusLanguage)).setText(category);
        ((TextView) findViewById(R.id.tvStatusCategory)).setText(subcategory);
        ((TextView) findViewById(R.id.tvViewCount)).setText("Views " + viewCount);
        ((TextView) findViewById(R.id.tvDownLoadCount)).setText("Downloads " + downloadCount);
        // The on-screen back button goes through onBackPressed, so it relaunches HomeActivity the
        // same way the system back does.
        findViewById(R.id.ivBackBtn).setOnClickListener(v -> onBackPressed());

        // The saved list hands the local file's path as videoUrl; the others the server's name.
        boolean saved = "SaveVideoFragment".equals(fragmentClassname);
        VideoView videoView = findViewById(R.id.videoView);
        // A Home list passes a server name such as "clip2.mp4", which is appended to
        // utilsData.VideoUrl. A saved video passes its absolute path, which becomes a file URI.
        videoView.setVideoURI(saved ? Uri.fromFile(new File(videoUrl)) : Uri.parse(utilsData.VideoUrl + videoUrl));
        videoView.start();

        View llDownload = findViewById(R.id.llDownload);
        // The download row is hidden for saved videos, which already have a local file. A gone
        // view cannot be tapped, so its listener never fires there.
        llDownload.setVisibility(saved ? View.GONE : View.VISIBLE);
        llDownload.setOnClickListener(v -> download());

        relatedVideoCall();
    }

    /**
     * Streams the video into the "fensatia" folder off the main thread, then records it with the
     * values in the column order SavedVideoFragment reads back.
     */
    private void download() {
        // Offline taps show the no-internet dialog and start no request. The OK listener is set
        // again on each such tap.
        if (!Common.isNetworkConnected(this)) {
            mDailogInterNet.show();
            tvOk.setOnClickListener(v -> mDailogInterNet.dismiss());
            return;
        }
        mDailog.show();
        // The call is created here but executed on the worker thread below. A Retrofit Call runs
        // only once, so each tap builds a new one.
        Call<ResponseBody> call = ApiClient.getClient().create(ApiInterface.class).downloadFileByUrl(utilsData.VideoUrl + videoUrl);
        new Thread(() -> {
            // The file takes videoUrl's last path segment, so "clip2.mp4" lands in
            // fensatia/clip2.mp4 under external storage. commons-io creates missing parent folders
            // and replaces an existing file of that name.
            File file = new File(new File(Environment.getExternalStorageDirectory(), "fensatia"), new File(videoUrl).getName());
            boolean done = false;
            try {
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    // try-with-resources closes the body's stream even if the copy throws.
                    try (InputStream in = response.body().byteStream()) {
                        FileUtils.copyInputStreamToFile(in, file);
                    }
                    // done stays false for a non-2xx response or an IOException, so only a
                    // finished copy reaches the database.
                    done = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The value is copied into a final local because the lambda below can capture only
            // effectively final variables.
            final boolean saved = done;
            runOnUiThread(() -> {
                mDailog.dismiss();
                if (saved) {
                    // The path stored is the local file's absolute path; SavedVideoFragment later
                    // passes that path back as videoUrl.
                    db.insertDataVideo(id, title, imageUrl, category, subcategory, categoryId,
                            subcategoryId, viewCount, file.getAbsolutePath(), downloadCount);
                    Toast.makeText(this, "Video saved", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Download failed", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Lists the videos of the same category and sub-category in the stored sort order.
     */
    private void relatedVideoCall() {
        if (!Common.isNetworkConnected(this)) {
            return;
        }
        // An empty stored sort falls back to "desc"; any other stored value, such as "asc", is
        // sent unchanged.
        String sort = SharedPreference.getStringPref(this, utilsData.ShortBy).equalsIgnoreCase("") ? "desc" : SharedPreference.getStringPref(this, utilsData.ShortBy);
        // enqueue runs the request in the background and delivers onResponse and onFailure on the
        // main thread, so the callbacks can touch views.
        ApiClient.getClient().create(ApiInterface.class).getRelatedVideo(categoryId, subcategoryId, sort, utilsData.NoOfRecord).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // The body is turned back into text and parsed with org.json. A null body
                    // becomes the text "null", which is not a JSON object, so it throws and is
                    // caught below with no list set.
                    JSONObject object = new JSONObject(String.valueOf(response.body()));
                    // Any "success" value other than "1" returns early and leaves the related list
                    // unset.
                    if (!object.getString("success").equalsIgnoreCase("1")) {
                        return;
                    }
                    ArrayList<StatusModel> list = new ArrayList<>();
                    JSONArray array = object.getJSONArray("video");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject row = array.getJSONObject(i);
                        // Each row must carry all ten keys. One missing key throws, and the catch
                        // below leaves the whole list unset.
                        list.add(new StatusModel(row.getString("id"),
                                row.getString("view"),
                                row.getString("download"),
                                row.getString("image"),
                                row.getString("video_title"),
                                row.getString("video_category"),
                                row.getString("video_subcategory"),
                                row.getString("video"),
                                row.getString("cat_id"),
                                row.getString("subcat_id")));
                    }
                    RecyclerView rvStatus = findViewById(R.id.rv_Status);
                    rvStatus.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this));
                    rvStatus.setAdapter(new StatusAdapter(list, VideoDetailActivity.this, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A network failure leaves the related list empty and shows no message.
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The extra tells HomeActivity which list to reopen, for example "MostVideoView" for the
        // most-viewed screen.
        startActivity(new Intent(this, HomeActivity.class).putExtra("fragmentClass", fragmentClassname));
        finish();
    }

    /**
     * Full-screen, transparent progress dialog that only code dismisses.
     */
    private void dailoginit() {
        mDailog = new Dialog(this);
        mDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDailog.setContentView(R.layout.dlg_progress);
        mDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDailog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mDailog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Because the dialog is not cancelable, back presses and outside taps leave it up until
        // download's UI step dismisses it.
        mDailog.setCancelable(false);
    }
}
