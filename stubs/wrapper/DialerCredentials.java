// Stand-in for the gomobile binding wrapper.DialerCredentials (Go mimic tunnel library); only named by Wrapper's natives.
package wrapper;

public final class DialerCredentials {
    private DialerCredentials() {}
}
