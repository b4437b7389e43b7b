// Part of the ExoPlayer 2.11 stand-in (not served by any registry): the reading, uri and closing
// that the stand-in's data sources share once open() has set the stream.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;
import java.io.InputStream;

public abstract class StreamDataSource implements DataSource {
    protected Uri uri;
    protected InputStream in;

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return in.read(buffer, offset, readLength);
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        if (in != null) {
            in.close();
            in = null;
        }
    }
}
