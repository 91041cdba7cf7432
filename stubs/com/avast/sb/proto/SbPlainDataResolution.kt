// Stand-in for the Avast "sb" protocol message SbPlainDataResolution (vendor protocol classes, not served).
// Wire format: protobuf fields 1 = type (enum varint), 2 = server (IP address bytes), 3 = ticket (bytes).
package com.avast.sb.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import okio.ByteString
import okio.ByteString.Companion.toByteString

class SbPlainDataResolution(
    @JvmField val type: ResolutionType?,
    @JvmField val server: ByteString?,
    @JvmField val ticket: ByteString?
) {
    enum class ResolutionType { DROP, SEND }

    override fun toString() = "SbPlainDataResolution{type=$type, server=${server?.hex()}, ticket=${ticket?.hex()}}"

    companion object {
        internal fun encode(value: SbPlainDataResolution): ByteArray {
            val out = ByteArrayOutputStream()
            val coded = CodedOutputStream.newInstance(out)
            value.type?.let { coded.writeEnum(1, it.ordinal) }
            value.server?.let { coded.writeByteArray(2, it.toByteArray()) }
            value.ticket?.let { coded.writeByteArray(3, it.toByteArray()) }
            coded.flush()
            return out.toByteArray()
        }

        internal fun decode(bytes: ByteString): SbPlainDataResolution {
            val input = CodedInputStream.newInstance(bytes.toByteArray())
            var type: ResolutionType? = null
            var server: ByteString? = null
            var ticket: ByteString? = null
            while (true) {
                val tag = input.readTag()
                when (tag ushr 3) {
                    0 -> break
                    1 -> type = ResolutionType.entries.getOrNull(input.readEnum())
                    2 -> server = input.readByteArray().toByteString()
                    3 -> ticket = input.readByteArray().toByteString()
                    else -> input.skipField(tag)
                }
            }
            return SbPlainDataResolution(type, server, ticket)
        }
    }
}
