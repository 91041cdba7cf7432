// Stand-in for the Avast "sb" Bugs Bunny plugin message (vendor protocol classes, not served).
// Wire format: protobuf field 1 = name (string).
package com.avast.sb.plugins.bugsbunny

import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

class BugsBunny(val name: String?) {

    override fun toString() = "BugsBunny{name=$name}"

    class Builder {
        private var name: String? = null
        fun name(name: String) = apply { this.name = name }
        fun build() = BugsBunny(name)
    }

    object ADAPTER {
        fun encode(value: BugsBunny): ByteArray {
            val out = ByteArrayOutputStream()
            val coded = CodedOutputStream.newInstance(out)
            value.name?.let { coded.writeString(1, it) }
            coded.flush()
            return out.toByteArray()
        }
    }
}
