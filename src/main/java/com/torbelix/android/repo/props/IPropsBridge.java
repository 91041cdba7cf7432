/*
 * Supplies default IRepoBridge behaviour for the props repository. Each lifecycle method forwards
 * to the matching static in PropsRepository, so implementers get prepare, init, the migrated and
 * ready flags, and peekIn without code of their own.
 */
package com.torbelix.android.repo.props;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.torbelix.android.repo.DbSwitchGenerator;
import com.torbelix.android.repo.IRepoBridge;
import com.torbelix.android.repo.PropsSwitchGenerator;
import com.torbelix.android.repo.RepoKeyProvider;
import com.torbelix.android.repo.RepoStatus;
import com.torbelix.android.repo.Repository;

public interface IPropsBridge extends IRepoBridge {
    @CallSuper
    @Override
    default RepoStatus prepare(@NonNull final Context context) {
        return PropsRepository.prepare(context);
    }

    @CallSuper
    @Override
    default Repository init(@NonNull final Context context,
                            @NonNull final RepoKeyProvider keyProvider) throws Exception {
        // Exceptions thrown by PropsRepository.init propagate to the caller.
        return PropsRepository.init(context, keyProvider);
    }

    @CallSuper
    @Override
    default MutableLiveData<Boolean> migrated() {
        // Returns the shared static LiveData, so every implementer observes the same flag.
        return PropsRepository.migrated;
    }

    @CallSuper
    @Override
    default MutableLiveData<Boolean> ready() {
        return PropsRepository.ready;
    }

    @CallSuper
    @Override
    default void peekIn() {
        PropsRepository.peekIn();
    }

    @CallSuper
    @Override
    default DbSwitchGenerator getSwitchGenerator() {
        // Builds a new PropsSwitchGenerator on each call.
        return new PropsSwitchGenerator();
    }
}
