package c.e.a.network;

import c.e.a.model.ConfigResponse;
import c.e.a.model.MessageResponse;
import c.e.a.model.VideoSearchResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * All endpoints are form-encoded POSTs relative to the base URL.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("videos.php")
    Call<VideoSearchResponse> searchVideos(@Field("key_hash") String signature,
                                           @Field("app_id") String appId,
                                           @Field("cat_id") String catId,
                                           @Field("query") String query,
                                           @Field("regionCode") String region,
                                           @Field("page") String page);

    @FormUrlEncoded
    @POST("report_video.php")
    Call<MessageResponse> reportVideo(@Field("key_hash") String signature,
                                      @Field("app_id") String appId,
                                      @Field("video_id") String videoId);


    @FormUrlEncoded
    @POST("index.php")
    Call<ConfigResponse> fetchConfig(@Field("key_hash") String signature,
                                     @Field("app_id") String appId,
                                     @Field("token") String token,
                                     @Field("type") String type,
                                     @Field("uniqueid") String deviceId,
                                     @Field("model") String model,
                                     @Field("version") String versionCode,
                                     @Field("query") String query,
                                     @Field("regionCode") String region);
}
