// Stand-in for ExoPlayer 2.11's SimpleExoPlayer (not served by any registry). A plain player that
// decodes and shows nothing: prepare() opens the clip through its data source and reads its length,
// then the player goes IDLE -> BUFFERING -> READY and, while it plays, ENDS (or starts again, when
// repeating) once the clip's duration has passed. Every change runs on the main Looper and is told
// to the listeners; a source that can't be opened is reported through onPlayerError.
package com.google.android.exoplayer2;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
    /** Length assumed for a clip whose duration can't be read (Robolectric reports none). */
    static final long DEFAULT_DURATION_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable clipEnd = this::onClipEnd;
    private int state = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private long durationMs;
    /** The position when playback last started or stopped, and the uptime it started at. */
    private long positionMs;
    private long startedAtMs;

    private SimpleExoPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = currentPositionMs();
        this.playWhenReady = playWhenReady;
        startedAtMs = SystemClock.uptimeMillis();
        scheduleEnd();
        notifyState();
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        // The window index is ignored; ExoPlayer throws IllegalSeekPositionException for an index
        // outside its timeline, and it also tells listeners of the seek, which this player never
        // does.
        this.positionMs = Math.max(0, Math.min(positionMs, durationMs));
        startedAtMs = SystemClock.uptimeMillis();
        if (state == STATE_ENDED) {
            handler.post(() -> setState(STATE_READY));
        } else {
            scheduleEnd();
        }
    }

    @Override
    public void prepare(MediaSource mediaSource) {
        // A MediaSource that isn't a ProgressiveMediaSource throws ClassCastException here,
        // whereas ExoPlayer accepts any MediaSource.
        ProgressiveMediaSource source = (ProgressiveMediaSource) mediaSource;
        handler.removeCallbacksAndMessages(null);
        positionMs = 0;
        durationMs = 0;
        setState(STATE_BUFFERING);
        // Opening the clip and reading its metadata run on the main Looper, so a slow source
        // blocks it; ExoPlayer loads on its own background threads.
        handler.post(() -> load(source));
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private void load(ProgressiveMediaSource source) {
        DataSource dataSource = source.dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(source.uri));
            durationMs = readDurationMs(dataSource.getUri());
        } catch (IOException e) {
            setState(STATE_IDLE);
            for (EventListener listener : listeners) {
                listener.onPlayerError(ExoPlaybackException.createForSource(e));
            }
            return;
        } finally {
            try {
                dataSource.close();
            } catch (IOException ignored) {
            }
        }
        setState(STATE_READY);
    }

    /** The clip's length from its metadata, else {@link #DEFAULT_DURATION_MS}. */
    private long readDurationMs(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = uri.getScheme();
            if (RawResourceDataSource.RAW_RESOURCE_SCHEME.equals(scheme)) {
                try (AssetFileDescriptor fd = context.getResources()
                        .openRawResourceFd(Integer.parseInt(uri.getLastPathSegment()))) {
                    retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            } else if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(uri.toString(), new HashMap<>());
            } else if (scheme == null || "file".equals(scheme)) {
                retriever.setDataSource(uri.getPath());
            } else {
                retriever.setDataSource(context, uri);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration != null ? Long.parseLong(duration) : DEFAULT_DURATION_MS;
        } catch (Exception e) {
            return DEFAULT_DURATION_MS;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void onClipEnd() {
        if (repeatMode != REPEAT_MODE_OFF) {
            // The restart reaches no listener, whereas ExoPlayer reports a position discontinuity
            // each time the clip loops.
            positionMs = 0;
            startedAtMs = SystemClock.uptimeMillis();
            scheduleEnd();
            return;
        }
        positionMs = durationMs;
        setState(STATE_ENDED);
    }

    private void setState(int state) {
        this.state = state;
        startedAtMs = SystemClock.uptimeMillis();
        scheduleEnd();
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private boolean isPlaying() {
        return playWhenReady && state == STATE_READY;
    }

    private long currentPositionMs() {
        return isPlaying()
                ? Math.min(durationMs, positionMs + SystemClock.uptimeMillis() - startedAtMs)
                : positionMs;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(clipEnd);
        if (isPlaying()) {
            handler.postDelayed(clipEnd, durationMs - positionMs);
        }
    }
}
