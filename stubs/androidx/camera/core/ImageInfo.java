// Stand-in for CameraX's ImageInfo: the rotation of a frame (androidx.camera is not served).
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
