package com.torbelix.android.encryption

import android.util.Base64

class ByteBlob {
    private val data: ByteArray

    /**
     * Copies the given byte array using [System.arraycopy]
     * to ensure no issues later with other classes modifying the array.
     */
    constructor(bytes: ByteArray?) {
        data = ByteArray(bytes?.size ?: 0)
        bytes?.let {
            System.arraycopy(it, 0, data, 0, data.size)
        }
    }

    /**
     * Copies the given string, assumed to be a Base64-encoded byte array,
     * into an underlying byte array to ensure no issues later with other classes
     * modifying the array.
     */
    constructor(chars: String?) {
        val byteArray: ByteArray = Base64.decode(chars, Base64.NO_WRAP)
        data = ByteArray(byteArray.size)
        System.arraycopy(byteArray, 0, data, 0, data.size)
    }

    internal fun byteForm(): ByteArray {
        return data
    }

    fun charForm(): CharArray {
        return stringForm().toCharArray()
    }

    fun stringForm(): String {
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    override fun toString(): String {
        return stringForm()
    }
}
