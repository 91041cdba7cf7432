// Stand-in for the gomobile binding dawgutils.GrapObtainFeedback (Go autocomplete graph library).
package dawgutils;

public interface GrapObtainFeedback {
    void onGraphObtainSuccess(QuickDawg dawg, QuickDawgCompact compact, long graphVersion);

    void onGraphObtainFailed(String reason);
}
