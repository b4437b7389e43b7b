// Stand-in for ExoPlayer 2.11's DefaultDataSource (not served by any registry): reads a local file,
// a raw resource, a content:// or android.resource:// uri, or an http(s) url.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultDataSource extends StreamDataSource {
    private final Context context;
    private final String userAgent;
    private HttpURLConnection connection;

    public DefaultDataSource(Context context, String userAgent) {
        this.context = context.getApplicationContext();
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        String scheme = uri.getScheme();
        if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
            RawResourceDataSource raw = new RawResourceDataSource(context);
            raw.open(dataSpec);
            in = raw.in;
            // Always -1 here, whereas ExoPlayer's raw resource source reports the resource's
            // length when it is known.
            return -1;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setConnectTimeout(8000);
            connection.setReadTimeout(8000);
            connection.setRequestProperty("User-Agent", userAgent);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                // A plain IOException, where ExoPlayer throws its InvalidResponseCodeException.
                throw new IOException("Response code " + code + " for " + uri);
            }
            in = connection.getInputStream();
            return connection.getContentLengthLong();
        }
        // File uris under /android_asset/ are opened as plain files here; ExoPlayer's
        // DefaultDataSource sends them to its asset source.
        if (scheme == null || "file".equals(scheme)) {
            in = new FileInputStream(uri.getPath());
            return -1;
        }
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return -1;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
