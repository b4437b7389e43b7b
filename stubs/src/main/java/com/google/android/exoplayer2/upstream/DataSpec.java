// Stand-in for ExoPlayer 2.11's DataSpec (not served by any registry): the uri to be read.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * Only the uri is kept; ExoPlayer's DataSpec also carries a position, a length, a key and flags.
 */
public final class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
