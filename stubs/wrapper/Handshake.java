// Stand-in for the gomobile binding wrapper.Handshake (Go mimic tunnel library); it has no methods.
package wrapper;

public interface Handshake {
}
