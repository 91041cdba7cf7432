// Stand-in for the engine's com.torbelix.xwalk.refactor.UrlUtilities: the URL schemes the engine accepts
// besides the web ones.
package com.torbelix.xwalk.refactor;

import java.util.HashSet;
import java.util.Set;

public class UrlUtilities {
    private static final Set<String> sAcceptedSchemes = new HashSet<>();

    public static synchronized void addAcceptedScheme(String scheme) {
        sAcceptedSchemes.add(scheme);
    }
}
