// Stand-in for Chromium's org.chromium.mojo.bindings.DeserializationException: malformed mojo data.
package org.chromium.mojo.bindings;

public class DeserializationException extends RuntimeException {
    public DeserializationException(String message) {
        super(message);
    }
}
