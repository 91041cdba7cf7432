// Stand-in for Chromium's org.chromium.mojo.bindings.Message: serialized mojo data (little-endian) and its
// handles. There are no message pipes here, so handles are only carried along.
package org.chromium.mojo.bindings;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class Message {
    private final ByteBuffer mData;
    private final List<?> mHandles;

    public Message(ByteBuffer data, List<?> handles) {
        mData = data.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        mHandles = handles;
    }

    public ByteBuffer getData() {
        return mData;
    }
}
