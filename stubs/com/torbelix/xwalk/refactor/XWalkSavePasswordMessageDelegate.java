// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkSavePasswordMessageDelegate: the engine's offer to
// save or update a login a page submitted, shown through the XWalkSavePasswordPrompt the browser registered.
package com.torbelix.xwalk.refactor;

public class XWalkSavePasswordMessageDelegate {
    public interface XWalkSavePasswordPrompt {
        void DisplaySavePasswordPrompt(XWalkSavePasswordMessageDelegate delegate, boolean isPasswordUpdate);
    }

    private static XWalkSavePasswordPrompt sPrompt;

    private final XWalkPasswordForm mForm;

    private XWalkSavePasswordMessageDelegate(XWalkPasswordForm form) {
        mForm = form;
    }

    public static void setSavePasswordPrompt(XWalkSavePasswordPrompt prompt) {
        sPrompt = prompt;
    }

    /**
     * A page at url submitted a login form: unless saving is off or the login is saved already, the prompt
     * offers to save it (or to update the password saved for that username). Returns whether it offered.
     */
    public static boolean onLoginSubmitted(String url, String username, String password) {
        XWalkPasswordForm saved = XWalkPasswordStoreManager.getInstance().find(url, username);
        if (!XWalkSettings.getSaveFormData() || sPrompt == null || saved != null && password.equals(saved.getPasswordValue())) return false;
        XWalkPasswordForm form = new XWalkPasswordForm(url, username, password, XWalkPasswordStoreManager.signonRealm(url), "username", "password");
        sPrompt.DisplaySavePasswordPrompt(new XWalkSavePasswordMessageDelegate(form), saved != null);
        return true;
    }

    /** The user accepted: the login goes to the password store. */
    public void savePassword() {
        XWalkPasswordStoreManager.getInstance().saveLogin(mForm);
    }
}
