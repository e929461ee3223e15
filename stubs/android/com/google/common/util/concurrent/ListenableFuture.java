// Part of the CameraX stand-in (CameraX is not served by any registry): the future type that
// ProcessCameraProvider.getInstance returns, as in com.google.guava:listenablefuture (which is not
// on this build's class path).
package com.google.common.util.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
