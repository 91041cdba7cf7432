/*
 * Its static block initializes Seq and Wrapper before running native _init. Calling touch from
 * other classes triggers that block.
 */
package interfacing;

import go.Seq;

import wrapper.Wrapper;

public abstract class Interfacing {
    private Interfacing() {}

    public static void touch() {}

    private static native void _init();

    public static native AndroidTunDevice newAndroidTunDevice(long p0, long p1);

    /**
     * Lets a listener object held by Go act as a Java AndroidTunListener. Its onStatusChanged
     * calls straight back into native code.
     */
    private static final class proxyAndroidTunListener implements Seq.Proxy, interfacing.AndroidTunListener {
        private final int refnum;

        @Override
        public final int incRefnum() {
            Seq.incGoRef(refnum, this);
            return refnum;
        }

        proxyAndroidTunListener(int refnum) {
            this.refnum = refnum;
            Seq.trackGoRef(refnum, this);
        }

        public native void onStatusChanged(long p0, String p1);
    }

    static {
        Seq.touch();
        Wrapper.touch();
        _init();
    }
}
