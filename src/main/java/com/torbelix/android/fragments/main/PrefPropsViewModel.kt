package com.torbelix.android.fragments.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * View model for management of general preference properties.
 *
 * @property repository Repository that holds the preference properties.
 *
 * @constructor Construct instance with the given repository.
 *
 */
@HiltViewModel
class PrefPropsViewModel @Inject constructor(
    val repository: PrefPropsRepository
) : ViewModel() {

    /**
     * Gets the value of a long-typed preference.
     *
     * @param key `Key` to find the property to be read.
     * @param defaultValue Default preferred value to be returned.
     *
     * @return Value of the preference which indicated by [key].
     */
    fun getLong(key: String, defaultValue: Long?) = repository.getLong(key, defaultValue)

    /**
     * Gets a boolean-typed preference property which indicated by the specified [key].
     *
     * @param key `Key` to find the property to be read.
     * @param defaultValue Default preferred value to be returned.
     *
     * @return State flow of the preference which indicated by [key].
     */
    fun loadBool(key: String, defaultValue: Boolean?): StateFlow<Boolean?> =
        repository.loadBool(key, defaultValue).stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = null
        )

    /**
     * Sets a generic preference property with a given [key].
     *
     * @param value [value] to be set to the property to which [key] indicates.
     * @param key `Key` to find the property to be set with [value].
     *
     * @return Coroutine job.
     */
    fun <T> set(key: String, value: T) = viewModelScope.launch {
        // The write runs on viewModelScope, so this returns before the value is stored, and the
        // write is cancelled if the view model is cleared first. Callers that must read the new
        // value back should join the returned Job. Reads through loadBool start as null until the
        // repository flow emits, and stay shared for five seconds after the last collector stops.
        repository.set(key, value)
    }

}
