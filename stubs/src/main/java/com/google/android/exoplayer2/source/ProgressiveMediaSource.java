// Stand-in for ExoPlayer 2.11's ProgressiveMediaSource (not served by any registry): one clip at a
// uri, read through a data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ProgressiveMediaSource implements MediaSource {
    /** Read by the stand-in player, which opens the clip itself. */
    public final DataSource.Factory dataSourceFactory;
    public final Uri uri;

    private ProgressiveMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        /**
         * Takes no extractors factory, unlike ExoPlayer's, which defaults to
         * DefaultExtractorsFactory.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(dataSourceFactory, uri);
        }
    }
}
