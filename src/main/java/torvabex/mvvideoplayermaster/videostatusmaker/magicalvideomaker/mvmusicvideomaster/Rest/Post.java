/*
 * One template post; getVideoUrl gives its video's address, or null.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest;

public class Post {
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }
}
