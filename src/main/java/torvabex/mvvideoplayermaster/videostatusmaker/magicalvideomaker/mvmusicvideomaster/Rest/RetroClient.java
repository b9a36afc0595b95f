package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest;

import retrofit2.Retrofit;

/**
 * Holds the one Retrofit client that VideoListActivity builds, and the video API's base URL: the
 * system property videoapi.url where it is set, else the API's own address.
 */
public class RetroClient {
    public static Retrofit retrofit;

    public static String baseUrl() {
        return System.getProperty("videoapi.url", "http://videoapi.example/");
    }
}
