/*
 * Reads and writes Ad objects as JSON through Moshi, in the shape of a generated adapter. fromJson
 * walks the object once, filling one nullable local per known key and skipping unknown keys. A bit
 * mask records whether the optional brandDomain key appeared. The Ad is then built by its primary
 * constructor, or, when brandDomain was absent, by the Kotlin defaults constructor, found by
 * reflection and cached in a volatile field. toJson writes all eight keys in a fixed order.
 */
package com.torbelix.android.amp.suggestions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdJsonAdapter(
	moshi: Moshi
) : JsonAdapter<Ad>() {
	/**
	 * The index order here must match the when branches in fromJson. selectName returns the
	 * position of the matched key, or -1 for any other name.
	 */
	private val options = JsonReader.Options.of(
		"adRefId",
		"term",
		"clickUrl",
		"imageUrl",
		"impressionUrl",
		"adLabelRequired",
		"brand",
		"brandDomain"
	)

	/**
	 * One adapter per Kotlin type is reused across fields. The name argument only labels errors
	 * raised while looking up the adapter.
	 */
	private val longAdapter = moshi.adapter<Long>(
		Long::class.java,
		emptySet(),
		"adRefId"
	)

	private val stringAdapter = moshi.adapter<String>(
		String::class.java,
		emptySet(),
		"term"
	)

	private val booleanAdapter = moshi.adapter<Boolean>(
		Boolean::class.java,
		emptySet(),
		"adLabelRequired"
	)

	/**
	 * Same String type, but typed nullable, so a JSON null is kept for brandDomain instead of
	 * being rejected.
	 */
	private val nullableStringAdapter = moshi.adapter<String?>(
		String::class.java,
		emptySet(),
		"brandDomain"
	)

	/**
	 * Set on the first use of the defaults path. A race between threads at worst looks the
	 * constructor up twice.
	 */
	@Volatile
	private var constructor: Constructor<Ad>? = null

	override fun fromJson(reader: JsonReader): Ad {
		var adRefId: Long? = null
		var term: String? = null
		var clickUrl: String? = null
		var imageUrl: String? = null
		var impressionUrl: String? = null
		var adLabelRequired: Boolean? = null
		var brand: Boolean? = null
		var brandDomain: String? = null

		// -1 has every bit set. Bit 7 stands for the brandDomain parameter and stays set, asking
		// for its default, unless the key appears.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for a required field fails at once with unexpectedNull. A missing
				// key only fails after the loop, with missingProperty.
				0 -> adRefId = longAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("adRefId", "adRefId", reader)

				1 -> term = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("term", "term", reader)

				2 -> clickUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("clickUrl", "clickUrl", reader)

				3 -> imageUrl = stringAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("imageUrl", "imageUrl", reader)

				4 -> impressionUrl =
					stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"impressionUrl", "impressionUrl", reader
						)

				5 -> adLabelRequired =
					booleanAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"adLabelRequired", "adLabelRequired", reader
						)

				6 -> brand = booleanAdapter.fromJson(reader)
					?: throw Util.unexpectedNull("brand", "brand", reader)

				7 -> {
					brandDomain = nullableStringAdapter.fromJson(reader)
					// Cleared even when the value read is null, so an explicit null overrides the
					// default: -1 and not 0x80 gives -129.
					mask0 = mask0 and 0x80.inv()
				}

				-1 -> {
					// Unknown keys are dropped along with their whole value, nested or not.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		@Suppress("KotlinConstantConditions")
		return if (mask0 == -129) {
			Ad(
				adRefId = adRefId
					?: throw Util.missingProperty("adRefId", "adRefId", reader),
				term = term
					?: throw Util.missingProperty("term", "term", reader),
				clickUrl = clickUrl
					?: throw Util.missingProperty("clickUrl", "clickUrl", reader),
				imageUrl = imageUrl
					?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
				impressionUrl = impressionUrl
					?: throw Util.missingProperty(
						"impressionUrl", "impressionUrl", reader
					),
				adLabelRequired = adLabelRequired
					?: throw Util.missingProperty(
						"adLabelRequired", "adLabelRequired", reader
					),
				brand = brand
					?: throw Util.missingProperty("brand", "brand", reader),
				brandDomain = brandDomain
			)
		} else {
			@Suppress("LocalVariableName")
			val localConstructor = this.constructor ?: Ad::class.java.getDeclaredConstructor(
				Long::class.javaPrimitiveType,
				String::class.java,
				String::class.java,
				String::class.java,
				String::class.java,
				Boolean::class.javaPrimitiveType,
				Boolean::class.javaPrimitiveType,
				String::class.java,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also {
				this.constructor = it
			}

			localConstructor.newInstance(
				adRefId
					?: throw Util.missingProperty("adRefId", "adRefId", reader),
				term
					?: throw Util.missingProperty("term", "term", reader),
				clickUrl
					?: throw Util.missingProperty("clickUrl", "clickUrl", reader),
				imageUrl
					?: throw Util.missingProperty("imageUrl", "imageUrl", reader),
				impressionUrl
					?: throw Util.missingProperty(
						"impressionUrl", "impressionUrl", reader
					),
				adLabelRequired
					?: throw Util.missingProperty(
						"adLabelRequired", "adLabelRequired", reader
					),
				brand
					?: throw Util.missingProperty("brand", "brand", reader),
				brandDomain, mask0, null
			)
		}
	}

	override fun toJson(
		writer: JsonWriter, value_: Ad?
	) {
		// Null values need the nullSafe wrapper; this adapter only writes objects.
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}

		writer.beginObject()
		writer.name("adRefId")

		longAdapter.toJson(writer, value_.adRefId)
		writer.name("term")

		stringAdapter.toJson(writer, value_.term)
		writer.name("clickUrl")

		stringAdapter.toJson(writer, value_.clickUrl)
		writer.name("imageUrl")

		stringAdapter.toJson(writer, value_.imageUrl)
		writer.name("impressionUrl")

		stringAdapter.toJson(writer, value_.impressionUrl)
		writer.name("adLabelRequired")

		booleanAdapter.toJson(writer, value_.adLabelRequired)
		writer.name("brand")

		booleanAdapter.toJson(writer, value_.brand)
		// brandDomain is always written, as null when empty. Reading it back then takes the direct
		// path with a null brandDomain rather than its default.
		writer.name("brandDomain")

		nullableStringAdapter.toJson(writer, value_.brandDomain)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(Ad)"
	}
}
