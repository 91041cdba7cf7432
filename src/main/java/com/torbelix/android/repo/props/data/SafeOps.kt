package com.torbelix.android.repo.props.data

import androidx.lifecycle.MutableLiveData
import com.torbelix.android.utils.TentaUtils

/**
 * Various convenience functions.
 */
object SafeOps {

	/**
	 * Safe impl for setValue: sets the value directly on the main thread, posts it otherwise.
	 */
	fun<O> safeSetValue(liveData: MutableLiveData<O>, value: O) {
		if (TentaUtils.isMainThread()) {
			liveData.value = value
		} else {
			// postValue applies the value later, so an immediate read may return the old value.
			liveData.postValue(value)
		}
	}
}
