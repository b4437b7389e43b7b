/*
 * EventDatabase.insert calls onSuccess with the new row id, or onError.
 */
package com.facebook.ads.redexgen.core;

public interface EventCallback<T> {
    void onSuccess(T result);

    void onError(Exception error);
}
