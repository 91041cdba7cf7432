/*
 * Converts AmpSuggestion to and from JSON for Moshi, using the same scheme as AdJsonAdapter. It
 * reads in a single pass into nullable locals and skips unknown keys. A bit mask chooses between
 * the primary constructor and a cached reflective defaults constructor, used when paidSuggestion
 * is absent. Ad elements go through whatever adapter Moshi supplies for List<Ad>.
 */
package com.torbelix.android.amp.suggestions.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AmpSuggestionJsonAdapter(
	moshi: Moshi
) : JsonAdapter<AmpSuggestion>() {
	private val options = JsonReader.Options.of(
		"originalQt", "paidSuggestion"
	)

	private val stringAdapter = moshi.adapter<String>(
		String::class.java, emptySet(), "originalQt"
	)

	/**
	 * Built for the parameterized List<Ad> type so that Moshi resolves the element adapter. A JSON
	 * null for paidSuggestion passes through as null.
	 */
	private val listAdapter = moshi.adapter<List<Ad>?>(
		Types.newParameterizedType(
			List::class.java, Ad::class.java
		),
		emptySet(),
		"paidSuggestion"
	)

	@Volatile
	private var constructor: Constructor<AmpSuggestion>? = null

	override fun fromJson(reader: JsonReader): AmpSuggestion {
		var originalQt: String? = null
		var paidSuggestion: List<Ad>? = null

		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> originalQt =
					stringAdapter.fromJson(reader)
						?: throw Util.unexpectedNull(
							"originalQt", "originalQt", reader
						)

				1 -> {
					paidSuggestion = listAdapter.fromJson(reader)
					// Bit 1 is paidSuggestion's parameter. Clearing it turns -1 into -3, even when
					// the value read is null.
					mask0 = mask0 and 0x2.inv()
				}

				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()

		@Suppress("KotlinConstantConditions")
		return if (mask0 == -3) {
			AmpSuggestion(
				originalQt
					?: throw Util.missingProperty(
						"originalQt", "originalQt", reader
					),
				paidSuggestion
			)
		} else {
			@Suppress("LocalVariableName")
			val localConstructor =
				this.constructor ?: AmpSuggestion::class.java.getDeclaredConstructor(
					String::class.java,
					List::class.java,
					Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					this.constructor = it
				}

			localConstructor.newInstance(
				originalQt
					?: throw Util.missingProperty(
						"originalQt", "originalQt", reader
					),
				paidSuggestion, mask0, null
			)
		}
	}

	override fun toJson(
		writer: JsonWriter, value_: AmpSuggestion?
	) {
		if (value_ == null) {
			throw NullPointerException(
				"value_ was null! Wrap in .nullSafe() to write nullable values."
			)
		}

		writer.beginObject()
		writer.name("originalQt")

		stringAdapter.toJson(writer, value_.originalQt)
		writer.name("paidSuggestion")
		// A null list is written as JSON null, not left out.
		listAdapter.toJson(writer, value_.paidSuggestion)
		writer.endObject()
	}

	override fun toString(): String {
		return "GeneratedJsonAdapter(AmpSuggestion)"
	}
}
