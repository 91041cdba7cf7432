/*
 * Holds a passphrase byte array together with an integer type code.
 */
package com.torbelix.android.sync.models

class CommitablePassphrase(val passphraseType: Int, val passphrase: ByteArray)
