// Stand-in for ExoPlayer 2.11's DataSource (not served by any registry): reads the bytes at a uri.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;

/**
 * ExoPlayer's DataSource also declares addTransferListener and getResponseHeaders, which this stub
 * leaves out.
 */
public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }

    /** Opens the data; returns its length in bytes, or -1 when unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes; returns -1 at the end of the data. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    Uri getUri();

    void close() throws IOException;
}
