// Stand-in for Chromium's jni_zero org.jni_zero.NativeLibraryLoadedStatus. The engine's native library is
// replaced by the plain GEN_JNI stand-in, so there is nothing to check.
package org.jni_zero;

public class NativeLibraryLoadedStatus {
    public static void checkLoaded() {}
}
