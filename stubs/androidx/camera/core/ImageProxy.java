// Stand-in for CameraX's ImageProxy: one camera frame (androidx.camera is not served).
package androidx.camera.core;

import android.media.Image;

public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    ImageInfo getImageInfo();

    @ExperimentalGetImage
    Image getImage();

    @Override
    void close();
}
