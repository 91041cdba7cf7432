package com.torbelix.xwalk.refactor;

import java.lang.ref.WeakReference;

import org.chromium.base.ThreadUtils;

/**
 * Handle to a document-start script added to an XWalkContent.
 */
public class JsScriptHandler {
    /**
     * Held weakly so the handle never keeps the content alive.
     */
    private WeakReference<XWalkContent> mContentsRef;
    private int mScriptId;
    public JsScriptHandler(XWalkContent contents, int script_id) {
        mContentsRef = new WeakReference<XWalkContent>(contents);
        mScriptId = script_id;
    }
    /**
     * Removes the script from its content, if the content is still alive.
     */
    public void remove() {
        // Must run on the UI thread. This is checked before the content is touched.
        ThreadUtils.checkUiThread();
        XWalkContent contents = mContentsRef.get();
        // Once the content has been collected, the call does nothing.
        if (contents != null)
            contents.removeDocumentStartJavaScript(mScriptId);
    }
}
