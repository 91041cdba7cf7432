/*
 * Exposes plain hashing, Murmur hashing, PBKDF key derivation and random byte generation,
 * forwarding each call with its arguments unchanged to the gotentacrypto binding.
 */
package com.torbelix.android.utils

import gotentacrypto.Gotentacrypto

object CryptoUtils {
  fun calculateHash(forBytes: ByteArray, hashBits: Long): ByteArray {
    return Gotentacrypto.calculateHash(forBytes, hashBits)
  }

  fun calculateMurmurHash(forBytes: ByteArray): Long {
    return Gotentacrypto.calculateMurmurHash(forBytes)
  }

  /**
   * The iteration count and key length are taken as Long values and passed straight through.
   */
  fun calculatePBKDF(
      forBytes: ByteArray,
      salt: ByteArray,
      pbkdfIteration: Long,
      keyLength: Long,
  ): ByteArray {
    return Gotentacrypto.calculatePBKDF(forBytes, salt, pbkdfIteration, keyLength)
  }

  fun getRandomBytes(byteCount: Long): ByteArray {
    return Gotentacrypto.getRandomBytes(byteCount)
  }
}
