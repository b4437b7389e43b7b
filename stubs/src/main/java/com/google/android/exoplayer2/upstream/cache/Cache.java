// Stand-in for ExoPlayer 2.11's Cache (not served by any registry): media kept on disk under a key.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface Cache {
    /** The file that holds the data cached under the key; it may not exist yet. */
    File getCacheFile(String key);

    /** Told after a file was added, so the cache can evict. */
    void onFileAdded();
}
