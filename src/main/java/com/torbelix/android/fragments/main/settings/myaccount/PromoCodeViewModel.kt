/*
 * Holds one nullable Int error value in the SavedStateHandle so that it survives saved-state
 * restoration. errorText writes the value, and errorTextStateFlow reads the same key and emits
 * each change to its collectors, starting from null when nothing is stored.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class PromoCodeViewModel @Inject constructor(private val stateHandle: SavedStateHandle) :
    ViewModel() {

    val errorTextStateFlow: StateFlow<Int?> =
        stateHandle.getStateFlow<Int?>(Key.ViewModel.ErrorText, null)
    var errorText: Int?
        get() = stateHandle.get<Int>(Key.ViewModel.ErrorText)
        set(value) {
            stateHandle[Key.ViewModel.ErrorText] = value
        }

    companion object {
        private object Key {
            object ViewModel {
                /**
                 * Prefixing the key with this base keeps it distinct from other keys stored in the
                 * same handle.
                 */
                private const val Base = "Key.PromoCodeViewModel"
                const val ErrorText = "$Base.ErrorText"
            }
        }
    }
}
