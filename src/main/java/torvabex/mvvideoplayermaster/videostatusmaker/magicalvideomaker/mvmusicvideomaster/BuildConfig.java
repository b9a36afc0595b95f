package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster;

public final class BuildConfig {
}
