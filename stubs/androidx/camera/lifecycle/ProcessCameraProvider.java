// Stand-in for CameraX's ProcessCameraProvider (androidx.camera is not served). There is no camera
// here: use cases are kept as bound to the owner, but no camera ever feeds them.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final Set<UseCase> bound = new LinkedHashSet<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(INSTANCE);
    }

    public synchronized void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
    }

    public synchronized boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }

    public synchronized void unbind(UseCase... useCases) {
        bound.removeAll(Arrays.asList(useCases));
    }

    public synchronized void unbindAll() {
        bound.clear();
    }
}
