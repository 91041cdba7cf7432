// Stand-in for the Avast "sb" protocol message SbResponse (vendor protocol classes, not served).
// Wire format: protobuf field 1 = plain_data_resolution (message SbPlainDataResolution).
package com.avast.sb.proto

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import okio.ByteString
import okio.ByteString.Companion.toByteString

class SbResponse(@JvmField val plain_data_resolution: SbPlainDataResolution?) {

    override fun toString() = "SbResponse{plain_data_resolution=$plain_data_resolution}"

    object ADAPTER {
        fun encode(value: SbResponse): ByteArray {
            val out = ByteArrayOutputStream()
            val coded = CodedOutputStream.newInstance(out)
            value.plain_data_resolution?.let { coded.writeByteArray(1, SbPlainDataResolution.encode(it)) }
            coded.flush()
            return out.toByteArray()
        }

        fun decode(bytes: ByteString): SbResponse {
            val input = CodedInputStream.newInstance(bytes.toByteArray())
            var resolution: SbPlainDataResolution? = null
            while (true) {
                val tag = input.readTag()
                when {
                    tag == 0 -> break
                    tag ushr 3 == 1 -> resolution = SbPlainDataResolution.decode(input.readByteArray().toByteString())
                    else -> input.skipField(tag)
                }
            }
            return SbResponse(resolution)
        }
    }
}
