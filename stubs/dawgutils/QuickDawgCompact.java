// Stand-in for the gomobile binding dawgutils.QuickDawgCompact (Go autocomplete graph library): the
// stored form of a QuickDawg (words, graph version and ranks, as text).
package dawgutils;

public final class QuickDawgCompact {
    private byte[] bufpre;
    private byte[] bufpost;
    private byte[] bufrank;

    public byte[] getBufpre() {
        return bufpre;
    }

    public void setBufpre(byte[] v) {
        bufpre = v;
    }

    public byte[] getBufpost() {
        return bufpost;
    }

    public void setBufpost(byte[] v) {
        bufpost = v;
    }

    public byte[] getBufrank() {
        return bufrank;
    }

    public void setBufrank(byte[] v) {
        bufrank = v;
    }
}
