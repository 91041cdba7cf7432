// Stand-in for the gomobile binding centrifuge.DisconnectEvent (Go Centrifugo client library).
package centrifuge;

public final class DisconnectEvent {
    DisconnectEvent() {}
}
