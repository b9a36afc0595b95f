/*
 * Declares an empty permission holder with no custom permission constants defined.
 */
package torvabex.mvvideoplayermaster.videostatusmaker.magicalvideomaker.mvmusicvideomaster;

public final class Manifest {

    public final static class permission {
    }
}
