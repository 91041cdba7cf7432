// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkTouchToFillComponent: the UI the engine asks to
// offer saved logins for a form; the chosen one goes back through the Delegate.
package com.torbelix.xwalk.refactor;

import org.chromium.url.GURL;

import java.util.List;

public abstract class XWalkTouchToFillComponent {
    public interface Delegate {
        void onCredentialSelected(XWalkTouchToFillCredential credential);
    }

    private Delegate mDelegate;

    public Delegate getDelegate() {
        return mDelegate;
    }

    public abstract void showCredentials(GURL url, boolean isOriginSecure, List<XWalkTouchToFillCredential> credentials);

    public abstract void onManagePasswordsSelected();

    public boolean shouldDeleteSuggestion(String title, String body) {
        return false;
    }
}
