/*
 * A Java handle for a Go-side device object reached through go.Seq. It is either created from a
 * file descriptor and an MTU, or wrapped around an existing refnum. Every operation is a native
 * call on that object: reading and writing byte arrays, starting, bouncing and stopping the
 * controller, and querying the MTU, status and stats. Status changes reach Java through the
 * AndroidTunListener passed to startController.
 */
package interfacing;

import go.Seq;

import java.util.Arrays;

public final class AndroidTunDevice implements Seq.Proxy {
    static {
        // Calling Interfacing.touch forces that class to initialize, which runs its native setup
        // before any method here is used.
        Interfacing.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    public AndroidTunDevice(long fd, long mtu) {
        // The fd and mtu pass unchanged to the native constructor. The number it returns then
        // names this object in every later native call.
        this.refnum = __NewAndroidTunDevice(fd, mtu);
        Seq.trackGoRef(refnum, this);
    }

    AndroidTunDevice(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewAndroidTunDevice(long p0, long p1);

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof AndroidTunDevice)) {
            return false;
        }
        AndroidTunDevice that = (AndroidTunDevice) o;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("AndroidTunDevice").append("{");
        return b.append("}").toString();
    }

    public native void bounceController();

    public native void create(String p0) throws Exception;

    public native void destroy();

    public native long mtu();

    public native long read(byte[] p0) throws Exception;

    public native void startController(String p0, String p1, String p2, String p3, String p4, String p5, long p6, long p7, long p8, double p9, long p10, long p11, long p12, AndroidTunListener p13) throws Exception;

    public native AndroidTunStats stats();

    public native long status();

    public native void stopController(long p0) throws Exception;

    public native long write(byte[] p0) throws Exception;
}
