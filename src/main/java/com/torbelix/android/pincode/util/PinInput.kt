package com.torbelix.android.pincode.util

import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.MutableStateFlow

sealed class PinInput {
    object INITIAL : PinInput()
    object CURRENT : PinInput()
    object BOTH : PinInput()

    /**
     * Must stay declared before sizeStateFlow, whose initial value reads size; declared later,
     * digits would still be null then.
     */
    private var digits = ArrayList<Byte>()

    /*
    * StateFlow that triggers when either this.digits size is changed externally OR
    * an element is added.
    *
    * The emitted value is the new size of this.digits
    * */
    val sizeStateFlow = MutableStateFlow(size)

    val size: Int
        get() = digits.size

    val byteArray: ByteArray
        get() {
            val output = ByteArray(digits.size)
            for (i in 0 until digits.size) {
                output[i] = digits[i]
            }
            return output
        }

    /**
     * Returns the live list, so changes made through it emit nothing on sizeStateFlow.
     */
    fun get(): ArrayList<Byte> {
        return digits
    }

    fun get(index: Int): Byte {
        return digits[index]
    }

    private fun setInput(input: ArrayList<Byte>) {
        // Keeps a copy, so later edits of the caller's list (CURRENT's after setInitialPin) leave
        // these digits alone.
        digits = ArrayList(input)
        sizeStateFlow.value = digits.size
    }

    fun add(element: Byte) {
        digits.add(element)
        sizeStateFlow.value = digits.size
    }

    fun clear() {
        // BOTH clears INITIAL and CURRENT, never its own digits.
        if (this === BOTH) {
            INITIAL.clear()
            CURRENT.clear()
        } else {
            digits.clear()
            sizeStateFlow.value = digits.size
        }
    }

    fun set(input: ArrayList<Byte>) {
        setInput(input)
    }

    fun withIndex(): Iterable<IndexedValue<Byte>> {
        return digits.withIndex()
    }
}
