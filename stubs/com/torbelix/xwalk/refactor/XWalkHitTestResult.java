// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkHitTestResult: what lies under the last touch.
// The stand-in renders no page, so it reports UNKNOWN_TYPE with no details.
package com.torbelix.xwalk.refactor;

public class XWalkHitTestResult {
    public enum type {
        UNKNOWN_TYPE, ANCHOR_TYPE, IMAGE_TYPE, IMAGE_ANCHOR_TYPE, SRC_ANCHOR_TYPE, SRC_IMAGE_ANCHOR_TYPE
    }

    private final type mType;
    private final String mExtra;

    XWalkHitTestResult(type hitType, String extra) {
        mType = hitType;
        mExtra = extra;
    }

    public type getType() {
        return mType;
    }

    public String getExtra() {
        return mExtra;
    }

    public String getHref() {
        return mType == type.ANCHOR_TYPE || mType == type.SRC_ANCHOR_TYPE ? mExtra : null;
    }

    public String getImgSrc() {
        return mType == type.IMAGE_TYPE ? mExtra : null;
    }

    public String getAnchorText() {
        return null;
    }
}
