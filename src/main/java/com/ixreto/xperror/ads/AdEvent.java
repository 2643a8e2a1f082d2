/*
 * Callback contract for ad lifecycle events: load, close and error.
 */
package com.ixreto.xperror.ads;

public interface AdEvent {
    void onAdLoad();

    void onAdClose();

    void onError();
}
