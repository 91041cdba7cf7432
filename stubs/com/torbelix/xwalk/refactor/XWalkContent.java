// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkContent, the native peer of a web view. The
// XWalkView stand-in renders without it; only what JsScriptHandler and XWalkContentJni name is here.
package com.torbelix.xwalk.refactor;

public class XWalkContent {
    public interface Natives {
    }

    public void removeDocumentStartJavaScript(int scriptId) {
    }
}
