/*
 * Lets callers outside injection fetch the database key as chars through EncryptionEntryPoint. By
 * default it uses App.instance, and JvmName sets the Java class name.
 */
@file:JvmName("DbKeyModuleKt")

package com.torbelix.android.pincode.encryption

import android.content.Context
import com.torbelix.android.utils.App
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.qualifiers.ApplicationContext

/** Returns the database encryption key. */
fun retrieveDbKey(@ApplicationContext appContext: Context = App.instance): CharArray {
    return EntryPointAccessors.fromApplication(appContext, EncryptionEntryPoint::class.java)
        .pinEncryptionManager().getDBKey().charForm()
}
