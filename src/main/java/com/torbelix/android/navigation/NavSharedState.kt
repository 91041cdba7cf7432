package com.torbelix.android.navigation

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * ViewModel providing navigation screens with a Bundle-based convenient "Intent"-like
 * communication. Also abstracts away process death and restorations using SavedStateHandle.
 */
class NavSharedState(private val savedStateHandle: SavedStateHandle) : ViewModel() {

  /**
   * Resets navigation state keys for the request to be re-issued.
   *
   * @param requestCode of the request to clean up (block).
   */
  fun cleanupRequest(requestCode: String) {
      // Clears all three keys so a reused request code starts without a stale input, result or
      // code.
      savedStateHandle.remove<Bundle>(inputKey(requestCode))
      savedStateHandle.remove<Bundle>(resultKey(requestCode))
      savedStateHandle.remove<Int>(resultCodeKey(requestCode))
  }

  fun <T : Any?> get(key: String): T? = savedStateHandle[key]

  /**
   * Retrieves Bundle associated with given request's input.
   *
   * @param requestCode of the request to get input for.
   */
  fun getInput(requestCode: String): Bundle? = savedStateHandle[inputKey(requestCode)]

  /**
   * Retrieves Bundle associated with given request's result.
   *
   * @param requestCode of the request to get result for.
   */
  fun getResult(requestCode: String): Bundle? = savedStateHandle[resultKey(requestCode)]

  /**
   * Loads or creates LiveData associated with given request code.
   *
   * @param requestCode to get result code for.
   */
  fun loadResultCode(requestCode: String): LiveData<Int> =
      savedStateHandle.getLiveData<Int>(resultCodeKey(requestCode))

  /**
   * Puts result Bundle to the SavedStateHandle.
   *
   * @param requestCode of the request to put result to.
   * @param result to put.
   */
  fun putResult(requestCode: String, result: Bundle) {
      // Merges into any stored result, so several calls before the receiver consumes it add up; on
      // clashing keys the newer value wins, as with Bundle.putAll.
      val store = getResult(requestCode)
      if (store == null) {
          savedStateHandle[resultKey(requestCode)] = result
      } else {
          store.putAll(result)
          // Writing the merged Bundle back keeps the handle's entry current whether or not
          // getResult returned the stored instance.
          savedStateHandle[resultKey(requestCode)] = store
      }
  }

  /**
   * Sets w/o keeping observers.
   *
   * @param key of the value on ViewModel's savedStateHandle.
   * @param value to store.
   */
  fun <T : Any?> set(key: String, value: T?) {
    savedStateHandle[key] = value
  }

  /**
   * Puts input Bundle to the SavedStateHandle.
   *
   * @param requestCode of the request to put input to.
   * @param input Bundle to put.
   */
  fun setInput(requestCode: String, input: Bundle?) {
      savedStateHandle[inputKey(requestCode)] = input
  }

  /**
   * Sets the "Intent"-like result by updating the corresponding LiveData with resultCode.
   *
   * @param requestCode of the completed request to call back and provide result and resultCode to.
   * @param resultCode of the completed request.
   * @param result Bundle of the completed request.
   */
  fun setResult(requestCode: String, resultCode: Int, result: Bundle?) {
      if (result != null) {
          putResult(requestCode, result)
      }
      // The result is stored before the code changes because observers read getResult when the
      // code arrives. LiveData.setValue must run on the main thread.
      savedStateHandle.getLiveData<Int>(resultCodeKey(requestCode)).value = resultCode
  }

  /**
   * Keys are the request code plus a suffix, so "pin" gives "pin.input". Raw keys passed to get
   * and set share this namespace.
   */
  companion object {
    /**
     * Produces a savedStateHandle key of the input Bundle to store under.
     *
     * @param requestCode to append the suffix.
     */
    private fun inputKey(requestCode: String) = "$requestCode.input"

    /**
     * Produces a savedStateHandle key of the result code under.
     *
     * @param requestCode to append the suffix.
     */
    private fun resultCodeKey(requestCode: String) = "$requestCode.resultCode"

    /**
     * Produces a savedStateHandle key of the result Bundle under.
     *
     * @param requestCode to append the suffix.
     */
    private fun resultKey(requestCode: String) = "$requestCode.result"
  }
}
