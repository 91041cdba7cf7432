/*
 * Holds the installed apps, each with an allowed flag, and persists the choice under
 * "dw.apps_logic" and "dw.apps". Each change of the installed-apps data is recomputed on the sync
 * executor and posted. toggleAll and toggle instead write storage and set a new value directly on
 * the calling thread. Mode "all" allows every app, "some" allows only stored packages, and any
 * other mode allows none. Factory hands out one shared instance.
 */
package com.torbelix.android.mimic;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.repo.props.Prefs;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.InstalledAppsLiveData;
import com.torbelix.android.utils.TentaUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DWAppsVM extends AndroidViewModel {
    /**
     * Created on the first Factory.create call and returned for every model class asked for
     * afterwards.
     */
    private static DWAppsVM instance;
    private final InstalledAppsLiveData installedApps;
    private final MediatorLiveData<List<DWApp>> apps;

    private DWAppsVM(@NonNull final Application application) {
        super(application);
        installedApps = new InstalledAppsLiveData(application);
        apps = new MediatorLiveData<>();

        // initialize reads storage, so it runs off the main thread and publishes with postValue; a
        // null result keeps the previous list.
        apps.addSource(installedApps.getLiveData(), (installedApps -> AppExecutor.syncThread().execute(() -> {
            List<DWApp> l = initialize(installedApps);
            if (l != null) apps.postValue(l);
        })));
    }

    public LiveData<List<DWApp>>apps() {
        return apps;
    }

    public void invalidate() {
        installedApps.invalidate();
    }

    private List<DWApp> initialize(List<InstalledAppsLiveData.App> installedApps_) {
        Application app = getApplication();
        DataManager dataManager = DataManager.of(PrefLiterals.Backing.DATABASE, app);
        String logic = dataManager.getValue("dw.apps_logic", "all");
        boolean all = "all".equals(logic);
        // Only mode "some" reads the stored list; a null list from storage makes initialize return
        // null, so nothing is posted.
        List<String> stored = "some".equals(logic) ? dataManager.getList("dw.apps") : Collections.emptyList();
        if (stored == null) return null;

        // a Set for fast contains lookups
        Set<String> storedSet = new HashSet<>(stored);

        List<DWApp> list = new ArrayList<>();
        for (InstalledAppsLiveData.App installedApp : installedApps_) {
            // For example, mode "some" with stored [a.b] marks a.b allowed and every other package
            // not allowed.
            boolean allowed = all || storedSet.contains(installedApp.pkgName);
            list.add(new DWApp(installedApp.displayName, installedApp.pkgName, allowed));
        }

        return list;
    }

    public void toggleAll(boolean allow) {
        List<DWApp> apps_ = apps().getValue();
        if (apps_ == null) return;
        DataManager dataMgr = DataManager.of(PrefLiterals.Backing.DATABASE, getApplication());
        // "one" matches neither "all" nor "some", so a later initialize marks every app not
        // allowed; the stored list is cleared in both cases.
        dataMgr.setValue("dw.apps_logic", allow ? "all" : "one");
        AppExecutor.syncThread().execute(() -> Prefs.deleteListSync("dw.apps"));
        List<DWApp> list = new ArrayList<>();
        for (DWApp app : apps_) {
            list.add(new DWApp(app.displayName, app.pkgName, allow));
        }

        apps.setValue(list);
    }

    public void toggle(String pkgName, boolean allow) {
        List<DWApp> apps_ = apps().getValue();
        if (apps_ == null) return;
        DataManager dataManager = DataManager.of(PrefLiterals.Backing.DATABASE,
                getApplication());
        // A single toggle switches to the per-package mode. The stored list must then hold every
        // allowed package, so coming from another mode it first takes every app allowed now.
        if (!"some".equals(dataManager.getValue("dw.apps_logic", "all"))) {
            for (DWApp app : apps_) {
                if (app.allowed) dataManager.addItem("dw.apps", app.pkgName);
            }
        }
        // The mode becomes "some" only after the seeding, so later toggles skip that step and only
        // add or remove pkgName.
        dataManager.setValue("dw.apps_logic", "some");
        if (allow) dataManager.addItem("dw.apps", pkgName);
        else dataManager.removeItem("dw.apps", pkgName);

        // The current LiveData list is changed in place and set again. Only the first matching
        // entry is replaced; an unknown pkgName leaves the list as it was, while storage still
        // records it.
        for (int i = 0; i < apps_.size(); i++) {
            DWApp dwApp = apps_.get(i);
            if (dwApp.pkgName.equals(pkgName)) {
                DWApp dwApp2 = new DWApp(dwApp.displayName, dwApp.pkgName, allow);
                apps_.set(i, dwApp2);
                break;
            }
        }

        apps.setValue(apps_);
    }

    /**
     * A row with a fixed flag: toggling replaces the element instead of changing allowed.
     */
    public static class DWApp extends InstalledAppsLiveData.App {
        public final boolean allowed;

        private DWApp(String displayName, String pkgName, boolean allowed) {
            super(displayName, pkgName);
            this.allowed = allowed;
        }
    }

    public static class Factory implements ViewModelProvider.Factory {
        private final Application application;

        public Factory(@NonNull Context context) {
            application = TentaUtils.requireApplication(context);
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked,ConstantConditions
            if (instance == null) instance = new DWAppsVM(application);
            return (T)instance;
        }
    }
}
