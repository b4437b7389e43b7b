// Stand-in for ExoPlayer 2.11's RawResourceDataSource (not served by any registry): reads a raw
// resource named by a uri "rawresource:///<resource id>".
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.content.res.Resources;
import java.io.IOException;

public final class RawResourceDataSource extends StreamDataSource {
    public static final String RAW_RESOURCE_SCHEME = "rawresource";

    private final Context context;

    public RawResourceDataSource(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        try {
            in = context.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment()));
        } catch (NumberFormatException | Resources.NotFoundException e) {
            throw new IOException("No raw resource at " + uri, e);
        }
        // Always -1, unlike ExoPlayer, which returns the resource's length when it is known.
        return -1;
    }
}
