// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkSavePasswordMessageDelegate: the engine's offer to
// save or update a submitted login, shown through an XWalkSavePasswordPrompt.
package com.torbelix.xwalk.refactor;

public class XWalkSavePasswordMessageDelegate {
    public interface XWalkSavePasswordPrompt {
        void DisplaySavePasswordPrompt(XWalkSavePasswordMessageDelegate delegate, boolean isPasswordUpdate);
    }
}
