// Stand-in for the gomobile binding wrapper.Dialer (Go mimic tunnel library); only named by Wrapper's natives.
package wrapper;

public final class Dialer {
    private Dialer() {}
}
