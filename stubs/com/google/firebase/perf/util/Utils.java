// Stand-in for Firebase Performance's Utils: stripSensitiveInfo drops user info, query and fragment of a URL.
package com.google.firebase.perf.util;

import java.net.URI;

public final class Utils {
    private Utils() {
    }

    public static String stripSensitiveInfo(String url) {
        try {
            URI u = new URI(url);
            return new URI(u.getScheme(), null, u.getHost(), u.getPort(), u.getPath(), null, null).toString();
        } catch (Exception e) {
            return url;
        }
    }
}
