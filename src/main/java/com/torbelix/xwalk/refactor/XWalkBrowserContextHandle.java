/*
 * Exposes the native XWalk browser context to code expecting a BrowserContextHandle, asking native
 * code for the pointer on each call instead of storing it.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.content_public.browser.BrowserContextHandle;
import org.jni_zero.JNINamespace;

/**
 * BrowserContextHandle backed by the native XWalk browser context.
 */
@JNINamespace("xwalk")
public class XWalkBrowserContextHandle implements BrowserContextHandle {
    public XWalkBrowserContextHandle() {

    }

    @Override
    public long getNativeBrowserContextPointer() {
        return XWalkBrowserContextHandleJni.get().getNativeBrowserContext();
    }

    public interface Natives {
        long getNativeBrowserContext();
    }
}
