/*
 * Holds UI state: whether the switch is checked and enabled, and whether the upsell card is
 * visible. Each is a private MutableLiveData exposed as read-only and has no value until its
 * setter runs. The setters assign value directly, so they must be called on the main thread.
 */
package com.torbelix.android.webshield

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebShieldViewModel @Inject constructor() : ViewModel() {
    private val _switchIsChecked = MutableLiveData<Boolean>()
    val switchIsChecked: LiveData<Boolean> get() = _switchIsChecked

    private val _upsellCardVisibility = MutableLiveData<Boolean>()
    val upsellCardVisibility: LiveData<Boolean> get() = _upsellCardVisibility

    private val _switchIsEnabled = MutableLiveData<Boolean>()
    val switchIsEnabled: LiveData<Boolean> get() = _switchIsEnabled

    fun setSwitchIsChecked(value: Boolean) {
        _switchIsChecked.value = value
    }

    fun setSwitchIsEnabled(value: Boolean) {
        _switchIsEnabled.value = value
    }

    fun setUpsellCardVisibility(value: Boolean) {
        _upsellCardVisibility.value = value
    }
}
