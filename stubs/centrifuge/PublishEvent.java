// Stand-in for the gomobile binding centrifuge.PublishEvent (Go Centrifugo client library).
package centrifuge;

public final class PublishEvent {
    private final byte[] data;

    PublishEvent(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
