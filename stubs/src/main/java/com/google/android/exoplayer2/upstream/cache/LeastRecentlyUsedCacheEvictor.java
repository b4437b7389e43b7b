// Stand-in for ExoPlayer 2.11's LeastRecentlyUsedCacheEvictor (not served by any registry): keeps a
// cache under a size by deleting the files used longest ago (a file's use time is its lastModified).
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public final class LeastRecentlyUsedCacheEvictor {
    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Deletes the least recently used files until the rest fit; the newest file is always kept. */
    void evict(File[] files) {
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length - 1 && total > maxBytes; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
