// Stand-in for the gomobile binding centrifuge.ConnectEvent (Go Centrifugo client library).
package centrifuge;

public final class ConnectEvent {
    ConnectEvent() {}
}
