/*
 * A Java handle to an object on the Go side of a go.Seq binding, identified by refnum. Every
 * operation is a native call. Loading this class first initializes Graph.
 */
package graph;

import go.Seq;

import java.util.Arrays;

public final class Dawg implements Seq.Proxy {
    static {
        Graph.touch();
    }

    private final int refnum;

    @Override
    public final int incRefnum() {
        Seq.incGoRef(refnum, this);
        return refnum;
    }

    /**
     * Creates a new Go object and keeps the number it returns. The package-private constructor
     * below instead wraps a number that already exists.
     */
    public Dawg() {
        this.refnum = __NewDawg();
        // Registering with trackGoRef ties the Go object to this proxy.
        Seq.trackGoRef(refnum, this);
    }

    Dawg(int refnum) {
        this.refnum = refnum;
        Seq.trackGoRef(refnum, this);
    }

    private static native int __NewDawg();

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Dawg)) {
            return false;
        }
        Dawg that = (Dawg) o;

        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {});
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("Dawg").append("{");
        return b.append("}").toString();
    }

    public native boolean insert(String p0, NodePayload p1);

    public native long edgeCount();

    public native boolean exactLookup(String p0);

    public native long nodeCount();

    public native byte[] serialize();

    public native void finish();
}
