// Stand-in for ExoPlayer 2.11's SimpleCache (not served by any registry): one file per cached uri in
// a directory, trimmed by its evictor.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SimpleCache implements Cache {
    private final File cacheDir;
    private final LeastRecentlyUsedCacheEvictor evictor;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor) {
        this.cacheDir = cacheDir;
        this.evictor = evictor;
        // No folder lock: ExoPlayer's SimpleCache throws IllegalStateException when another
        // instance already uses the folder.
        cacheDir.mkdirs();
    }

    @Override
    public File getCacheFile(String key) {
        return new File(cacheDir, UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)) + ".exo");
    }

    @Override
    public void onFileAdded() {
        evictor.evict(cacheDir.listFiles());
    }
}
