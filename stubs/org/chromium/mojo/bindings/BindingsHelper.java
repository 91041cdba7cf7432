// Stand-in for Chromium's org.chromium.mojo.bindings.BindingsHelper: only the "any array length" marker.
package org.chromium.mojo.bindings;

public class BindingsHelper {
    public static final int UNSPECIFIED_ARRAY_LENGTH = -1;
}
