// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkTouchToFillComponent: the UI the engine asks to
// offer the saved logins of a page's login form; the chosen one goes back through the Delegate, which fills it.
package com.torbelix.xwalk.refactor;

import org.chromium.url.GURL;

import java.util.ArrayList;
import java.util.List;

public abstract class XWalkTouchToFillComponent {
    public interface Delegate {
        void onCredentialSelected(XWalkTouchToFillCredential credential);
    }

    private static XWalkTouchToFillComponent sComponent;
    private static XWalkTouchToFillCredential sFilled;

    private Delegate mDelegate;

    public static void setTouchToFillComponent(XWalkTouchToFillComponent component) {
        sComponent = component;
    }

    /**
     * The login form of the page at url got focus: the saved logins of its site are offered, and the one
     * chosen fills the form. Returns whether any was offered.
     */
    public static boolean onLoginFormFocused(String url) {
        List<XWalkTouchToFillCredential> credentials = new ArrayList<>();
        for (XWalkPasswordForm f : XWalkPasswordStoreManager.getInstance().getLogins(url)) {
            credentials.add(new XWalkTouchToFillCredential(f.getUsernameValue(), f.getPasswordValue(), f.getSignonRealm()));
        }
        if (sComponent == null || credentials.isEmpty()) return false;
        sFilled = null;
        sComponent.mDelegate = credential -> sFilled = credential;
        sComponent.showCredentials(new GURL(url), url.startsWith("https:"), credentials);
        return true;
    }

    /** The login last filled into a page's form. */
    public static XWalkTouchToFillCredential getFilledCredential() {
        return sFilled;
    }

    public Delegate getDelegate() {
        return mDelegate;
    }

    public abstract void showCredentials(GURL url, boolean isOriginSecure, List<XWalkTouchToFillCredential> credentials);

    public abstract void onManagePasswordsSelected();

    public boolean shouldDeleteSuggestion(String title, String body) {
        return false;
    }
}
