// Stand-in for Chromium's org.chromium.mojo.bindings.Union: base of the generated mojom unions (16 bytes inline:
// size, tag, then the value or a pointer to it).
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;

public abstract class Union {
    public static final int ENCODED_SIZE = 16;

    protected int mTag;

    protected abstract void encode(Encoder encoder, int offset);

    public ByteBuffer serialize() {
        Encoder encoder = new Encoder(ENCODED_SIZE);
        encoder.claimMemory(ENCODED_SIZE);
        encode(encoder, 0);
        return encoder.getData();
    }
}
