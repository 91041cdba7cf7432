// Stand-in for the gomobile binding wrapper.Looper (Go mimic tunnel library); only named by Wrapper's natives.
package wrapper;

public final class Looper {
    private Looper() {}
}
