// Stand-in for Chromium's org.chromium.base.Callback: a one-method result callback.
package org.chromium.base;

public interface Callback<T> {
    void onResult(T result);
}
