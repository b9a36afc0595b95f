package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService {
    // The template list; each post carries one template's video URL.
    @GET("videos")
    Call<Example> getVideos(@Query("api_key") String apiKey, @Query("api_password") String apiPassword);
}
