// Stand-in for Google Play services vision's CameraSource: there is no camera here, so start() fails
// with an IOException and no frames ever reach the detector.
package com.google.android.gms.vision;

import android.content.Context;
import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private final Detector<?> detector;

    private CameraSource(Detector<?> detector) {
        this.detector = detector;
    }

    public CameraSource start(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera available");
    }

    public void stop() {
    }

    public void release() {
        stop();
    }

    /** Null while no camera runs. */
    public Size getPreviewSize() {
        return null;
    }

    public static class Builder {
        private final Detector<?> detector;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        public Builder setFacing(int facing) {
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector);
        }
    }
}
