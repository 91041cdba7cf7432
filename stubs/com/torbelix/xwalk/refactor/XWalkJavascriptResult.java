// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkJavascriptResult: the answer to a page's
// alert/confirm/prompt, handed back to the waiting script.
package com.torbelix.xwalk.refactor;

public interface XWalkJavascriptResult {
    void confirm();

    void confirmWithResult(String promptResult);

    void cancel();
}
