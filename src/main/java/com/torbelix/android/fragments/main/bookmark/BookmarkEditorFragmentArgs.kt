/*
 * Holds the bookmark editor's two navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the keys "parentId" and "bookmark_id". parentId is required on both read
 * paths. bookmarkId falls back to -1 when its key is absent, so a caller may leave it out.
 */
package com.torbelix.android.fragments.main.bookmark

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BookmarkEditorFragmentArgs(
    val parentId: Long,
    val bookmarkId: Long = -1
) : NavArgs {
  /**
   * bookmarkId is written even when it holds the -1 default, so fromBundle reads back the same
   * value instead of taking the fallback branch.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("bookmark_id", this.bookmarkId)
    result.putLong("parentId", this.parentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("bookmark_id", this.bookmarkId)
    result.set("parentId", this.parentId)
    return result
  }

  companion object {
    @Suppress("CanBeVal")
    @JvmStatic
    fun fromBundle(bundle: Bundle): BookmarkEditorFragmentArgs {
      bundle.setClassLoader(BookmarkEditorFragmentArgs::class.java.classLoader)
      val __bookmarkId : Long
      if (bundle.containsKey("bookmark_id")) {
        __bookmarkId = bundle.getLong("bookmark_id")
      } else {
        __bookmarkId = -1
      }
      val __parentId : Long
      if (bundle.containsKey("parentId")) {
        __parentId = bundle.getLong("parentId")
      } else {
        // A missing parentId throws. For example, a bundle holding only bookmark_id=5 fails here,
        // while one holding only parentId=3 yields (3, -1).
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return BookmarkEditorFragmentArgs(__parentId, __bookmarkId)
    }

    @Suppress("CanBeVal")
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        BookmarkEditorFragmentArgs {
      val __bookmarkId : Long?
      if (savedStateHandle.contains("bookmark_id")) {
        __bookmarkId = savedStateHandle["bookmark_id"]
        // Unlike the Bundle path, a key that is present but holds null is rejected here instead of
        // falling back to -1.
        if (__bookmarkId == null) {
          throw IllegalArgumentException("Argument \"bookmark_id\" of type long does not support null values")
        }
      } else {
        __bookmarkId = -1
      }
      val __parentId : Long?
      if (savedStateHandle.contains("parentId")) {
        __parentId = savedStateHandle["parentId"]
        if (__parentId == null) {
          throw IllegalArgumentException("Argument \"parentId\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue")
      }
      return BookmarkEditorFragmentArgs(__parentId, __bookmarkId)
    }
  }
}
