/*
 * Base activity for the app's screens. The constructor starts lifecycle tracking. The final
 * onCreate runs a fixed sequence: window masking, the beforeCreate hook, the subclass layout, a
 * repository debug hook deferred until repos and MetaFs are ready, then the init hook. onResume
 * wraps the framework call between beforeResume and afterResume. Subclasses supply only the layout
 * and the nav host id. Navigation state is saved under "nav-state". Storage and camera permission
 * requests are exposed as LiveData that turns true once granted.
 */
package com.torbelix.android.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.avast.android.secure.browser.billing.BillingManager;
import com.avast.android.secure.browser.billing.PurchaseFlow;
import com.avast.android.secure.browser.billing.offers.ProOffer;
import com.avast.android.secure.browser.mycomm.account.AccountManager;
import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.foreground.LifecycleTracker;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.utils.ActivityUtils;
import com.torbelix.android.utils.DeveloperUtils;

public abstract class ATentaActivity extends Hilt_ATentaActivity implements ITentaActivity {

    /**
     * These codes let onRequestPermissionsResult tell the two permission requests apart, so they
     * must differ from each other.
     */
    private static final int PERMISSION_READ_EXTERNAL_PERMISSION_CODE = 666;
    private static final int PERMISSION_CAMERA_PERMISSION_CODE = 667;

    /**
     * Both start false and are only ever set to true in this class. A denial leaves the current
     * value, and the same instance is returned on every call.
     */
    private final MutableLiveData<Boolean> hasFilePermission = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> hasCameraPermission = new MutableLiveData<>(false);

    /**
     * Tracking starts in the constructor, before any lifecycle callback runs.
     */
    public ATentaActivity() {
        LifecycleTracker.startTracking(this);
    }

    protected abstract int getLayoutResource();

    protected abstract int getNavHostFragmentId();

    protected NavController getNavController() {
        return Navigation.findNavController(this, getNavHostFragmentId());
    }

    /**
     * Marked final, so subclasses customise creation only through beforeCreate and init. Masking
     * is applied before the layout is set.
     */
    @CallSuper
    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupMasking();
        beforeCreate();
        setContentView(getLayoutResource());
        // This may run after init, whenever the repositories and MetaFs become ready.
        AppVM.onReposAndMetafsReady(() -> DeveloperUtils.getInstance().setupRepoDebug(this));
        init(savedInstanceState);
    }

    @CallSuper
    @Override
    protected final void onResume() {
        beforeResume();
        super.onResume();
        afterResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle state) {
        super.onSaveInstanceState(state);
        // MainActivity.setupNavHost reads this "nav-state" bundle back when the activity is
        // recreated.
        state.putBundle("nav-state", getNavController().saveState());
    }

    @Override
    public boolean onSupportNavigateUp() {
        return getNavController().navigateUp();
    }

    public final LiveData<Boolean> ensureFilePermission() {
        // Both read and write permission must be held. If either is missing, both are requested
        // together.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
            PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_EXTERNAL_PERMISSION_CODE);
        } else {
            // The value is set synchronously, so an observer attached to the returned LiveData
            // immediately sees true.
            hasFilePermission.setValue(true);
        }
        return hasFilePermission;
    }

    public final LiveData<Boolean> ensureCameraPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, PERMISSION_CAMERA_PERMISSION_CODE);
        } else {
            hasCameraPermission.setValue(true);
        }
        return hasCameraPermission;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, in the order requested. A partial grant, or an empty
        // result from a cancelled dialog, leaves the value unchanged.
        if (requestCode == PERMISSION_READ_EXTERNAL_PERMISSION_CODE && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
            grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            hasFilePermission.setValue(true);
        } else if (requestCode == PERMISSION_CAMERA_PERMISSION_CODE && grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            hasCameraPermission.setValue(true);
        }
    }

    private void setupMasking() {
        // Masking is on when the "to.mask" shared preference is true, or when it is missing and
        // MASKING_DEFAULT is true.
        if (DataManager.of(PrefLiterals.Backing.SHAREDPREFS, this).getBoolean("to.mask", PrefLiterals.MASKING_DEFAULT)) {
            ActivityUtils.toggleWindowMasking(getWindow(), true);
        }
    }


    /** Starts buying {@code tier} in the store; {@code onPurchased} runs once a licence is granted. */
    public void purchase(BillingManager billingManager, AccountManager accountManager, ProOffer tier,
            @Nullable Runnable onPurchased) {
        PurchaseFlow.start(this, billingManager, accountManager, tier, onPurchased);
    }
}
