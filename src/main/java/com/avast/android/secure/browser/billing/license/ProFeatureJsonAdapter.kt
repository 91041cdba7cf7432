/*
 * Converts ProFeature to and from a JSON object, passing each value to an adapter taken from the
 * given Moshi. While reading, a bitmask records which defaulted properties appeared. The primary
 * constructor is used when all of them did; otherwise a default-argument constructor is found by
 * reflection, cached in constructorRef and given the mask, so Kotlin supplies the missing
 * defaults.
 */
package com.avast.android.secure.browser.billing.license

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProFeature>() {
    /**
     * Order must match the when branches in fromJson: selectName returns the index of the matched
     * name, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "expiration",
        "walletKey",
        "walletKeySource",
        "sku",
        "hasTrial"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "expiration"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "walletKey"
    )

    private val walletKeySourceAdapter: JsonAdapter<WalletKeySource> =
        moshi.adapter(
            WalletKeySource::class.java,
            emptySet(),
            "walletKeySource"
        )

    /**
     * Nullable so an explicit JSON null for sku is accepted, unlike the other properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sku"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "hasTrial"
    )

    override fun fromJson(reader: JsonReader): ProFeature {
        reader.beginObject()

        var expiration: Long? = null
        var walletKey: String? = null
        var walletKeySource: WalletKeySource? = null
        var sku: String? = null
        // Used only when hasTrial was read; otherwise its mask bit stays set and the constructor
        // derives the default from sku instead.
        var hasTrial: Boolean? = false
        // Bits of defaulted parameters are cleared once read; -21 means all of them were present
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> expiration = this.longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("expiration", "expiration", reader)
                1 -> walletKey = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("walletKey", "walletKey", reader)
                2 -> {
                    walletKeySource = this.walletKeySourceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("walletKeySource", "walletKeySource", reader)
                    // Clears bit 2 (value 4), since walletKeySource is the third constructor
                    // parameter.
                    mask0 = mask0 and -5
                }
                3 -> sku = this.nullableStringAdapter.fromJson(reader)
                4 -> {
                    hasTrial = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hasTrial", "hasTrial", reader)
                    // Clears bit 4 (value 16) for hasTrial.
                    mask0 = mask0 and -17
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: JSON with only expiration, walletKey and sku leaves mask0 at -1, so the else
        // branch runs, walletKeySource becomes DEVICE and hasTrial is derived from sku.
        return if (mask0 == -21) {
            ProFeature(
                expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
                walletKey ?: throw Util.missingProperty("walletKey", "walletKey", reader),
                walletKeySource as WalletKeySource,
                sku,
                hasTrial!!
            )
        } else {
            // Kotlin's default-argument constructor takes the five properties plus an int mask and
            // a marker; each set mask bit selects that parameter's declared default.
            val localConstructor: Constructor<ProFeature> = this.constructorRef
                ?: ProFeature::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        WalletKeySource::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // A missing expiration or walletKey throws here just as in the direct branch; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                expiration ?: throw Util.missingProperty("expiration", "expiration", reader),
                walletKey ?: throw Util.missingProperty("walletKey", "walletKey", reader),
                walletKeySource,
                sku,
                hasTrial,
                mask0,
                null
            )
        }
    }

    @Volatile
    private var constructorRef: Constructor<ProFeature>? = null

    /**
     * walletKeySource and hasTrial are always written, so output read back by fromJson reaches
     * mask0 == -21 and the direct constructor.
     */
    override fun toJson(writer: JsonWriter, value_: ProFeature?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expiration")
        this.longAdapter.toJson(writer, value_.expiration)
        writer.name("walletKey")
        this.stringAdapter.toJson(writer, value_.walletKey)
        writer.name("walletKeySource")
        this.walletKeySourceAdapter.toJson(writer, value_.walletKeySource)
        writer.name("sku")
        this.nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("hasTrial")
        this.booleanAdapter.toJson(writer, value_.hasTrial)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProFeature)"
    }
}
