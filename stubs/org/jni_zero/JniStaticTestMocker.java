// Stand-in for Chromium's jni_zero org.jni_zero.JniStaticTestMocker (test hook that swaps a Natives implementation).
package org.jni_zero;

public interface JniStaticTestMocker<T> {
    void setInstanceForTesting(T instance);
}
