/*
 * Base class for handling error pages. All the url callbacks are empty, so a subclass overrides
 * only the ones it needs. The only working method passes a call on to the XWalkView given at
 * construction.
 */
package com.torbelix.xwalk.refactor;

import org.chromium.url.GURL;

public abstract class XWalkErrorPageHandler {

    private XWalkView mXWalkView;
    public XWalkErrorPageHandler(XWalkView xWalkView) {
        mXWalkView = xWalkView;
    }

    /**
     * Delegates to the view passed to the constructor, so that view must be non-null.
     */
    public void doNotBlockNextCertificateError() {
        mXWalkView.doNotBlockNextCertificateError();
    }

    public void onWebShieldErrorLeavePage(GURL url) {}
    public void onWebShieldErrorProceedAtMyOwnRisk(GURL url) {}

    public void onCertificateErrorProceedAtMyOwnRisk(GURL url) {}

    public void onATDisableAlways(GURL url) {}
    public void onATDisableOnce(GURL url) {}
    public void onATFixit(GURL url) {}
}
