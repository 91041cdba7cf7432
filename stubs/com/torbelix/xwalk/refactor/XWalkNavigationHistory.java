// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkNavigationHistory: the back/forward list of
// one XWalkView.
package com.torbelix.xwalk.refactor;

import java.util.ArrayList;
import java.util.List;

/**
 * Entries sit in a list with a current index (-1 while empty); an in-range navigate reloads that
 * entry through the view without pushing.
 */
public class XWalkNavigationHistory {
    public enum DirectionInternal {
        BACKWARD, FORWARD
    }

    private final XWalkView mView;
    final List<XWalkNavigationItem> mItems = new ArrayList<>();
    int mCurrentIndex = -1;

    XWalkNavigationHistory(XWalkView view) {
        mView = view;
    }

    /** A new page drops the forward entries and becomes the current one. */
    void push(String url) {
        while (mItems.size() > mCurrentIndex + 1) {
            mItems.remove(mItems.size() - 1);
        }
        mItems.add(new XWalkNavigationItem(url));
        mCurrentIndex = mItems.size() - 1;
    }

    public boolean canGoBack() {
        return mCurrentIndex > 0;
    }

    public boolean canGoForward() {
        return mCurrentIndex + 1 < mItems.size();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public XWalkNavigationItem getItemAt(int index) {
        return index >= 0 && index < mItems.size() ? mItems.get(index) : null;
    }

    public XWalkNavigationItem getCurrentItem() {
        return getItemAt(mCurrentIndex);
    }

    public void navigate(DirectionInternal direction, int steps) {
        int index = mCurrentIndex + (direction == DirectionInternal.FORWARD ? steps : -steps);
        if (index >= 0 && index < mItems.size()) {
            mCurrentIndex = index;
            mView.startLoad(mItems.get(index).getUrl(), null, false);
        }
    }
}
