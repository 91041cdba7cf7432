// Stand-in for Chromium's org.chromium.mojo.bindings.Struct: base of the generated mojom structs.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

public abstract class Struct {
    private final int mEncodedBaseSize;
    private final int mVersion;

    protected Struct(int encodedBaseSize, int version) {
        mEncodedBaseSize = encodedBaseSize;
        mVersion = version;
    }

    public abstract void encode(Encoder encoder);

    /** The struct and everything it points to, in one buffer. */
    public ByteBuffer serialize() {
        Encoder encoder = new Encoder(mEncodedBaseSize);
        encode(encoder);
        return encoder.getData();
    }
}
