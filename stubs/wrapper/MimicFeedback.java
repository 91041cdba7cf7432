// Stand-in for the gomobile binding wrapper.MimicFeedback (Go mimic tunnel library): tunnel callbacks.
package wrapper;

public interface MimicFeedback {
    void logger(String message);

    void status(long status);

    void statistics(long downlinkRate, long uplinkRate, long downlinkError, long uplinkError);
}
