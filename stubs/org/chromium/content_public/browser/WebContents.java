// Stand-in for Chromium's org.chromium.content_public.browser.WebContents (named as a type only).
package org.chromium.content_public.browser;

public interface WebContents {
}
