/*
 * Declares the Retrofit calls the app makes to its backend, each a form-encoded POST whose path is
 * resolved against the Retrofit base URL. Every call sends a token field, and most also send
 * app_Id to scope results to one app. Responses are parsed into the model types named in each
 * Call. Several video-list endpoints share the CatWiseVideo shape, while search uses SearchVideo.
 */
package com.i.love.india.songvideostatus.clients;

import com.i.love.india.songvideostatus.Asd_Api.Grid_AdModel;
import com.i.love.india.songvideostatus.model.CatWiseVideo;
import com.i.love.india.songvideostatus.model.CategoryResponse;
import com.i.love.india.songvideostatus.model.SearchVideo;
import com.i.love.india.songvideostatus.model.WatchIncrement;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface Interface {

    @FormUrlEncoded
    @POST("getCategoryApi")
    Call<CategoryResponse> CatResponse(@Field("token") String token);



    /**
     * Field names are sent exactly as written, so the mixed casing of app_Id and category_Id must
     * match what the server reads.
     */
    @FormUrlEncoded
    @POST("categoryWiseVideo")
    Call<CatWiseVideo> GetVideo(@Field("token") String token,
                                @Field("app_Id") String app_Id,
                                @Field("category_Id") String category_Id);



    /**
     * The watch and download counters both return WatchIncrement and need only the token and a
     * VideoID.
     */
    @FormUrlEncoded
    @POST("watchHistoryCount")
    Call<WatchIncrement> WatchIncrement(@Field("token") String token,
                                        @Field("VideoID") String VideoID);

    @FormUrlEncoded
    @POST("downloadVideoCount")
    Call<WatchIncrement> DownloadIncrement(@Field("token") String token,
                                           @Field("VideoID") String VideoID);

    @FormUrlEncoded
    @POST("getSearchWithUser")
    Call<CatWiseVideo> ReaechUser(@Field("token") String token,
                                  @Field("app_Id") String app_Id);


    /**
     * Search narrows by tag within one app and category, and returns SearchVideo rather than
     * CatWiseVideo.
     */
    @FormUrlEncoded
    @POST("checksearchVideoApi")
    Call<SearchVideo> GetSearchVideo(@Field("token") String token,
                                  @Field("tag") String tag,
                                  @Field("app_Id") String app_Id,
                                  @Field("category_Id") String category_Id);

    @FormUrlEncoded
    @POST("trandingVideos")
    Call<CatWiseVideo> TrendingResponse(@Field("token") String token,
                                        @Field("app_Id") String app_Id);


    @FormUrlEncoded
    @POST("getGridBannderAddApi")
    Call<Grid_AdModel> getGridAd(@Field("token") String token,
                                  @Field("app_Id") String app_Id);

    @FormUrlEncoded
    @POST("randVideo")
    Call<CatWiseVideo> RondomVideo(@Field("token") String token,
                                        @Field("app_Id") String app_Id);

}
