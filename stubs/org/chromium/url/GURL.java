// Stand-in for Chromium's org.chromium.url.GURL: holds the URL string.
package org.chromium.url;

public class GURL {
    private final String mSpec;

    public GURL(String spec) {
        mSpec = spec == null ? "" : spec;
    }

    public String getSpec() {
        return mSpec;
    }

    @Override
    public String toString() {
        return mSpec;
    }
}
