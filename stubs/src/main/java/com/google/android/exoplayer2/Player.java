// Stand-in for ExoPlayer 2.11's Player (not served by any registry): the states, the repeat mode
// and the listener the app's code uses.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Plays the clip once; any other repeat mode starts it again when it ends. */
    int REPEAT_MODE_OFF = 0;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

        default void onPlayerError(ExoPlaybackException error) {}
    }

    void addListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void setRepeatMode(int repeatMode);

    void seekTo(int windowIndex, long positionMs);

    int getCurrentWindowIndex();

    void release();
}
