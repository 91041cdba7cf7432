package com.torbelix.android.vault.util.permission

import com.torbelix.android.fragments.main.AMainFragment
import com.torbelix.android.utils.livedata.SingleFireLiveData

import javax.inject.Singleton

/**
 * A null source fragment is allowed; the result still arrives once through the returned LiveData.
 */
@Singleton
interface StoragePermissionCm {

    /**
     * @param sourceFragment The fragment the request comes from; may be null.
     * @return LiveData that fires once with the result.
     */
    fun tryIntercept(sourceFragment: AMainFragment?): SingleFireLiveData<Boolean>
}
