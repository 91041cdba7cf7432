// Stand-in for the Avast "sb" protocol message SbRequest (vendor protocol classes, not served).
// Wire format: protobuf fields 1 = plugin (varint), 2 = payload (bytes).
package com.avast.sb.proto

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import okio.ByteString

class SbRequest(val plugin: Int?, val payload: ByteString?) {

    fun encode(): ByteArray {
        val out = ByteArrayOutputStream()
        val coded = CodedOutputStream.newInstance(out)
        plugin?.let { coded.writeInt32(1, it) }
        payload?.let { coded.writeByteArray(2, it.toByteArray()) }
        coded.flush()
        return out.toByteArray()
    }

    override fun toString() = "SbRequest{plugin=$plugin, payload=${payload?.hex()}}"

    class Builder {
        private var plugin: Int? = null
        private var payload: ByteString? = null
        fun plugin(plugin: Int) = apply { this.plugin = plugin }
        fun payload(payload: ByteString) = apply { this.payload = payload }
        fun build() = SbRequest(plugin, payload)
    }
}
