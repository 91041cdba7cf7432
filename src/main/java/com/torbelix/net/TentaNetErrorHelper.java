/*
 * Lets native error-page code fetch an image, CSS and a brand string for a network error code from
 * a ResourceProvider that the app installs. Native code reaches the shared object through
 * getInstance. setResourceProvider must run before any getter is called, since each getter
 * dereferences resourceProvider directly.
 */
package com.torbelix.net;

import org.jni_zero.CalledByNative;
import org.jni_zero.JNINamespace;

@JNINamespace("tenta::ext")
public class TentaNetErrorHelper {

    /**
     * The interface to implement by the provider of resources.
     */
    public interface ResourceProvider {
        String getErrorImage(int code);
        String getErrorCss(int code);
        String getAppBrand();
    }

    public ResourceProvider resourceProvider;
    public static TentaNetErrorHelper instance;

    @CalledByNative
    public static TentaNetErrorHelper getInstance() {
        // Created lazily on the first call and reused afterwards.
        if (instance == null) {
            instance = new TentaNetErrorHelper();
        }
        return instance;
    }

    @CalledByNative
    private String getAppBrand() { return resourceProvider.getAppBrand(); }

    @CalledByNative
    public final String getErrorCss(int code) { return resourceProvider.getErrorCss(code); }

    @CalledByNative
    public final String getErrorImage(int code) { return resourceProvider.getErrorImage(code); }

    public void setResourceProvider(ResourceProvider provider) {
        resourceProvider = provider;
    }
}
