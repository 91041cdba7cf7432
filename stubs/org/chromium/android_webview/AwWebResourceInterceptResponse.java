// Stand-in for Chromium's org.chromium.android_webview.AwWebResourceInterceptResponse (named as a type only).
package org.chromium.android_webview;

public class AwWebResourceInterceptResponse {
}
