// Stand-in for CameraX's UseCase: something bound to a camera (androidx.camera is not served).
package androidx.camera.core;

public abstract class UseCase {
}
