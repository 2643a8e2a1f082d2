/*
 * callMethods maps each event to at most one handler call and drops the rest, consulting an
 * optional MethodCallsLogger before each call.
 */
package com.velvilin.iap.purchase_sdk.util;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Dispatches start, stop and resume lifecycle events to a {@link LifecycleHandler}.
 */
public class LifecycleHandler_LifecycleAdapter implements GeneratedAdapter {
  final LifecycleHandler mReceiver;

  LifecycleHandler_LifecycleAdapter(LifecycleHandler receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged onAny return at once without invoking the handler.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // With no logger the handler is always called; with one, only when approveCall returns true.
      if (!hasLogger || logger.approveCall("onStarted", 1)) {
        mReceiver.onStarted();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStopped", 1)) {
        mReceiver.onStopped();
      }
      return;
    }
    // Events other than start, stop and resume fall through and do nothing.
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResumed", 1)) {
        mReceiver.onResumed();
      }
    }
  }
}
