/*
 * The response's data object, holding the template posts; posts is null when absent.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest;

import java.util.List;

public class Data {
    private List<Post> posts;

    public List<Post> getPosts() {
        return posts;
    }
}
