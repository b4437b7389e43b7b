// Stand-in for the ad SDK's ad event storage (an ad service, not available here): keeps the recorded events in memory.
package com.facebook.ads.redexgen.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class AdStorage {
    public final List<String> records = new ArrayList<>();
    private final Context context;

    public AdStorage(Context context, AdConfig config) {
        this.context = context;
    }

    public boolean isValid() {
        return context != null;
    }

    public synchronized void record(EventTarget target, AdPlacement placement, String eventId, EventType type) {
        records.add(target + ":" + placement.id + ":" + eventId + ":" + type);
    }
}
