// Stand-in for Chromium's org.chromium.content_public.browser.BrowserContextHandle.
package org.chromium.content_public.browser;

public interface BrowserContextHandle {
    long getNativeBrowserContextPointer();
}
