// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkFindListener.
package com.torbelix.xwalk.refactor;

public abstract class XWalkFindListener {
    public abstract void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);
}
