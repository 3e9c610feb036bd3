/*
 * Lazily builds and caches one Retrofit client that resolves paths against BASE_URL, turns JSON
 * bodies into Gson types and logs traffic through OkHttp. The path constants here are used by the
 * ApiInterface annotations, and callers get the shared client from getClient to create that
 * service.
 */
package com.fensatia.api;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Null until the first getClient call; every later call returns this same instance.
     */
    private static Retrofit retrofit = null;

    public static final String BASE_URL = "https://videostatus.example/smt/admin/";

    /**
     * Constants prefixed with BASE_URL are absolute, while videoCategory and statusCategory are
     * relative and Retrofit joins them to BASE_URL, so every endpoint sits under the same admin
     * path.
     */
    public static final String FCM_Login = BASE_URL + "api/token.php";
    public static final String videoCategory = "api/video_category.php";
    public static final String statusCategory = "api/video_subcategory.php";
    public static final String VideoSearch = BASE_URL + "api/video_search.php";
    public static final String populervideo  = BASE_URL + "api/popular_video.php";
    public static final String relatedVideo  = BASE_URL + "api/video_list.php";
    public static final String VideoView = BASE_URL + "api/video_view_count.php";


    public static Retrofit getClient() {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and full bodies of each request and response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttp = new OkHttpClient.Builder().addInterceptor(httpLoggingInterceptor);

        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okhttp.build())
                    .build();
        }
        return retrofit;
    }
}
