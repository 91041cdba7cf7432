/*
 * Connects GlobalPropsRepository to the UI. Reads become StateFlows held in viewModelScope, and
 * writes and deletes run as coroutines in that scope, which are cancelled when the ViewModel is
 * cleared.
 */
package com.torbelix.android.fragments.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torbelix.android.repo.props.repository.GlobalPropsRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class GlobalPropsViewModel @Inject constructor(val repository: GlobalPropsRepository) : ViewModel() {

    /**
     * Each call makes a new StateFlow that starts at defaultValue. It stays subscribed upstream
     * for 5000 ms after the last collector leaves.
     */
    fun loadString(key: String, defaultValue: String? = null) =
        repository.loadString(key, defaultValue).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), defaultValue)

    fun loadLong(key: String, defaultValue: Long? = null) =
        repository.loadLong(key, defaultValue).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), defaultValue)

    fun <T> set(key: String, value: T) {
        viewModelScope.launch {
            repository.set(key, value)
        }
    }

    fun delete(name: String) = viewModelScope.launch {
        repository.delete(name)
    }
}
