/*
 * Declares the server calls as Retrofit methods, each building a Call that the caller runs with
 * execute or enqueue. JSON replies come back as an untyped JsonElement for the caller to pick
 * apart, and a file download comes back as a raw streamed body.
 */
package com.fensatia.api;

import com.google.gson.JsonElement;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET(ApiClient.videoCategory)
    Call<JsonElement> getCategoryType();

    @GET()
    Call<JsonElement> getVideoList(@Url String url);

    @FormUrlEncoded
    @POST(ApiClient.FCM_Login)
    Call<JsonElement> getFCMToken(@Field("token_id") String token_id, @Field("device_type") String device_type);

    @GET(ApiClient.statusCategory)
    Call<JsonElement> getStatusCategory(@Query("category") String category);

    @GET(ApiClient.VideoSearch)
    Call<JsonElement> getSearchVideo(@Query("search") String SearchData,
                                     @Query("sort_by")  String SortBy,
                                     @Query("noofrecords")  String noOfRecord,
                                     @Query("pageno")  String pageNo);

    @GET(ApiClient.populervideo)
    Call<JsonElement> getPopularVideo(@Query("pageno")  String pageNo,
                                      @Query("noofrecords")  String noOfRecord);

    @GET(ApiClient.relatedVideo)
    Call<JsonElement> getRelatedVideo(@Query("category")  String category,
                                      @Query("subcategory")  String subCategory,
                                      @Query("sort_by")  String sort_by,
                                     @Query("noofrecords")  String noOfRecord);

    @Streaming
    @GET
    Call<ResponseBody> downloadFileByUrl(@Url String fileUrl);

    @GET(ApiClient.VideoView)
    Call<JsonElement> setVideoViewCount(@Query("video_id")  String video_id);

}
