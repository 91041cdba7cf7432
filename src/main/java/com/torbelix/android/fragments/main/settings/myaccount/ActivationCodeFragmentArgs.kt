/*
 * Holds the one optional activation code argument for the activation-code screen and converts it
 * to and from the two containers that navigation uses: a Bundle and a SavedStateHandle. Both
 * directions use the same "activation_code" key, so a value written by toBundle or
 * toSavedStateHandle is read back by the matching factory.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
data class ActivationCodeFragmentArgs(
    val activationCode: String? = null
)  : NavArgs



{
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // The key is written even when activationCode is null, so the returned bundle always
        // contains it.
        __outBundle.putString("activation_code", this.activationCode)
        return __outBundle
    }
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle["activation_code"] = this.activationCode
        return __outSavedStateHandle
    }
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): ActivationCodeFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with
            // this class's loader.
            __bundle.setClassLoader(ActivationCodeFragmentArgs::class.java.classLoader)
            val activationCode : String?
            if (__bundle.containsKey("activation_code")) {
                activationCode = __bundle.getString("activation_code")
            } else {
                activationCode = null
            }
            return ActivationCodeFragmentArgs(activationCode)
        }
        @JvmStatic
        fun fromSavedStateHandle(__savedStateHandle: SavedStateHandle): ActivationCodeFragmentArgs {
            val activationCode : String?
            if (__savedStateHandle.contains("activation_code")) {
                activationCode = __savedStateHandle["activation_code"]
            } else {
                activationCode = null
            }
            return ActivationCodeFragmentArgs(activationCode)
        }
    }
}
