// Stand-in for ExoPlayer 2.11's MediaSource (not served by any registry).
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
