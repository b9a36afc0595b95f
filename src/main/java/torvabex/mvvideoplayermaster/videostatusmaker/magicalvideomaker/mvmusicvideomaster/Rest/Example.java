/*
 * Top-level body that getVideos returns; data is null when absent.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster.Rest;

public class Example {
    private Data data;

    public Data getData() {
        return data;
    }
}
