// Stand-in for CameraX (androidx.camera, not served by any registry) and the device camera: only the
// members the project calls. Pictures come from CameraStandIn (folder named by the system property
// scanner.camera.dir, else a generated test page).
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * The provider is ready at once and binds nothing. bindToLifecycle ignores its owner, selector and
 * use cases and returns a new open camera on each call, and unbind and unbindAll do nothing,
 * whereas CameraX attaches the use cases to the chosen camera.
 */
public final class ProcessCameraProvider {

    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private ProcessCameraProvider() {
    }

    /** Already done: the stand-in has one back and one front camera. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return new DoneFuture<>(INSTANCE);
    }

    public boolean hasCamera(CameraSelector selector) {
        return selector != null;
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return new StandInCamera();
    }

    public void unbind(UseCase... useCases) {
    }

    public void unbindAll() {
    }

    private static final class StandInCamera implements Camera, CameraInfo, CameraControl, ZoomState {
        private final MutableLiveData<CameraState> state =
                new MutableLiveData<>(CameraState.create(CameraState.Type.OPEN));
        private final MutableLiveData<ZoomState> zoom = new MutableLiveData<>(this);
        private float linearZoom;

        @Override public CameraInfo getCameraInfo() { return this; }
        @Override public CameraControl getCameraControl() { return this; }
        @Override public LiveData<CameraState> getCameraState() { return state; }
        @Override public LiveData<ZoomState> getZoomState() { return zoom; }
        @Override public boolean hasFlashUnit() { return true; }
        @Override public int getSensorRotationDegrees() { return 0; }
        /**
         * The torch request is ignored although hasFlashUnit answers true, whereas CameraX
         * switches the torch.
         */
        @Override public void enableTorch(boolean torch) { }
        @Override public void setLinearZoom(float linearZoom) { this.linearZoom = linearZoom; }
        @Override public float getZoomRatio() { return 1f + linearZoom * 9f; }
        @Override public float getMaxZoomRatio() { return 10f; }
        @Override public float getMinZoomRatio() { return 1f; }
        @Override public float getLinearZoom() { return linearZoom; }
    }

    private static final class DoneFuture<V> implements ListenableFuture<V> {
        private final V value;

        DoneFuture(V value) {
            this.value = value;
        }

        @Override public void addListener(Runnable listener, Executor executor) { executor.execute(listener); }
        @Override public boolean cancel(boolean mayInterruptIfRunning) { return false; }
        @Override public boolean isCancelled() { return false; }
        @Override public boolean isDone() { return true; }
        @Override public V get() { return value; }
        @Override public V get(long timeout, TimeUnit unit) { return value; }
    }
}
