/*
 * Identifies a tab screenshot by a path plus a version number, which are parsed from and written
 * back to a single "path-version" string. increment produces the next version as a new instance.
 */
package com.torbelix.android.metafs.bitmap

import java.util.Locale
import java.util.Objects

class TabshotModel private constructor(path: String, val version: Int) : TentaImageModel(0, path) {

    companion object {
        @JvmStatic
        fun from(versionedPath: String): TabshotModel {
            // Splits at the first dash. "tab-3" gives path "tab" and version 3, and a string with
            // no dash gives version 0. "a-b-3" throws NumberFormatException because "b-3" is not
            // an integer.
            val idx = versionedPath.indexOf('-')
            return when {
                idx >= 0 -> TabshotModel(versionedPath.substring(0, idx), versionedPath.substring(idx + 1)
                        .toInt())
                else -> TabshotModel(versionedPath, 0)
            }
        }
    }

    fun getVersionedPath(): String {
        // Locale.US keeps the digits ASCII, so the output parses back through from().
        return "%s-%d".format(Locale.US, path, version)
    }

    fun increment(): TabshotModel {
        return TabshotModel(path, version + 1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || TabshotModel::class.java != other.javaClass)
            return false
        // Base-class equality must hold before the versions are compared.
        if (!super.equals(other))
            return false
        val model = other as TabshotModel
        return version == model.version
    }

    override fun hashCode(): Int {
        return Objects.hash(super.hashCode(), version)
    }
}
