package com.avast.android.utils.android;

/** Receives a system bar size in pixels once window insets are dispatched. */
public interface SizeProvider {
    void onSizeObtained(int size);
}
