// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkPasswordStoreManager: the saved logins, kept in
// memory. A login is saved per site (signon realm) and username; observers hear of every change of the list.
package com.torbelix.xwalk.refactor;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class XWalkPasswordStoreManager {
    public interface Observer {
        void xWalkPasswordFormListAvailable();
    }

    private static final XWalkPasswordStoreManager sInstance = new XWalkPasswordStoreManager();

    private final List<XWalkPasswordForm> mForms = new ArrayList<>();
    private final List<Observer> mObservers = new CopyOnWriteArrayList<>();

    public static XWalkPasswordStoreManager getInstance() {
        return sInstance;
    }

    /** The site a login belongs to: scheme and host of its page. */
    static String signonRealm(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + "/";
    }

    /** The list is in memory, so it is available at once: the observer hears of it now and of each change. */
    public void addObserver(Observer observer) {
        if (!mObservers.contains(observer)) mObservers.add(observer);
        observer.xWalkPasswordFormListAvailable();
    }

    private void changed() {
        for (Observer o : mObservers) o.xWalkPasswordFormListAvailable();
    }

    public synchronized List<XWalkPasswordForm> getAllXWalkPasswordForm() {
        return new ArrayList<>(mForms);
    }

    /** The logins saved for the site of the url. */
    synchronized List<XWalkPasswordForm> getLogins(String url) {
        List<XWalkPasswordForm> found = new ArrayList<>();
        for (XWalkPasswordForm f : mForms) if (signonRealm(url).equals(f.getSignonRealm())) found.add(f);
        return found;
    }

    synchronized XWalkPasswordForm find(String url, String username) {
        for (XWalkPasswordForm f : getLogins(url)) if (username.equals(f.getUsernameValue())) return f;
        return null;
    }

    /** Saves a submitted login, or the new password of the login saved for its site and username. */
    void saveLogin(XWalkPasswordForm form) {
        synchronized (this) {
            XWalkPasswordForm saved = find(form.getUrl(), form.getUsernameValue());
            if (saved != null) saved.setPasswordValue(form.getPasswordValue());
            else mForms.add(form);
        }
        changed();
    }

    /** Applies the staged new username and password of a stored form. */
    public void editCredential(XWalkPasswordForm form) {
        synchronized (this) {
            if (form == null || !mForms.contains(form)) return;
            if (form.getStagedUsername() != null) form.setUsernameValue(form.getStagedUsername());
            if (form.getStagedPassword() != null) form.setPasswordValue(form.getStagedPassword());
        }
        changed();
    }

    public void removePasswordFormEntry(XWalkPasswordForm form) {
        synchronized (this) {
            if (!mForms.remove(form)) return;
        }
        changed();
    }
}
