// Stand-in for the gomobile binding wrapper.Resolver (Go mimic tunnel library); only named by Wrapper's natives.
package wrapper;

public final class Resolver {
    private Resolver() {}
}
