// Stand-in for ExoPlayer 2.11's CacheDataSourceFactory (not served by any registry): its data
// sources copy a uri's data from the upstream source into the cache on first use, then read the
// cached file (their getUri() is that file's uri).
package com.google.android.exoplayer2.upstream.cache;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.StreamDataSource;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CacheDataSourceFactory implements DataSource.Factory {
    private final Cache cache;
    private final DataSource.Factory upstreamFactory;

    /** The flags are accepted and not used: this cache always blocks while it fills. */
    public CacheDataSourceFactory(Cache cache, DataSource.Factory upstreamFactory, int flags) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }

    @Override
    public DataSource createDataSource() {
        return new StreamDataSource() {
            @Override
            public long open(DataSpec dataSpec) throws IOException {
                File file = cache.getCacheFile(dataSpec.uri.toString());
                if (!file.exists()) {
                    File part = new File(file.getPath() + ".part");
                    DataSource upstream = upstreamFactory.createDataSource();
                    try (OutputStream out = new FileOutputStream(part)) {
                        upstream.open(dataSpec);
                        byte[] buffer = new byte[8192];
                        for (int n; (n = upstream.read(buffer, 0, buffer.length)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        upstream.close();
                    }
                    if (!part.renameTo(file)) {
                        throw new IOException("Can't cache " + dataSpec.uri);
                    }
                    cache.onFileAdded();
                }
                file.setLastModified(System.currentTimeMillis());
                in = new FileInputStream(file);
                uri = Uri.fromFile(file);
                return file.length();
            }
        };
    }
}
