/*
 * Keeps the account's auth email address in static state, mirrored into a LiveData for observers
 * and persisted in shared preferences under "auth_target". init reads the stored value; until it
 * runs, getAuthEmail and the LiveData hold null. A pending address can be parked under
 * "tmp_target" and later promoted to the auth address by activateTemporaryEmail, which consumes
 * it.
 */
package com.torbelix.android.client;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.repo.AppVM;

/**
 * Auth ViewModel.
 *
 * <p>Saves and exposes the AUTH_EMAIL address, and keeps a temporary address until it is activated.</p>
 *
 */
public class AuthViewModel extends AndroidViewModel {
    private static AuthViewModel instance;

    private AuthViewModel(Application application) {
        super(application);

        authEmail = DataManager.of(PrefLiterals.Backing.SHAREDPREFS, AppVM.getApp()).getValue("auth_target", null);
        AUTH_EMAIL.setValue(authEmail);
    }

    public static void init(Application application) {
        instance = new AuthViewModel(application);
    }

    private static AuthViewModel ensureInstance() {
        if (instance == null) {
            init(AppVM.getApp());
        }

        return instance;
    }



    private final static MutableLiveData<String> AUTH_EMAIL = new MutableLiveData<>();

    /**
     * Cached copy returned by getAuthEmail; setAuthEmail keeps it equal to the LiveData value.
     */
    private static String authEmail = null;

    public static LiveData<String> AUTH_EMAIL() {
        return AUTH_EMAIL;
    }

    private static void setAuthEmail(String email) {
        authEmail = email;
        // MutableLiveData.setValue must run on the main thread, so setAuthEmail and all its
        // callers (update, activate, reset) carry the same requirement.
        AUTH_EMAIL.setValue(email);
        DataManager.of(PrefLiterals.Backing.SHAREDPREFS, AppVM.getApp()).setValue("auth_target", email);
    }

    public static void activateTemporaryEmail() {
        String tmp = clearTemporaryEmail();
        // The temporary value is removed before it is used, so a second call finds null and
        // changes nothing.
        if (tmp != null) setAuthEmail(tmp);
    }

    /**
     * Stores an address which becomes the auth address once {@link #activateTemporaryEmail()} is called.
     *
     */
    public static void saveTemporaryEmail(String email) {
        DataManager.of(PrefLiterals.Backing.SHAREDPREFS, AppVM.getApp())
                .setValue("tmp_target", email);
    }

    static String clearTemporaryEmail() {
        DataManager dataManager = DataManager.of(PrefLiterals.Backing.SHAREDPREFS, AppVM.getApp());
        String tmp = dataManager.getValue("tmp_target", null);
        // Read and then cleared, so a stored value is returned only once.
        dataManager.setValue("tmp_target", null);

        return tmp;
    }

    public static String getAuthEmail() {
        return authEmail;
    }

    public static void updateAuthEmail(String email) {
        setAuthEmail(email);
    }

    public static void updateAuthEmailIfNull(String email) {
        // Only fills an empty address; an existing one is kept even if it differs.
        if (getAuthEmail() == null) {
            setAuthEmail(email);
        }
    }

    public static void reset() {
        setAuthEmail(null);
    }
}
