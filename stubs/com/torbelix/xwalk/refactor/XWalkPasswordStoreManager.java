// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkPasswordStoreManager: the saved logins, kept in
// memory (the engine that would fill it from submitted forms is absent).
package com.torbelix.xwalk.refactor;

import java.util.ArrayList;
import java.util.List;

public class XWalkPasswordStoreManager {
    public interface Observer {
        void xWalkPasswordFormListAvailable();
    }

    private static final XWalkPasswordStoreManager sInstance = new XWalkPasswordStoreManager();

    private final List<XWalkPasswordForm> mForms = new ArrayList<>();

    public static XWalkPasswordStoreManager getInstance() {
        return sInstance;
    }

    public synchronized List<XWalkPasswordForm> getAllXWalkPasswordForm() {
        return new ArrayList<>(mForms);
    }

    /** Applies the staged new username and password of a stored form. */
    public synchronized void editCredential(XWalkPasswordForm form) {
        if (form == null || !mForms.contains(form)) return;
        if (form.getStagedUsername() != null) form.setUsernameValue(form.getStagedUsername());
        if (form.getStagedPassword() != null) form.setPasswordValue(form.getStagedPassword());
    }

    public synchronized void removePasswordFormEntry(XWalkPasswordForm form) {
        mForms.remove(form);
    }
}
