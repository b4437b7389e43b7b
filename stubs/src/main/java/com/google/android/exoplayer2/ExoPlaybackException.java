// Stand-in for ExoPlayer 2.11's ExoPlaybackException (not served by any registry): the error a
// player reports to its listeners when its source can't be opened.
package com.google.android.exoplayer2;

import java.io.IOException;

/**
 * Stores only its cause, without ExoPlayer's error type.
 */
public final class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
