/*
 * Holds the three arguments of the bookmarks screen and converts them to and from a Bundle or a
 * SavedStateHandle, using the keys "zone_id", "folder_id" and "title" in all four conversions. The
 * two writers store every field, and the two readers rebuild the object or throw
 * IllegalArgumentException when a key is absent or holds null. Because the keys are repeated as
 * literals in each method, renaming one means changing it in all four places, or a round trip will
 * fail.
 */
package com.torbelix.android.fragments.main.bookmark

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * As a data class, two instances with the same zone, folder and title are equal, so a value read
 * back from a Bundle compares equal to the one written; none of the three fields has a default.
 */
data class BookmarksFragmentArgs(
        val zoneId: Long,
    val folderId: Long,
    val title: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __outBundle = Bundle()
        // These keys must match the ones checked in fromBundle, or reading the Bundle back throws
        // for a missing argument.
        __outBundle.putLong("zone_id", this.zoneId)
        __outBundle.putLong("folder_id", this.folderId)
        __outBundle.putString("title", this.title)
        return __outBundle
    }

    /**
     * Writes the same three keys as toBundle, so fromSavedStateHandle can read them back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outSavedStateHandle = SavedStateHandle()
        __outSavedStateHandle.set("zone_id", this.zoneId)
        __outSavedStateHandle.set("folder_id", this.folderId)
        __outSavedStateHandle.set("title", this.title)
        return __outSavedStateHandle
    }

    companion object {
        @JvmStatic
        public fun fromBundle(`bundle`: Bundle): BookmarksFragmentArgs {
            // Sets the loader that the Bundle uses when it unmarshals its contents.
            bundle.setClassLoader(BookmarksFragmentArgs::class.java.getClassLoader())
            val __outZone_id : Long
            // The containsKey check matters because getLong returns 0 for an absent key, so
            // without it a missing id would quietly become 0 instead of failing.
            if (bundle.containsKey("zone_id")) {
                __outZone_id = bundle.getLong("zone_id")
            } else {
                throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
            }
            val __outFolder_id : Long
            if (bundle.containsKey("folder_id")) {
                __outFolder_id = bundle.getLong("folder_id")
            } else {
                throw IllegalArgumentException("Required argument \"folder_id\" is missing and does not have an android:defaultValue")
            }
            // Declared nullable because getString can return null even when the key exists, for
            // example after putString("title", null); the check below rejects that case.
            val __outTitle : String?
            if (bundle.containsKey("title")) {
                __outTitle = bundle.getString("title")
                if (__outTitle == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // By this point every path that could leave a value unset or null has thrown, so the
            // nullable title is smart-cast to String.
            return BookmarksFragmentArgs(__outZone_id, __outFolder_id, __outTitle)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BookmarksFragmentArgs {
            // Nullable because the handle can hold an explicit null under a present key, which is
            // rejected just below, unlike the Bundle path where getLong cannot yield null.
            val __outZone_id : Long?
            if (savedStateHandle.contains("zone_id")) {
                __outZone_id = savedStateHandle["zone_id"]
                if (__outZone_id == null) {
                    throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
            }
            val __outFolder_id : Long?
            if (savedStateHandle.contains("folder_id")) {
                __outFolder_id = savedStateHandle["folder_id"]
                if (__outFolder_id == null) {
                    throw IllegalArgumentException("Argument \"folder_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"folder_id\" is missing and does not have an android:defaultValue")
            }
            val __outTitle : String?
            if (savedStateHandle.contains("title")) {
                __outTitle = savedStateHandle["title"]
                if (__outTitle == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // All three locals are smart-cast to non-null here, since each null or missing case
            // above throws first.
            return BookmarksFragmentArgs(__outZone_id, __outFolder_id, __outTitle)
        }
    }
}
