/*
 * Base type for image keys handed to Glide, pairing a one-byte kind with a path. forType builds
 * the matching subclass from a kind and path, and typeString names a kind for log text. Equality
 * and hashing use the concrete class plus kind and path, so separately built models with the same
 * values act as the same key.
 */
package com.torbelix.android.metafs.bitmap

import java.util.Objects

/**
 * Represents a MetaFS tab shot, favicon or remote image model object in Glide engine.
 */
abstract class TentaImageModel internal constructor(val type: Byte, val path: String) {
	
	/**
	 * Source retention only, so the annotation serves as a holder for the byte constants and
	 * leaves nothing at runtime.
	 */
	@Retention(AnnotationRetention.SOURCE)
	annotation class SupportedType {
		companion object {
			const val TABSHOT: Byte = 0
			const val FAVICON: Byte = 1
			const val SOMETHING_ELSE_REMOTE: Byte = 2
		}
	}
	
	companion object {
		@JvmStatic
		fun forType(type: Byte, path: String): TentaImageModel {
			return when (type) {
				SupportedType.TABSHOT -> TabshotModel.from(path)
				SupportedType.FAVICON -> FaviconModel(path)
				SupportedType.SOMETHING_ELSE_REMOTE -> RemoteImageModel(path)
				else -> RemoteImageModel(path)
			}
		}
		
		fun typeString(type: Byte): String {
			return when (type) {
				SupportedType.TABSHOT -> "TABSHOT"
				SupportedType.FAVICON -> "FAVICON"
				SupportedType.SOMETHING_ELSE_REMOTE -> "REMOTE"
				else -> "UNKNOWN TYPE"
			}
		}
	}
	
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing runtime classes means a FaviconModel never equals a model of another subclass,
		// even with the same type and path.
		if (other == null || javaClass != other.javaClass) return false
		val that = other as TentaImageModel
		return type == that.type && path == that.path
	}
	
	override fun hashCode(): Int {
		return Objects.hash(type, path)
	}
	
	override fun toString(): String {
		return "TentaImageModel [${typeString(type)}] path: '$path'"
	}
}
